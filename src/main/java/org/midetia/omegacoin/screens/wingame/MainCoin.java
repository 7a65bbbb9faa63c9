/*
 * Moves the player coin along parabolic jump arcs. Each frame update moves it, and click, setJump
 * and check switch it between jump states. Full and half jumps share one rule: x advances at DXc
 * from jumpPoint while height follows 4·h·p·(1−p), with p growing with jumpTime, so a state change
 * only needs a new jumpPoint and jumpTime. Landing on a block (check) restarts the arc from the
 * crossing point, and a click starts a half jump. During state A the player may shift the arc
 * sideways within a limited budget shown on the game panel's level bar. update copies the pre-move
 * position into point, which deltaPoint and check both read.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.blockbuffer.Block;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

/**
 * jump_state selects the motion rule that update applies; in this class it changes only in
 * setJump, setJumpFly, construction and the constructor's fly cheat.
 */
public class MainCoin extends AbstractGameObject implements InterfaceTexturable, RadiusPointManager.RadiusPointUpdateAble {

    // Jump system
    public boolean isEnergyFull = true;
    /**
     * Start lasts only until construction's setJump call, which moves it to A.
     */
    public byte jump_state = C.JUMP_Start;
    /**
     * update returns at once when this is 3; when it is 1, adY adds the full vertical speed
     * instead of a hundredth.
     */
    public byte State = 0; // State of the coin. If 3, the coin is not updated
    private byte HDX_state = C.HDX_NONE; // 1 - right is pressed, 2 - left is pressed, 3 - default

    // Jump parameters
    public float DXc = 1f; // Speed
    public float hx = 2f; // Width - distance between jumps
    public float hy = 2.3f; // Height - maximum height of a jump
    /**
     * These are derived from hx and hy, here and in setSpeed; after changing DXc, hx or hy,
     * recompute h2x, h2y, xRate and xRateHalf, since update reads the cached values.
     */
    public float h2x; // Width of half-jump
    public float h2y; // Height of half-jump
    /**
     * Arc progress per second: DXc/hx = 1/2 = 0.5 by default, so a full jump reaches p=1 after 2
     * s, having moved hx=2; xRateHalf = DXc/h2x = 1, so a half jump ends after 1 s.
     */
    private float xRate, xRateHalf;


    /**
     * Seconds since the current arc began; after a landing it starts at the time already spent
     * past the landing point, not at zero.
     */
    public float jumpTime;
    private float arcProgress; // from 0f to 1f. Maximum at 0.5f
    /**
     * velX and velY are read only in the Fly state, as displacement per second.
     */
    public float velY;
    public float velX;

    /**
     * Defaults to DXc*2 = 2, so a full step budget of Mdhx=1 is spent in half a second of held
     * input.
     */
    public float Sdhx; // SPEED of horizontal movement
    public float Mdhx; // LIMIT, MAXIMUM of horizontal movement
    /**
     * Step length applied in the current frame, clamped so Pdhx never passes Mdhx.
     */
    public float shdxt;
    public float Pdhx; // PROGRESS of horizontal movement. Only if Pdhx<Mdhx, movement available
    /* To setup Jump Step Left and Step Right you need to change only Mdhx*/

    // Landing on a block
    private float stopX, stopY; // Coordinates of the stop position
    private float stopTime; // Time from the jump start to the stop position; subtracted from jumpTime on landing

    public RadiusPoint zeroPoint; // Current position of the object
    public RadiusPoint jumpPoint; // Position where the current jump started
    public RadiusPoint deltaPoint; // Difference between the current and the last position

    /**
     * Block landed on most recently; check skips it while it keeps being passed, so one block
     * cannot trigger a second landing.
     */
    Block touchedBlock;
    /**
     * Running sum of vertical speed, added in full when State is 1 and at one hundredth otherwise.
     */
    public float adY;
    /**
     * Projected landing position found by check; on landing it becomes the new jumpPoint.
     */
    RadiusPoint st_point;
    /**
     * Vertical speed over the last frame: change in y divided by delta.
     */
    public float adY0;

    public TextureRegion bg, fg; // Background and foreground textures

    public MainCoin(float x, float y, WinGame wg) {
        super(x, y, wg);
        // With the defaults hx 2, hy 2.3 and DXc 1 this gives h2x 1, h2y 1.15, xRate 0.5 and
        // xRateHalf 1.
        h2x = hx*0.5f;
        h2y = hy*0.5f;
        xRate = DXc/hx;
        xRateHalf = DXc/h2x;
        jumpTime=0;
        arcProgress=0;

        Sdhx = DXc * 2f; // SPEED of horizontal movement
        Mdhx = 1f; // LIMIT, MAXIMUM of horizontal movement
        Pdhx = 0f; // PROGRESS of horizontal movement
        // The points are allocated before construction, which writes into them.
        zeroPoint = new RadiusPoint();
        jumpPoint = new RadiusPoint();
        deltaPoint = new RadiusPoint();
        touchedBlock = null;
        st_point = new RadiusPoint();
        isVisible = true;

        // Its final setJump call moves the coin from Start to A at the origin with a full level
        // bar.
        construction();
        if(C.CHEAT_COIN_FLY) jump_state=C.JUMP_Fly;
    }

    public String toString()
    {
        return jump_state_toString();
    }

    /**
     * Short label for each state; any value outside the six known states gives "Error".
     */
    public String jump_state_toString()
    {
        switch(jump_state)
        {
            case C.JUMP_A: return "A";
            case C.JUMP_B1: return "B1";
            case C.JUMP_C: return "C";
            case C.JUMP_B2: return "B2";
            case C.JUMP_Start: return "Start";
            case C.JUMP_Fly: return "Fly";
            default: return "Error";
        }
    }

    public byte getHDX()
    {
        return HDX_state;
    }

    public void setHDX(byte NEW_HDX)
    {
        // Returning on an unchanged value makes the sound play only when the direction actually
        // changes.
        if(HDX_state==NEW_HDX) return;
        HDX_state= NEW_HDX;
        // The sound plays only in state A while step budget remains, the same condition under
        // which update moves the coin sideways.
        if(jump_state==C.JUMP_A && Pdhx<Mdhx)
        {
            if(HDX_state==C.HDX_LEFT) wg.main.soundPlayer.play(1);
            if(HDX_state==C.HDX_RIGHT) wg.main.soundPlayer.play(0);
        }
    }

    /**
     * jump_state is set to Start first so that the setJump at the end takes the Start branch,
     * which also resets jumpTime to 0 and jumpPoint to the origin.
     */
    public void construction()
    {
        HDX_state = C.HDX_NONE;
        Pdhx = 0f;

        State = 0;
        jump_state = C.JUMP_Start;

        zeroPoint.setX(0);
        jumpPoint.setX(0);
        deltaPoint.setX(0);
        zeroPoint.setY(0);
        jumpPoint.setY(0);
        deltaPoint.setY(0);
        st_point.setX(0);
        st_point.setY(0);
        adY = 0;
        adY0 = 0;
        arcProgress=0f;
        shdxt = 0;
        point.setX(0);
        point.setY(0);
        setJump(0,point);
        if(C.CHEAT_COIN_FLY) jump_state=C.JUMP_Fly;
    }

    /**
     * Sets fixed jump constants and recomputes every derived rate; with DXc 2.23 a full jump lasts
     * hx/DXc ≈ 0.9 s and Sdhx becomes 4.46, while Mdhx is unchanged.
     */
    public void setSpeed(float NEW_SPEED)
    {
        DXc = 2.23f;
        hx = 2f;
        hy = 2.3f;
        h2x = hx*0.5f;
        h2y = hy*0.5f;
        xRate = DXc/hx;
        xRateHalf = DXc/h2x;
        Sdhx = DXc * 2f; // SPEED of horizontal movement
    }

    @Override
    public void resize() {
        sprite.setSize(wg.r1, wg.r1);
    }

    /**
     * Passes each of the five points, including the inherited point, to the manager.
     */
    public void updatePoints(RadiusPointManager m)
    {
        m.updatePoint(point);
        m.updatePoint(zeroPoint);
        m.updatePoint(jumpPoint);
        m.updatePoint(deltaPoint);
        m.updatePoint(st_point);
    }

    public void redraw(SpriteBatch batch) {
        // The sprite is centred wg.ch4 above zeroPoint, and the bg and fg textures are drawn at
        // its bounds first so the sprite appears on top.
        sprite.setCenter(zeroPoint.getSpriteX(wg),zeroPoint.getSpriteY(wg)+wg.ch4);
        batch.draw(bg, sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
        batch.draw(fg, sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
        sprite.draw(batch);

        // Debug markers: light cyan for point (the previous position), red for zeroPoint and
        // jumpPoint, magenta for st_point; the colour is reset to white afterwards so later draws
        // in the batch are not tinted.
        if(C.CHEAT_COIN_DRAW_POINTS)
        {
            batch.setColor(0.5f, 1f, 1f, 0.5f);
            batch.draw(wg.main.circle_tex,point.getSpriteX(wg)-5, point.getSpriteY(wg)-5, 10,10);
            batch.setColor(1f, 0f, 0f, 0.5f);
            batch.draw(wg.main.circle_tex,zeroPoint.getSpriteX(wg)-5, zeroPoint.getSpriteY(wg)-5, 10,10);
            batch.setColor(1f, 0f, 0f, 0.5f);
            batch.draw(wg.main.circle_tex,jumpPoint.getSpriteX(wg)-5, jumpPoint.getSpriteY(wg)-5, 10,10);

            batch.setColor(1f, 0f, 1f, 0.5f);
            batch.draw(wg.main.circle_tex,st_point.getSpriteX(wg)-5, st_point.getSpriteY(wg)-5, 10,10);
            batch.setColor(1f, 1f, 1f, 1f);
        }
    }

    public void update(float delta)
    {
        if(State == 3) return;

        // Keeps the pre-move position so deltaPoint and check can use this frame's motion.
        point.setX(zeroPoint.getX());
        point.setY(zeroPoint.getY());

        // If the coin must step to the right or to the left
        if (jump_state == C.JUMP_A) {
            if(Pdhx<Mdhx) {
                // E.g. Sdhx 2 and delta 0.016 give 0.032, but with Pdhx at 0.98 the step is cut to
                // 0.02.
                shdxt = Sdhx * delta;
                if (shdxt + Pdhx > Mdhx) shdxt = Mdhx - Pdhx;

                // Moving jumpPoint shifts the whole arc sideways; with HDX_NONE no budget is
                // spent, but the level bar is still refreshed.
                switch (HDX_state) {
                    case C.HDX_RIGHT:
                        Pdhx += shdxt;
                        jumpPoint.updateX(shdxt);
                        wg.eff2.StartNewCreation(C.sh_22, C.sh_45, C.sh_45, C.sh_45);
                    break;
                    case C.HDX_LEFT:
                        Pdhx += shdxt;
                        jumpPoint.updateX(-shdxt);
                        wg.eff1.StartNewCreation(C.sh_22, C.sh_45, C.sh_45, C.sh_45);
                    break;
                }
                // With Mdhx 1 the bar falls from 1 to 0 as the step budget is used.
                wg.gamePanel.level.setLevel(1f-Pdhx);
                wg.gamePanel.level.level_color = wg.main.data.getCoinColor();
                isEnergyFull = true;
            } else {

                wg.gamePanel.level.setLevel(0f);
                wg.gamePanel.level.level_color = C.COLOR_RED_RED;
                isEnergyFull = false;
            }
        }

        // Full jump
        if (jump_state == C.JUMP_A || jump_state == C.JUMP_C)
        {
            // p = xRate*jumpTime; the height 4*hy*p*(1-p) is 0 at p=0 and p=1 and peaks at hy when
            // p=0.5 (jumpTime 1 s by default); past p=1 it drops below jumpPoint, so the coin
            // keeps falling until a landing resets the arc.
            jumpTime+=delta;
            arcProgress=xRate*jumpTime;
            zeroPoint.setX(jumpPoint.getX()+DXc*jumpTime);
            zeroPoint.setY(jumpPoint.getY()+hy*4f*arcProgress*(1f-arcProgress));
        }

        // Half-jump
        if (jump_state == C.JUMP_B1 || jump_state == C.JUMP_B2)
        {
            jumpTime+=delta;
            // Same rule with the half rates: peak h2y = 1.15 at jumpTime 0.5 s by default.
            arcProgress=xRateHalf*jumpTime;
            zeroPoint.setX(jumpPoint.getX()+DXc*jumpTime);
            zeroPoint.setY(jumpPoint.getY()+h2y*4f*arcProgress*(1f-arcProgress));
        }

        if(jump_state==C.JUMP_Fly)
        {
            zeroPoint.updateX(velX*delta);
            zeroPoint.updateY(velY*delta);
        }

        deltaPoint.setX(zeroPoint.getX()-point.getX());
        deltaPoint.setY(zeroPoint.getY()-point.getY());
        // adY0 = dy/delta, the vertical speed over this frame.
        adY0 = deltaPoint.getY()/delta;
        if (State == 1){
            adY += adY0;
        } else{
            adY += adY0/100f;
        }

        if(C.CHEAT_COIN_INFINITY_JUMP && zeroPoint.getY()<jumpPoint.getY())
        {
            // setJump also advances jump_state, so each restart follows the normal landing
            // transition.
            setJump(0,zeroPoint);
        }
    }

    /**
     * Copying coordinates rather than storing the reference keeps jumpPoint separate from the
     * caller's point.
     */
    private void setJumpGeneral(float NEW_jumpTime, RadiusPoint point)
    {
        jumpTime = NEW_jumpTime;
        jumpPoint.setX(point.getX());
        jumpPoint.setY(point.getY());
    }

    /**
     * Landing transition: the rising states A and B1 go to C, while C, B2 and Start go to A and
     * refill the step budget. Fly keeps its state but still gets a new arc origin.
     */
    public void setJump(float NEW_jumpTime, RadiusPoint point)
    {
        switch (jump_state)
        {
            // Jump Up
            case C.JUMP_A: jump_state = C.JUMP_C;
                wg.gamePanel.level.level_color = C.COLOR_RED_RED;
                isEnergyFull = false;
                wg.gamePanel.level.setLevel(0.3f);
                break;

            // Half-jump
            case C.JUMP_B1: jump_state = C.JUMP_C;
                wg.gamePanel.level.level_color = C.COLOR_RED_RED;
                isEnergyFull = false;
                wg.gamePanel.level.setLevel(0.3f);
                break;

            // Landing after a full jump
            // 2->0
            case C.JUMP_C: wg.eff_c0.setNewLife(0.41250002f, 0.4625f);
                wg.main.soundPlayer.play(9);
                jump_state = C.JUMP_A;
                wg.gamePanel.level.level_color = wg.main.data.getCoinColor();
                isEnergyFull = true;
                wg.gamePanel.level.setLevel(1f);
                Pdhx = 0f;
                break;

            // Landing after a half-jump
            // 3->0
            case C.JUMP_B2: wg.eff_c0.setNewLife(0.41250002f, 0.4625f);
                wg.main.soundPlayer.play(9);
                jump_state = C.JUMP_A;
                wg.gamePanel.level.level_color = wg.main.data.getCoinColor();
                isEnergyFull = true;
                wg.gamePanel.level.setLevel(1f);
                Pdhx = 0f;
                break;

            // Start position
            // 4->0
            case C.JUMP_Start: jump_state = C.JUMP_A;
                wg.gamePanel.level.level_color = wg.main.data.getCoinColor();
                isEnergyFull = true;
                wg.gamePanel.level.setLevel(1f);
                Pdhx = 0f;
                break;
        };

        setJumpGeneral(NEW_jumpTime, point);
    }

    /**
     * Click transition: A becomes half jump B1 and C becomes B2, both restarting the arc at point.
     * In B1, B2, Start or Fly nothing changes, so half jumps cannot be chained.
     */
    public void setJumpFly(float NEW_jumpTime, RadiusPoint point)
    {
        switch (jump_state)
        {
            // Jump Up
            case C.JUMP_A:
                jump_state = C.JUMP_B1;
                wg.gamePanel.level.level_color = C.COLOR_RED_RED;
                isEnergyFull = false;
                wg.gamePanel.level.setLevel(0f);
                setJumpGeneral(NEW_jumpTime, point);
                break;

            // 2->3
            case C.JUMP_C:
                jump_state = C.JUMP_B2;
                wg.gamePanel.level.level_color = C.COLOR_RED_RED;
                isEnergyFull = false;
                wg.gamePanel.level.setLevel(0.6f);
                setJumpGeneral(NEW_jumpTime, point);
                break;
        };
    }

    public void check(Block b)
    {
        // A y of 0 would divide by zero in the projection below.
        if(point.getY()==0) return;
        if(b!=touchedBlock && b!=null) {
            stopY = b.point.getY();
            // Projects point along the line from the origin through it to height stopY, so stopX =
            // x*stopY/y; e.g. point (1,2) with stopY 1 gives 0.5.
            stopX = point.getX()+(point.getX()/point.getY())*(stopY-point.getY());
            st_point.setY(stopY);
            st_point.setX(stopX);

            // Land only when the stop position lies within the block's half width
            if(b.point.getX()-C.sh_bw2<=stopX)
                if(b.point.getX()+C.sh_bw2>=stopX)
                {
                    // Time along the arc that corresponds to stopX; subtracting it from jumpTime
                    // starts the new arc with the time already spent beyond the landing point.
                    stopTime = (stopX-jumpPoint.getX())/DXc;
                    // In Fly the block is still consumed, but there is no sound and no state
                    // change.
                    if(jump_state!=C.JUMP_Fly) {
                        wg.main.soundPlayer.play(3);
                        setJump(jumpTime - stopTime, st_point);
                    }
                    this.touchedBlock=b;
                    b.state = C.OBJECT_STATE_START_DYING;
                    return;
                }
        }
        // Any other block, or null, clears touchedBlock, so the same block can land the coin again
        // only after a check call with a different block.
        if(b!=touchedBlock) touchedBlock = null;
    }

    /**
     * Always reports the click as handled; in Fly it does nothing else.
     */
    public boolean click()
    {
        if(jump_state!=C.JUMP_Fly) setJumpFly(0,zeroPoint);
        return true;
    }
}

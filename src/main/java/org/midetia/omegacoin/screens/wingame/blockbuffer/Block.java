/*
 * Block tile in the block pool. It is always created as type 0 with the same region, can switch
 * once to a gold region, and shakes with growing random offsets while dying.
 */
package org.midetia.omegacoin.screens.wingame.blockbuffer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;

public class Block extends AbstractBBObject{
    public Block(WinGame w_g, BlockBuffer.BBObjectManager bb_M) {
        super(w_g, bb_M);
        sprite.setRegion(w_g.main.ot_pack[4]);
    }
    @Override
    public void create(float stuffPoX, float stuffPoY, byte type){
        super.create(stuffPoX, stuffPoY, (byte) 0);
        timer_max = C.BLOCK_ANIMATION_TIMER;
        // Resets region and colour, so a reused slot that was gold shows the plain tile again.
        sprite.setRegion(wg.main.ot_pack[4]);
        sprite.setColor(Color.WHITE);

    }
    @Override public void update_Stable(float delta) {
        // The swap happens on the first stable update after isGold is set, and the flag is then
        // cleared.
        if (isGold) {
            sprite.setRegion(wg.main.ot_pack[25]);
            isGold = false;
        }
    }
    @Override public void update_Dying(float delta) {
        // dt runs from 0 to 5 over the dying time and amplitude is its square. Halfway the jitter
        // is within ±6.25; at the end it is within ±25.
        float dt = timer*5/timer_max;
        float amplitude = dt * dt;

        dx = MathUtils.random(-1f,1f) * amplitude;
        dy = MathUtils.random(-1f,1f) * amplitude;
    }

    @Override
    public void redraw(SpriteBatch spri){
        super.redraw(spri);
        if (C.CHEAT_BLOCK_DRAW_POINTS)
            spri.draw(wg.main.circle_tex, point.last_spriteX - 5, point.last_spriteY - 5, 10 ,10);
    }
}

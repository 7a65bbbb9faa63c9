/*
 * Base for pooled objects held by a BlockBuffer.BBObjectManager: each slot is built once and then
 * reused through create and delete, with is_exist marking a slot in use. The manager calls update
 * every frame. That call drives a state machine from visible through start-dying and dying to
 * non-visible, calls the subclass hooks, and then places the sprite from the point plus the dx, dy
 * offsets the hooks set.
 */
package org.midetia.omegacoin.screens.wingame.blockbuffer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;

public abstract class AbstractBBObject extends AbstractGameObject {
    BlockBuffer.BBObjectManager bb;
    public boolean isGold = false;
    public byte state = C.OBJECT_STATE_VISIBLE;
    /**
     * Slot-in-use flag. While it is false, resize, update and redraw do nothing, and the manager
     * counts only slots where it is true.
     */
    boolean is_exist = false;
    public byte type;

    /**
     * Offsets added to the sprite position each time it is placed. create zeroes them so a reused
     * slot starts unshifted.
     */
    protected float dx = 0, dy = 0;

    public float timer = 0, timer_max = 0;

    //конструкция
    public AbstractBBObject(WinGame w_g, BlockBuffer.BBObjectManager bb_M) {
        super(0, 0, w_g);
        this.bb = bb_M;
        this.type = 0;
        // Reads bb.Tex[0], so the manager's textures must be set before objects are built. The
        // resize below returns at once because the slot is not yet in use.
        sprite.setRegion(bb.Tex[type]);
        is_exist = false;
        resize();
    }
    public void create(float stuffPoX, float stuffPoY, byte type){
        dx = 0;
        dy = 0;
        point.setX(stuffPoX);
        point.setY(stuffPoY);
        point.UpdateObjectAreaState(wg);
        state = C.OBJECT_STATE_VISIBLE;
        is_exist = true;
        this.type = type;
        sprite.setRegion(bb.Tex[type]);
        timer = 0;
        timer_max = 0;

        isGold = false;
        resize();
    }
    public  void delete(){
        is_exist = false;
        state = C.OBJECT_STATE_NON_VISIBLE;
    }
    public void resize() {
        if (!is_exist) return;
        // The sprite corner is the point's sprite position minus cw*C.sh_bw2 and ch*C.sh_bh, plus
        // the offsets.
        sprite.setX (point.getSpriteX(wg) - wg.cw * C.sh_bw2 + dx);
        sprite.setY (point.getSpriteY(wg) - wg.ch * C.sh_bh + dy);

        sprite.setSize(bb.W, bb.H);
        updateVisibleState();
    }
    public final void update(float delta) {
       if (!is_exist) return;

        if (state == C.OBJECT_STATE_NON_VISIBLE) update_Dying(delta);

        if (state == C.OBJECT_STATE_VISIBLE) update_Stable(delta);
        // START_DYING is set from outside. It becomes DYING with the timer reset, so dying always
        // counts from zero up to timer_max.
        if (state == C.OBJECT_STATE_START_DYING) {
            state = C.OBJECT_STATE_DYING;
            timer = 0;
        }
        if (state == C.OBJECT_STATE_DYING) {
            timer +=delta;
            // When the timer runs out, update_Dying still runs once more this frame. The manager
            // then frees the slot on its next update.
            if (timer >= timer_max){
                state = C.OBJECT_STATE_NON_VISIBLE;
            }
            update_Dying(delta);
        }
        sprite.setX (point.getSpriteX(wg) - wg.cw * C.sh_bw2 + dx);
        sprite.setY (point.getSpriteY(wg) - wg.ch * C.sh_bh + dy);

        updateVisibleState();
    }

    public abstract void update_Stable(float delta);
    public abstract void update_Dying(float delta);

    public void redraw(SpriteBatch spri){
        if (!is_exist) return;

        super.redraw(spri);
    }
}

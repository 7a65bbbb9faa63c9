/*
 * Collectible in the yummy pool. While stable it bobs on a cosine; once collected, its dy keeps
 * growing by steps that shrink to zero over the dying time.
 */
package org.midetia.omegacoin.screens.wingame.blockbuffer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;

public class Yummy extends AbstractBBObject {
    /**
     * Random starting phase in [0, 2π), so instances do not bob in step.
     */
    float ftimer = MathUtils.random() * (float)Math.PI * 2f;

    public Yummy(WinGame w_g, BlockBuffer.BBObjectManager bb_M) {
        super(w_g, bb_M);
    }

    @Override
    public void create(float stuffPoX, float stuffPoY, byte type){
        super.create(stuffPoX, stuffPoY, type);
        timer_max = C.YUMMY_ANIMATION_TIMER;
    }
    @Override public void update_Stable(float delta) {
        if (point.objectAreaState != RadiusPoint.BEFORE && point.objectAreaState != RadiusPoint.DOWN) {

            // ftimer is wrapped back below 2π after passing it, which keeps the float small
            // without changing the cosine.
            ftimer += delta*C.YUMMY_ANIMATION_COS_MN;

            dy = MathUtils.cos(ftimer) * C.YUMMY_ANIMATION_DY;


            if (ftimer > (float)Math.PI*2f){
                ftimer = ftimer % ((float)Math.PI * 2f);
            }
        }
    }
    @Override public void update_Dying(float delta) {

        float mask = timer/timer_max;
        mask = 1- mask;

        // The step is added per frame, not scaled by delta. mask goes from 1 to 0, and Math.abs
        // keeps the step positive on the last frame, when timer passes timer_max.
        dy += Math.abs(mask) * C.YUMMY_ANIMATION_DT_MN;
    }

    @Override
    public void redraw(SpriteBatch spri){
        super.redraw(spri);

    }
}

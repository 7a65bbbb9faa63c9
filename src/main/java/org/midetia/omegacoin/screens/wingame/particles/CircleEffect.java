/*
 * A single pulse effect on one sprite. setNewLife places it at a point and starts a countdown of
 * lifeTime seconds. While the countdown runs, update interpolates the size from startSize to
 * endSize (scaled by wg.r1) and fades alpha to zero. redraw draws a circle and then the current
 * coin texture with the same transform. updatePoints hands the point to the RadiusPointManager
 * only while the effect is active.
 */
package org.midetia.omegacoin.screens.wingame.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class CircleEffect extends AbstractGameObject {
    private float r;
    private float dlife;
    private float creation_timer;
    private float creation_life_time;
    private float dSize, endSize;
    public boolean need_change_opengl = false;

    public CircleEffect(WinGame winGame, float lifeTime, float startSize, float endSize,
                        int PixmapSizeShift) {
        super(0, 0, winGame);
        // последний параметр не используется
        this.endSize = endSize;
        // Storing the difference gives size = endSize + dSize * dlife, which is startSize at dlife
        // 1 and endSize at 0.
        this.dSize = startSize - endSize;
        sprite.setColor(winGame.main.data.getCoinColor());
        sprite.setRegion(winGame.main.circle_tex);
        this.creation_life_time = lifeTime;
    }

    public void setNewLife(float cx, float cy) {
        sprite.setColor(wg.main.data.getCoinColor());
        point.setX(cx);
        point.setY(cy);
        creation_timer = creation_life_time;
        // A fresh pulse starts at full startSize and full opacity.
        dlife = 1;

        r = (endSize + dSize) * wg.r1;
        sprite.setSize(r, r);
        sprite.setCenter(point.getSpriteX(wg) - C.sh_bw2 * wg.cw,
                point.getSpriteY(wg) - C.sh_bh * wg.ch);
    }

    public void updatePoints(RadiusPointManager manager) {
        if (creation_timer > 0)
            manager.updatePoint(point);
    }

    @Override
    public void update(float delta) {
        if (creation_timer > 0) {
            creation_timer -= delta;
            // Fraction of life remaining. With startSize 2, endSize 0.5 and half the time left,
            // the size is (0.5 + 1.5 * 0.5) * r1 = 1.25 * r1.
            dlife = creation_timer / creation_life_time;

            r = (endSize + dSize * dlife) * wg.r1;
            sprite.setSize(r, r);
            sprite.setAlpha(dlife);
            sprite.setCenter(point.getSpriteX(wg) - C.sh_bw2 * wg.cw,
                    point.getSpriteY(wg) - C.sh_bh * wg.ch);
            // Refreshes isVisible after moving and resizing the sprite.
            updateVisibleState();
        }
    }

    @Override
    public void redraw(SpriteBatch batch) {
        if (creation_timer > 0) {
            // The region is swapped twice per draw, so the coin is drawn over the circle. The
            // sprite is left on the coin texture, which is why each draw restores the circle
            // region first.
            sprite.setRegion(wg.main.circle_tex);
            super.redraw(batch);
            sprite.setRegion(wg.main.ft_pack[wg.main.data.current_coin]);
            super.redraw(batch);
        }
    }

    @Override
    public void resize() {
    }

}

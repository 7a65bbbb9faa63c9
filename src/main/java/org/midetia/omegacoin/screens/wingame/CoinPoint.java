/*
 * A colored game object. Each update re-centres its sprite on its point's sprite coordinates in
 * the WinGame, then refreshes its visibility state; redraw tints the batch with the stored color
 * before the inherited draw, and resize does nothing.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;

public class CoinPoint extends AbstractGameObject {
    Color cl;

    public CoinPoint(float x, float y, WinGame wg, Color cl) {
        super(x, y, wg);
        this.cl = cl;
    }

    @Override
    public void resize() {

    }

    @Override
    public void redraw(SpriteBatch batch) {
        batch.setColor(cl);
        super.redraw(batch);
    }

    @Override
    public void update(float delta) {
        sprite.setCenterX(point.getSpriteX(wg));
        sprite.setCenterY(point.getSpriteY(wg));

        updateVisibleState();
    }
}

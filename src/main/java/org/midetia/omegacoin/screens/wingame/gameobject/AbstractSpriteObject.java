/*
 * Adds a libGDX Sprite and a visibility flag. redraw skips the draw unless updateVisibleState last
 * found the sprite on screen.
 */
package org.midetia.omegacoin.screens.wingame.gameobject;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.WinGame;

public abstract class AbstractSpriteObject extends AbstractRedrawableObject {
    public Sprite sprite;
    public boolean isVisible = false;

    public AbstractSpriteObject(WinGame wg) {
        super(wg);
        sprite = new Sprite();
    }
    @Override
    public void redraw(SpriteBatch b) {
        if (isVisible) sprite.draw(b);
    }

    public void updateVisibleState() {
        // True if the sprite rectangle overlaps the screen area from 0 to w and 0 to h at all.
        // Example: x = -10 with width 20 still counts as visible.
        isVisible = sprite.getX() + sprite.getWidth() > 0 && sprite.getX() < wg.w && sprite.getY()
                + sprite.getHeight() > 0 && sprite.getY() < wg.h;
    }
}

/*
 * The base for screen objects that hold the WinGame screen, draw to a SpriteBatch and advance by a
 * frame delta. setTexture is final and passes itself and the texture to the given SetTexturable,
 * which decides how the texture is applied.
 */
package org.midetia.omegacoin.screens.wingame.gameobject;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.InterfaceTexturable;
import org.midetia.omegacoin.screens.wingame.SetTexturable;

public abstract class AbstractRedrawableObject implements InterfaceTexturable {

    protected WinGame wg;

    public AbstractRedrawableObject(WinGame wg) {
        this.wg = wg;
    }

    public abstract void redraw(SpriteBatch b);

    public abstract void update(float delta);

    @Override
    public final void setTexture(Texture texture,SetTexturable method){
        method.setTextureMethod(this,texture);
    }
}

/*
 * Base for screen-bound objects that update and draw each frame. setTexture passes this object and
 * the texture to the given SetTexturable, so that callback decides how the texture is applied.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.wingame.InterfaceTexturable;
import org.midetia.omegacoin.screens.wingame.SetTexturable;

public abstract class AbstractRedrawableClass implements InterfaceTexturable {

    public AbstractNDScreen gs;



    public AbstractRedrawableClass(AbstractNDScreen gs) {
        this.gs = gs;
    }

    public abstract void update(float delta_time);
    public abstract void redraw(SpriteBatch batch);

    @Override
    public final void setTexture(Texture t, SetTexturable setTexturable) {
        setTexturable.setTextureMethod(this,t);
    }
}

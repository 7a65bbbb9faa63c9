/*
 * Single-method callback for applying a Texture to an arbitrary object.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.Texture;

public interface SetTexturable {
    public void setTextureMethod(Object obj, Texture texture);
}

/*
 * Declares a texture setter that also takes a SetTexturable, and a resize hook.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.Texture;

public interface InterfaceTexturable {

	void setTexture(Texture texture, SetTexturable s);
	
	void resize();
	
}

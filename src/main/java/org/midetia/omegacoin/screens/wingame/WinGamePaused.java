/*
 * Draws a half-transparent black overlay across the whole screen with a red "GameOver" label at
 * the screen's half-width and half-height coordinates; every other handler is empty.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.WinGame;

public class WinGamePaused {
    WinGame winGame;
    Texture overlayTexture;

    public WinGamePaused(WinGame winGame) {
        this.winGame = winGame;
        // A 1x1 texture stretched to the screen and tinted by the batch colour serves as the
        // overlay; the Pixmap is disposed once the Texture has been built from it.
        Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pm.drawPixel(1, 1, Color.WHITE.toIntBits());
        overlayTexture = new Texture(pm);
        pm.dispose();
    }

    public void redraw(SpriteBatch spriteBatch) {
        spriteBatch.setColor(0, 0, 0, 0.5f);
        spriteBatch.draw(this.overlayTexture, 0, 0, winGame.w, winGame.h);

        // Reset to white so later draws in the batch are not tinted.
        spriteBatch.setColor(Color.WHITE);
        winGame.timerTestFont.setColor(Color.RED);
        winGame.timerTestFont.draw(spriteBatch, "GameOver", winGame.w2, winGame.h2);
    }

    public void update(float secondsSinceLastRender) {

    }

    public void hide () {

    }

    public void show() {

    }

    public void resize (int width, int height) {

    }

    public void Click(float x, float y) {

    }

    public void setLoad() {
    }

    public void Move(float x, float y) {

    }
}

/*
 * Draws a yellow-tinted frame showing the player's current money as compact text. It is placed in
 * the left or right column of the screen and in a higher or lower row. resize sets the font size
 * and geometry, so it must come before redraw. The Anim_ methods scale the frame around its centre
 * and fade it.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class NDMoneyHollowLabel {
    float w, h, x, y, x1, y1;
    public boolean isLow = false;
    public boolean isRight = false;
    private float alpha = 1f;
    private float alphaOffset = 0f;

    public NDMoneyHollowLabel() {

    }

    public void redraw(SpriteBatch spriteBatch, AbstractNDScreen screen) {
        spriteBatch.setColor(C.COLOR_YELLOW.r, C.COLOR_YELLOW.g, C.COLOR_YELLOW.b, alpha);
        // Offsetting by w*alphaOffset and drawing at w*alpha keeps the frame centred. At alpha 0.5
        // it is half size and shifted a quarter width.
        spriteBatch.draw(screen.main.re_pack[3], x + w * alphaOffset, y + h * alphaOffset, w * alpha, h * alpha);

        spriteBatch.setColor(Color.WHITE);
        // The text fades in only during the second half of the animation. At alpha 0.75 the font
        // alpha is 0.5.
        if (alpha > 0.5f) {
            screen.main.fontDrawer.font_y0.setColor(1f, 1f, 1f, (alpha - 0.5f) * 2f);
            screen.main.fontDrawer.font_y0.draw(spriteBatch, PlayerData.getCompactScore(PlotScore.getRealScore(screen.main.data.money)), x1, y1);
            screen.main.fontDrawer.font_y0.setColor(1f, 1f, 1f, 1f);
        }
    }

    public void resize(AbstractNDScreen screen, float radius) {
        // This changes the size of font_y0 on fontDrawer, so any other user of that font gets the
        // new size too.
        screen.main.fontDrawer.resize_fontY0(0.5f * radius);

        // Example: radius 40 gives a frame 80 wide and 30 high.
        w = radius + radius;
        h = 0.75f * radius;

        if (isRight) x = screen.w3 * 2f + screen.w6 - w * 0.5f;
        else x = screen.w6 - w * 0.5f;

        if (isLow) y = screen.h - screen.h2 * 0.125f - h * 0.5f;
        else y = screen.h - screen.h2 * 0.25f - h * 0.5f;

        // The text starts 0.8 radius left of the frame centre.
        x1 = x + w * 0.5f - radius * 0.8f;
        y1 = y + h * 0.5f + radius * 0.17f;
    }

    public void Anim_App(float pc) {
        alpha = pc;
        alphaOffset = (1f - alpha) * 0.5f;
    }

    public void Anim_VIS() {
        alpha = 1f;
        alphaOffset = 0f;
    }

    public void Anim_Dis(float pc) {
        alpha = (1f - pc);
        alphaOffset = pc * 0.5f;
    }
}

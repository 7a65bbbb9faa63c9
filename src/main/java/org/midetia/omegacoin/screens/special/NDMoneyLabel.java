/*
 * Draws the record panel: a shadowed plate carrying a label text and the compact record score,
 * plus a round icon at its right end. The icon is topped by a coin image chosen by
 * data.record_coin. Shadows are drawn first so the plate and icon cover them. resize computes all
 * positions from a radius and a shadow offset. The Anim_ methods scale every piece around its
 * centre and fade it.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class NDMoneyLabel {
    /**
     * h2 is the icon's side length, and h2a/h2a05 are its animated size and offset. sh is the
     * shadow's horizontal offset.
     */
    float w, h, h2, h2a, h2a05, x, y, x2, y2, x3, y3, x4, sh;
    public boolean isLow = false;
    private float alpha = 1f;
    private float alphaOffset = 0f;

    public NDMoneyLabel() {

    }

    public void redraw(SpriteBatch spriteBatch, AbstractNDScreen screen) {
        spriteBatch.setColor(1f, 1f, 1f, alpha);

        h2a = h2 * alpha;
        h2a05 = h2 * alphaOffset;
        // The icon shadow and the plate shadow share sh, so both drop the same distance.
        spriteBatch.draw(screen.main.ex_pack[1], x4 + sh + h2a05, y3 + h2a05, h2a, h2a);
        spriteBatch.draw(screen.main.re_pack[1], x + sh + w * alphaOffset, y + h * alphaOffset, w * alpha, h * alpha);
        spriteBatch.draw(screen.main.re_pack[0], x + w * alphaOffset, y + h * alphaOffset, w * alpha, h * alpha);
        spriteBatch.draw(screen.main.pack_05[0], x4 + h2a05, y3 + h2a05, h2a, h2a);
        spriteBatch.draw(screen.main.re_pack[2], x4 + h2a05, y3 + h2a05, h2a, h2a);

        if (alpha > 0.5f) {
            screen.main.fontDrawer.font_2.setColor(1f, 1f, 1f, (alpha - 0.5f) * 2f);
            // The score sits at x3 and the language label at x2, on the same baseline y2.
            screen.main.fontDrawer.font_2.draw(spriteBatch, PlayerData.getCompactScore(PlotScore.getRealScore(screen.main.data.getRecord())), x3, y2);
            screen.main.fontDrawer.font_2.draw(spriteBatch, screen.main.lang.get(0), x2, y2);
            screen.main.fontDrawer.font_2.setColor(1f, 1f, 1f, 1f);
        }

        spriteBatch.setColor(C.COLOR_DYELLOW.r, C.COLOR_DYELLOW.g, C.COLOR_DYELLOW.b, alpha);
        // The coin image uses record_coin directly as an index into ft_pack.
        spriteBatch.draw(screen.main.ft_pack[screen.main.data.record_coin], x4 + h2a05, y3 + h2a05, h2a, h2a);
        spriteBatch.setColor(Color.WHITE);
    }

    public void resize(AbstractNDScreen screen, float radius, float shadow) {
        screen.main.fontDrawer.resize_font2(radius * 0.25f);

        sh = shadow;

        // Example: radius 40 gives a plate 120×20 and an icon 30 wide. x4 = x+97.5, so the icon
        // sticks out 7.5 past the plate's right edge.
        w = radius + radius + radius;
        h = radius * 0.5f;
        h2 = radius * 0.75f;

        x = screen.w6 - w * 0.5f;

        if (isLow) y = screen.h2 * 0.125f - h * 0.5f;
        else y = screen.h2 * 0.25f - h * 0.5f;

        x2 = x + radius * 0.1f;
        x3 = x + w - radius * 1.5f;
        y2 = y + radius * 0.35f;
        // This centres the icon vertically on the plate.
        y3 = y + h * 0.5f - h2 * 0.5f;
        x4 = x + w - h2 * 0.75f;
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

/*
 * Draws one faded text line near a given point. It shows the stuff sum with the plus style when
 * isPlus is set, and otherwise shows the price, but only while coins[0] is false. alpha starts at
 * 0, so nothing is visible until an Anim_ call or a direct set. resize stores the radius that
 * setPosition uses, so it must come first.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDMoneyShortLabel {
    float x, y, stuffSum, radius;
    public boolean isPlus = false;
    public float alpha = 0f;

    public NDMoneyShortLabel() {

    }

    public void redraw(SpriteBatch spriteBatch, AbstractNDScreen screen) {
        screen.main.fontDrawer.font_y1.setColor(1f, 1f, 1f, alpha);

        if (isPlus) {
            stuffSum = screen.main.data.getStuffSum();
            // A zero or negative sum draws nothing.
            if (stuffSum > 0f) screen.main.fontDrawer.font_y1.draw(spriteBatch, PlayerData.getCompactScore(stuffSum, true), x, y);
        } else {
            if (!screen.main.data.coins[0]) screen.main.fontDrawer.font_y1.draw(spriteBatch, PlayerData.getCompactScore(screen.main.data.getPrice()), x, y);
        }

        // The shared font is reset to opaque so other text drawn with it is not faded.
        screen.main.fontDrawer.font_y1.setColor(1f, 1f, 1f, 1f);
    }

    public void setPosition(float x_, float y_) {
        // The plus text starts further left (0.6 instead of 0.5 radius) than the price text.
        if (isPlus) x = x_ - radius * 0.6f;
        else x = x_ - radius * 0.5f;
        y = y_ + radius * 0.08f;
    }

    public void resize(AbstractNDScreen screen, float radius_) {
        screen.main.fontDrawer.resize_fontY1(radius_ * 0.25f);
        radius = radius_;
    }

    public void Anim_App(float pc) {
        alpha = pc;
    }

    public void Anim_VIS() {
        alpha = 1f;
    }

    public void Anim_Dis(float pc) {
        alpha = 1f - pc;
    }
}

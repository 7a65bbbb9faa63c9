/*
 * A horizontal level bar that eases its fill toward a target with a spring, then draws a frame, a
 * fill and end caps, plus a glow layer tinted with level_color. setLevel only stores the target,
 * and each update call moves the shown level one frame closer. resize must run before the first
 * redraw, because it sets every size and position. The Anim_ methods fade the whole bar and shrink
 * it toward its horizontal centre.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDLevelPanel {
    public Color level_color = C.COLOR_MONEY[0];
    public int type;
    public boolean need_change_opengl = false;

    /**
     * wl is the fill width and x1/x2 are the fill's start and end. dlevel is the easing velocity,
     * and d is scratch space.
     */
    float x, y, w, w2, h, h5, h6, h10, wl, x1, x2,
            level, target_level, d, dlevel, ax1;
    private float alpha = 1f;
    private float alphaOffset = 0f;

    public NDLevelPanel() {

    }

    public void setLevel(float level) {
        target_level = level;
    }

    /**
     * Example: level 0, target 1, dlevel 0, delta 0.1 gives d=1, dlevel=1 and level += (1+5)*0.1,
     * so level is 0.6. Its fill width is then 0.6 of (w-h).
     */
    public void update(float delta) {
        // spring-like easing of level towards target_level
        d = target_level - level;
        // dlevel keeps accumulating across frames, so level can overshoot the target before it
        // settles.
        dlevel += d * delta * 10f;
        level += (dlevel + d * 5f) * delta;
        // clamp the displayed fill to [0, 1]
        d = level > 0f ? level : 0f;
        d = d < 1f ? d : 1f;
        // w-h is the full fill length, which leaves room for the two end caps.
        wl = (w - h) * d;
        x2 = x1 + wl;
    }

    public void redraw(SpriteBatch spriteBatch, AbstractNDScreen screen) {
        spriteBatch.setColor(1f, 1f, 1f, alpha);
        ax1 = w * alphaOffset;

        // ax1 shifts each piece right by half the lost width, so the bar shrinks around its centre
        // while it fades.
        spriteBatch.draw(screen.main.ot_pack[0],    x + ax1, y, w * alpha, h);
        spriteBatch.draw(screen.main.ot_pack[16],    x + ax1, y, w2, h);

        spriteBatch.draw(screen.main.ot_pack[17],  x1 + ax1, y, wl * alpha, h);
        // This expands to x1+ax1+wl*alpha, which keeps the end cap at the end of the scaled fill.
        spriteBatch.draw(screen.main.ot_pack[18], x2 + ax1 - wl * alphaOffset * 2f, y, w2, h);

        // The glow pieces below are drawn with additive blending. The usual alpha blending is
        // restored after them.
        if (need_change_opengl) spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
        spriteBatch.setColor(level_color.r, level_color.g, level_color.b, alpha);
        spriteBatch.draw(screen.main.ot_pack[19],   x + ax1 + h6,  y + h6, h5, h10);

        spriteBatch.draw(screen.main.ot_pack[20],  x1 + ax1, y + h6, wl * alpha, h10);
        spriteBatch.draw(screen.main.ot_pack[21],  x2 + ax1 - wl * alphaOffset * 2f, y + h6, h5, h10);

        if (need_change_opengl) spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        // The colour is reset to opaque white so that later batch draws are not tinted.
        spriteBatch.setColor(1f, 1f, 1f, 1f);
    }

    public void resize(AbstractNDScreen screen, float size) {
        // Example: size 100 gives h=25, w=200, w2=12.5, h10≈11.36 and h6≈6.82.
        h = size/4f;

        h10 = h / 2.2f;
        h5 = h10 * 0.5f;
        h6 = h * 6f / 22f;

        w = size * 2f;
        w2 = h/2f;

        // Only types 0, 1, 3 and 4 set a position. Any other type keeps its previous x and y.
        if (type == 0) {
            x = size * 1.6f;
            y = screen.h - size/2f - h * 1.5f;
        }

        if (type == 1) {
            x = size * 1.6f;
            y = screen.h - size/2f - h * 3.5f;
        }

        if (type == 3) {
            x = screen.w2 - size;
            y = screen.h2 - size * 1f;
        }

        if (type == 4) {
            x = screen.w2 - size;
            y = screen.h2 - size * 1.5f;
        }

        // This uses level without clamping it, unlike update.
        wl = (w - h) * level;
        x1 = x + w2;
        x2 = x1 + wl;
    }

    public void updateLevel() {
        d = target_level - level;
        d = level > 0f ? level : 0f;
        d = d < 1f ? d : 1f;
        wl = (w - h) * d;
        x2 = x1 + wl;
    }

    /**
     * Unlike Anim_VIS, this refreshes the fill geometry from the current level, so the bar stays
     * drawn correctly while it fades.
     */
    public void Anim_App(float pc) {
        alpha = pc;
        alphaOffset = (1f - alpha) * 0.5f;
        updateLevel();
    }

    public void Anim_VIS() {
        alpha = 1f;
        alphaOffset = 0f;
    }

    public void Anim_Dis(float pc) {
        alpha = (1f - pc);
        alphaOffset = pc * 0.5f;
        updateLevel();
    }
}

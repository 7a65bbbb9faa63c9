/*
 * Draws the help overlay of the game screen: icon textures, two marked line segments and seven
 * localized captions, all sized from one unit r. resizeW or resizeH picks r from the screen and
 * derives every other size, so one of them must run before redraw. The Anim_* methods set alpha
 * for the fade in and out, and the captions appear only in the upper half of that fade.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.AbstractNDScreen;

public class GameHelpPanel {
    public float r;
    public float r1_5, r2, r2_5, r4, lw, a05, alpha = 1f, r8;
    public float y1, y2;

    public void Anim_App(float timer3) {
        // Squared easing: timer3 0.5 gives alpha 0.25 and a05 0.375.
        alpha = timer3 * timer3;
        a05 = (1f - alpha) * 0.5f;
    }

    public void Anim_VIS() {
        alpha = 1f;
        a05 = 0f;
    }

    public void Anim_Dis(float timer3) {
        // Mirror of Anim_App: timer3 0.5 gives alpha 0.25 and a05 0.125.
        alpha = (1f - timer3);
        alpha *= alpha;
        a05 = timer3 * timer3 * 0.5f;
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen scr) {

        batch.setColor(1f, 1f, 1f, alpha);

        batch.draw(scr.main.ex_pack[3], r, scr.h - r1_5, r2_5, r);
        batch.draw(scr.main.ex_pack[4], r2, scr.h - r1_5, r, r);

        // two rows of line segments: start, body and two end marks each
        batch.draw(scr.main.ex_pack[5], r1_5, y1, r8, r4);
        batch.draw(scr.main.ex_pack[6], r1_5 + r8, y1, lw, r4);
        batch.draw(scr.main.ex_pack[7], r1_5 + r * 0.4f + r8, y1, r8, r4);
        batch.draw(scr.main.ex_pack[7], r1_5 + lw + r8, y1, r8, r4);

        batch.draw(scr.main.ex_pack[5], r1_5, y2, r8, r4);
        batch.draw(scr.main.ex_pack[6], r1_5 + r8, y2, lw, r4);
        batch.draw(scr.main.ex_pack[7], r1_5 + r * 1.3f + r8, y2, r8, r4);
        batch.draw(scr.main.ex_pack[7], r1_5 + lw + r8, y2, r8, r4);

        batch.draw(scr.main.ex_pack[4], r2 + r + r, r2, r, r);

        batch.draw(scr.main.ex_pack[4], r2, r2, r, r);

        // Restores an opaque batch color so that later sprite draws are not faded by the panel
        // alpha.
        batch.setColor(1f, 1f, 1f, 1f);


        // The text fades over the top half of alpha: alpha 0.75 draws it at 0.5 and alpha 1 at
        // full.
        if (alpha > 0.50f) {
            scr.main.fontDrawer.font_y1.setColor(1f, 1f, 1f, (alpha - 0.50f) * 2f);

            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(79), r * 1.5f, scr.h - r8 * 1.3f);
            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(80), r * 1.65f, scr.h - r * 1.6f);

            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(81), r * 0.80f, r * 1.11f);
            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(82), r * 2.72f, r * 1.11f);

            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(83), r * 0.41f, r * 2.4f);
            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(84), r * 2.41f, r * 2.4f);

            scr.main.fontDrawer.font_y1.draw(batch, scr.main.lang.get(85), scr.w - r * 0.6f - scr.w6, scr.h2 + r * 3.2f);

            scr.main.fontDrawer.font_y1.setColor(1f, 1f, 1f, 1f);
        }

    }

    public void resizeH(AbstractNDScreen scr) {
        r = scr.w6 * 0.5f;
        resizeF(scr);
    }

    public void resizeW(AbstractNDScreen scr) {
        r = scr.h2 * 0.25f;
        resizeF(scr);
    }

    private void resizeF(AbstractNDScreen scr) {
        // Example r 40: r1_5 60, r2 20, r2_5 100, r4 10, r8 5, lw 80; y1 is h - 35 and y2 is h -
        // 55.
        r1_5 = r * 1.5f;
        r2 = r * 0.5f;
        r2_5 = r1_5 + r;
        r4 = r2 * 0.5f;
        r8 = r4 * 0.5f;
        lw = r + r;

        y1 = scr.h - r2 - r4 * 1.5f;
        y2 = scr.h - r2 - r4 * 3.5f;

        scr.main.fontDrawer.resize_fontY1(r * 0.3f);
    }

}

/*
 * Draws a three-piece score plate centred at the top of the screen, in a wide or narrow form, with
 * an optional shadow square behind it. resize must run first, since it sets every size and x that
 * redraw uses; the Anim_ methods only set the alpha that redraw applies.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDScoreBoard {
    /**
     * Indices 0 to 2 are the left cap, middle and right cap of the wide plate, 3 to 5 the same for
     * the narrow plate, and 6 and 7 the shadow x for each.
     */
    float[] slotX = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
    float radius;
    float halfRadius;
    float fullWidth;
    float shortWidth;
    float boardY;
    public boolean is_full = true;
    public boolean is_shade = false;
    public float alpha = 1f;

    public void redraw(SpriteBatch batch, AbstractNDScreen screen) {
        batch.setColor(1F, 1F, 1F, alpha);

        if (is_full) {
            // The shadow is drawn before the plate so it sits beneath it.
            if (is_shade) {
                TextureRegion region = screen.main.pack_05[1];
                batch.draw(region, slotX[6], boardY, radius, radius);
            }

            // Caps are half a radius wide, and the middle stretches between them.
            batch.draw(screen.main.dk_pack[6], slotX[0], boardY, halfRadius, radius);
            batch.draw(screen.main.dk_pack[7], slotX[1], boardY, fullWidth, radius);
            batch.draw(screen.main.dk_pack[8], slotX[2], boardY, halfRadius, radius);
        }
        else {
            if (is_shade) {
                TextureRegion region = screen.main.pack_05[1];
                batch.draw(region, slotX[7], boardY, radius, radius);
            }

            batch.draw(screen.main.dk_pack[6], slotX[3], boardY, halfRadius, radius);
            batch.draw(screen.main.dk_pack[7], slotX[4], boardY, shortWidth, radius);
            batch.draw(screen.main.dk_pack[8], slotX[5], boardY, halfRadius, radius);
        }

        batch.setColor(1F, 1F, 1F, 1F);
    }

    public void resize(AbstractNDScreen screen, float rad, float rightShift) {
        radius = rad;
        halfRadius = rad / 2f;
        // The plate is one radius tall, with its bottom 1.5 radii below the top edge.
        boardY = screen.h - rad - halfRadius;
        fullWidth = rad * 3f;
        shortWidth = rad * 2f;

        // Centring: the wide plate is 4 radii across (two half-radius caps plus 3 radii), so with
        // rad = 40 and w2 = 240 it starts at 160, the middle at 180, the right cap at 300, and it
        // ends at 320.
        slotX[0] = screen.w2 - (fullWidth + rad) / 2f;
        slotX[1] = slotX[0] + halfRadius;
        slotX[2] = slotX[1] + fullWidth;
        slotX[6] = slotX[0] + rightShift;
        // The narrow plate is 3 radii across and is centred the same way.
        slotX[3] = screen.w2 - (rad + shortWidth) / 2f;
        slotX[4] = slotX[3] + halfRadius;
        slotX[5] = slotX[4] + shortWidth;
        slotX[7] = slotX[3] + rightShift;
    }

    public void Anim_App(float curr) {
        // Squaring shapes the fade: curr = 0.5 gives alpha 0.25.
        alpha = curr * curr;
    }

    public void Anim_VIS() {
        alpha = 1f;
    }

    public void Anim_Dis(float curr) {
        // Squared after inverting, so curr = 0.5 also gives 0.25 and curr = 1 gives 0.
        alpha = 1f - curr;
        alpha *= alpha;
    }
}

/*
 * Implements one round coin button: its textures, its layout, a timed state machine and layered
 * drawing. A hover moves the coin from ready to the move state for 0.2 s. A click goes to the
 * clicked state for 0.1 s, then plays three animation frames of 0.1 s each, then calls the
 * CoinClickDo callback once and returns to ready. The shared value dxU swells the coin and pushes
 * its shadow out while hovered, and shrinks both after a click; update turns it into the drawn
 * square (x0, y0, r0) and shadow x dx0. setTextures and setSize must be called before update or
 * redraw.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDCoinButton {
    final static int STATE_NONE = -1;
    public final static int STATE_READY_TO_CLICK = 0;
    final static int STATE_CLICKED = 1;
    final static int STATE_MOVE = 2;
    public final static int STATE_NEW_SCREEN = 3;
    final static int STATE_ANIMATION = 4;
    /**
     * One of the STATE_* constants; STATE_NONE makes update and redraw do nothing.
     */
    public int state;
    public int id;
    public boolean dxU_state;
    TextureRegion[] texture;
    /**
     * x and y are the coin centre and r its base diameter; x0 and y0 are the top-left corner of
     * the currently drawn square of side r0, and dx0 is the shadow's left edge.
     */
    float x, y, r;
    /**
     * dx is the base shadow offset; dxU is the swell factor, at or near zero when idle, up to 0.5
     * on hover and down to about -1 after a click.
     */
    float dx, dxU;
    float x0, y0, dx0, r0;
    AbstractNDScreen agc;
    public int size;
    CoinClickDo work;
    public boolean is_accent_on = false;
    public boolean is_press = false;
    public boolean is_shade = true;
    public boolean is_shade_draw = true;
    public boolean is_clickable = true;
    public boolean stopAnimation = false;
    public boolean is_sounded = true;
    /**
     * timer drives the clicked and animation phases; timer2 drives the hover timeout.
     */
    float timer = 0f;
    float timer2 = 0f;
    private int animIndex = 0;
    OmegaCoinStarter main;
    private float animProgress;

    public NDCoinButton(AbstractNDScreen ags, CoinClickDo w) {
        agc = ags;
        state = STATE_READY_TO_CLICK;
        work = w;
        texture = new TextureRegion[5];
    }

    public void setTextures(int id1, int size1, OmegaCoinStarter starter) {
        main = starter;
        id = id1;
        size = size1;

        // Negative ids use a four-texture set: slot 0 base, 1 normal overlay, 2 shadow, 3 pressed
        // overlay. Id -1 gets one set and any other negative id gets the second.
        if (id1 < 0) {
            if (id1 == -1) {
                texture[0] = starter.pack_05[20];
                texture[1] = starter.pack_05[8];
                texture[2] = starter.pack_05[7];
                texture[3] = starter.pack_05[14];
            } else {
                texture[0] = starter.pack_05[21];
                texture[1] = starter.pack_05[9];
                texture[2] = starter.pack_05[6];
                texture[3] = starter.pack_05[15];
            }
            return;
        }

        // For ids of zero or more, slot 1 is the normal overlay, 2 the base, 3 the shadow and 4
        // the pressed overlay; size 10 takes them from pack_10 and any other size from pack_05.
        if (size1 == 10) {
            texture[1] = starter.pack_10[2];
            texture[2] = starter.pack_10[0];
            texture[3] = starter.pack_10[1];
            texture[4] = starter.pack_10[3];
        } else {
            texture[1] = starter.pack_05[2];
            texture[2] = starter.pack_05[0];
            texture[3] = starter.pack_05[1];
            texture[4] = starter.pack_05[3];
        }

        // Slot 0 is the face. Ids 20..43 map to ft_pack[id - 20], 44..50 to ah_pack[id - 44] and
        // 53..56 to ln_pack[id - 53]; 18, 19 and anything above 56 fall to the default, which is
        // the same face as id 2.
        switch (id1) {
            case 0:
                texture[0] = starter.pack_10[5];
                break;

            case 1:
                texture[0] = starter.pack_10[6];
                break;

            case 2:
                texture[0] = starter.pack_10[7];
                break;

            case 3:
                texture[0] = starter.pack_10[8];
                break;
            case 4:
                texture[0] = starter.pack_05[12];
                break;
            case 5:
                texture[0] = starter.pack_05[13];
                break;
            case 6:
                texture[0] = starter.pack_10[4];
                break;
            case 7:
                texture[0] = starter.pack_10[9];
                break;
            case 8:
                texture[0] = starter.pack_05[18];
                break;
            case 9:
                texture[0] = starter.pack_05[19];
                break;
            case 10:
                texture[0] = starter.pack_05[4];
                break;
            case 11:
                texture[0] = starter.pack_05[5];
                break;
            case 12:
                texture[0] = starter.pack_05[10];
                break;
            case 13:
                texture[0] = starter.pack_05[11];
                break;
            case 14:
                texture[0] = starter.pack_05[16];
                break;
            case 15:
                texture[0] = starter.pack_05[17];
                break;
            case 16:
                texture[0] = starter.pack_05[22];
                break;
            case 17:
                texture[0] = starter.pack_05[23];
                break;

            case 20:
                texture[0] = starter.ft_pack[0];
                break;
            case 21:
                texture[0] = starter.ft_pack[1];
                break;
            case 22:
                texture[0] = starter.ft_pack[2];
                break;
            case 23:
                texture[0] = starter.ft_pack[3];
                break;
            case 24:
                texture[0] = starter.ft_pack[4];
                break;
            case 25:
                texture[0] = starter.ft_pack[5];
                break;
            case 26:
                texture[0] = starter.ft_pack[6];
                break;
            case 27:
                texture[0] = starter.ft_pack[7];
                break;
            case 28:
                texture[0] = starter.ft_pack[8];
                break;
            case 29:
                texture[0] = starter.ft_pack[9];
                break;
            case 30:
                texture[0] = starter.ft_pack[10];
                break;
            case 31:
                texture[0] = starter.ft_pack[11];
                break;
            case 32:
                texture[0] = starter.ft_pack[12];
                break;
            case 33:
                texture[0] = starter.ft_pack[13];
                break;
            case 34:
                texture[0] = starter.ft_pack[14];
                break;
            case 35:
                texture[0] = starter.ft_pack[15];
                break;
            case 36:
                texture[0] = starter.ft_pack[16];
                break;
            case 37:
                texture[0] = starter.ft_pack[17];
                break;
            case 38:
                texture[0] = starter.ft_pack[18];
                break;
            case 39:
                texture[0] = starter.ft_pack[19];
                break;
            case 40:
                texture[0] = starter.ft_pack[20];
                break;
            case 41:
                texture[0] = starter.ft_pack[21];
                break;
            case 42:
                texture[0] = starter.ft_pack[22];
                break;
            case 43:
                texture[0] = starter.ft_pack[23];
                break;

            case 44:
                texture[0] = starter.ah_pack[0];
                break;
            case 45:
                texture[0] = starter.ah_pack[1];
                break;
            case 46:
                texture[0] = starter.ah_pack[2];
                break;
            case 47:
                texture[0] = starter.ah_pack[3];
                break;
            case 48:
                texture[0] = starter.ah_pack[4];
                break;
            case 49:
                texture[0] = starter.ah_pack[5];
                break;
            case 50:
                texture[0] = starter.ah_pack[6];
                break;

            case 51:
                texture[0] = starter.ed_pack[5];
                break;

            case 52:
                texture[0] = starter.ed_pack[9];
                break;

            case 53:
                texture[0] = starter.ln_pack[0];
                break;

            case 54:
                texture[0] = starter.ln_pack[1];
                break;

            case 55:
                texture[0] = starter.ln_pack[2];
                break;

            case 56:
                texture[0] = starter.ln_pack[3];
                break;

            default:
                texture[0] = starter.pack_10[7];
                break;
        }
    }

    public void setSize(float xx, float yy, float rr, float dd) {
        x = xx;
        y = yy;

        r = rr;

        // x0 and y0 become the top-left of a square of side rr centred on (xx, yy); r0 is left for
        // update or Anim_App to compute.
        final float k = rr * 0.5f;
        x0 = xx - k;
        y0 = yy - k;

        setDx(dd);
    }

    public void setDx(float dd) {
        dx = dd;
        // Places the shadow dd to the right of the coin's left edge.
        dx0 = x0 + dx;
    }

    public void update(float dt) {
        if (state == STATE_NONE) {
            return;
        }

        if (state == STATE_CLICKED) {
            timer += dt;

            // Shrinks the coin at 12 units per second while clicked, so within the 0.1 s phase dxU
            // reaches about -1.2 from zero.
            if (dxU > -1f)
                dxU -= dt * 12f;

            if (timer >= 0.1f) {
                timer = 0.0f;
                // No return here, so the same call falls into the animation block with timer
                // already reset.
                state = STATE_ANIMATION;
            }
        }

        if (state == STATE_ANIMATION) {
            timer += dt;

            if (timer > 0.1f) {
                animIndex++;
                timer = 0.0f;
                // Frames 0, 1 and 2 each show for over 0.1 s; when the index reaches 3 it wraps,
                // and the new-screen block below runs in this same call.
                if (animIndex > 2) {
                    animIndex = 0;
                    timer = 0.0f;
                    state = STATE_NEW_SCREEN;
                }
            }
        }

        if (state == STATE_MOVE) {
            // Hover grows dxU at 10 per second until it passes 0.5.
            if (dxU < 0.5) {
                dxU += dt * 10f;
            }
        } else {
            if (dxU < 0) {
                // Outside hover, dxU decays toward zero by a factor of (1 - 4 * dt) per call,
                // about 0.936 at dt = 0.016; both signs use the same rule.
                dxU -= dxU * dt * 4f;
            }
            if (dxU > 0) {
                dxU -= dxU * dt * 4f;
            }
        }

        if (state == STATE_MOVE) {
            timer2 += dt;
            if (timer2 >= 0.2f) {
                timer2 = 0.0f;
                // Hover ends after 0.2 s.
                state = STATE_READY_TO_CLICK;
            }
        }
        if (state == STATE_NEW_SCREEN) {
            // The callback runs exactly once per completed click sequence, and the button is ready
            // again right after.
            work.Do();
            timer = 0.0f;
            state = STATE_READY_TO_CLICK;
        }

        // Shadow offset scales by dxU + 1: 1.5 * dx at dxU = 0.5, and none at dxU = -1.
        dx0 = x0 + dx * (dxU + 1f);
        // Drawn size grows 5% at dxU = 0.5 and shrinks 10% at dxU = -1; the corner is then
        // re-centred on (x, y).
        r0 = r * (1f + dxU * 0.1f);
        x0 = x - r0 * 0.5f;
        y0 = y - r0 * 0.5f;
    }

    /**
     * Draws the shared accent effect centred on this coin, only when the accent flag is set.
     */
    private void draw_accent(SpriteBatch batch) {
        if (is_accent_on) {
            main.accent_effect.sprite.setCenter(x, y);
            main.accent_effect.redraw(batch);
        }
    }

    /**
     * Starts the click sequence without a hit test or sound; it still respects is_clickable.
     */
    public void Click() {
        if (!is_clickable)
            return;

        state = STATE_CLICKED;
        if (stopAnimation) {
            main.chan.stopAnimation();
            stopAnimation = false;
        }

        this.timer2 = 0.0f;
        this.timer = 0.0f;

    }

    public boolean isClick(float x1, float y1) {
        if (!is_clickable)
            return false;

        // Hit test uses the square from x0, y0 with the base diameter r, not the animated size r0.
        if (x1 < x0) return false;
        if (x1 > x0 + r) return false;
        if (y1 < y0) return false;
        if (y1 > y0 + r) return false;

        if (stopAnimation) {
            main.chan.stopAnimation();
            stopAnimation = false;
        }

        // Does not check the current state, so a click during another phase restarts the click
        // sequence.
        state = STATE_CLICKED;
        if (is_sounded)
            main.soundPlayer.play(6);
        timer2 = 0.0f;
        timer = 0.0f;

        return true;
    }

    public boolean isMove(float x1, float y1) {
        // Hover is only accepted from the ready state, so it cannot interrupt a click sequence.
        if (state != STATE_READY_TO_CLICK) return false;

        if (x1 < x0) return false;
        if (x1 > x0 + r) return false;
        if (y1 < y0) return false;
        if (y1 > y0 + r) return false;

        state = STATE_MOVE;
        timer2 = 0.0f;
        return true;
    }

    public void Anim_App(float k) {
        state = STATE_READY_TO_CLICK;
        // Squaring eases the growth: k = 0.5 draws the coin and shadow offset at 25% of full size.
        animProgress = k * k;
        dx0 = x0 + dx * animProgress;
        r0 = r * animProgress;

        x0 = x - r0 * 0.5f;
        y0 = y - r0 * 0.5f;
    }

    public void Anim_VIS() {

    }

    public void Anim_Dis(float k) {
        state = STATE_READY_TO_CLICK;
        // Mirror of Anim_App: k = 0 is full size, k = 0.5 gives (1 - 0.5)^2 = 25%, k = 1 vanishes.
        animProgress = 1f - k;
        animProgress = animProgress * animProgress;
        dx0 = x0 + dx * animProgress;
        r0 = r * animProgress;

        x0 = x - r0 * 0.5f;
        y0 = y - r0 * 0.5f;
    }

    /**
     * Draws frame animID (0..2) from an_pack: size 5 uses coin frames 1..3 and shadow frames 4..6,
     * size 10 uses 7..9 and 10..12; other sizes draw nothing.
     */
    private void redrawAnim(SpriteBatch batch, int animID, OmegaCoinStarter starter) {
        if (size == 5) {
            if (is_shade) {
                batch.draw(starter.an_pack[animID + 4], dx0, y0, r0, r0);
            }
            draw_accent(batch);
            batch.draw(starter.an_pack[animID + 1], x0, y0, r0, r0);

        } else if (size == 10) {
            if (is_shade) {
                batch.draw(starter.an_pack[animID + 10], dx0, y0, r0, r0);
            }
            draw_accent(batch);
            batch.draw(starter.an_pack[animID + 7], x0, y0, r0, r0);
        }
    }

    public void redraw(SpriteBatch batch, OmegaCoinStarter starter) {
        if (state == STATE_NONE) {
            return;
        }

        // Negative-id layout: shadow, accent, base, then pressed or normal overlay, with no face
        // layer.
        if (id < 0) {
            if (is_shade)
                batch.draw(texture[2], dx0, y0, r0, r0);
            draw_accent(batch);
            batch.draw(texture[0], x0, y0, r0, r0);

            if (state == STATE_CLICKED || is_press) {
                batch.draw(texture[3], x0, y0, r0, r0);
            } else {
                batch.draw(texture[1], x0, y0, r0, r0);
            }
            return;
        }

        // During the animation phase the frame sequence replaces the static layers.
        if (state == STATE_ANIMATION) {
            redrawAnim(batch, animIndex, starter);
            return;
        }

        if (is_shade)
            batch.draw(texture[3], dx0, y0, r0, r0);
        draw_accent(batch);
        batch.draw(texture[2], x0, y0, r0, r0);

        // The pressed overlay shows while clicked or when is_press forces it, as the board does
        // for locked coins.
        if (state == STATE_CLICKED || is_press) {
            batch.draw(texture[4], x0, y0, r0, r0);
        } else {
            batch.draw(texture[1], x0, y0, r0, r0);
        }

        // Faces of ids above 19 are tinted with C.COLOR_DYELLOW and the batch colour reset to
        // white afterwards; if the shade flag is off and the coin is pressed, the face is omitted.
        if (id > 19) {
            if (!is_shade_draw && is_press)
                return;

            batch.setColor(C.COLOR_DYELLOW);
            batch.draw(texture[0], x0, y0, r0, r0);
            batch.setColor(Color.WHITE);
        } else {
            batch.draw(texture[0], x0, y0, r0, r0);
        }
    }

    /**
     * Action run when a click sequence finishes.
     */
    public interface CoinClickDo {
        void Do();
    }

}

/*
 * Draws a panel of coin buttons over up to three screen columns, and passes per-frame updates,
 * fade animations and pointer events on to those buttons. The constructor takes the buttons and a
 * layout byte array. resizeW and resizeH both read that array to place each button in order, and
 * both fill sizer, which redraw needs, so one of them must run before the first redraw. Seven
 * optional achievement coins are created by setAchCoins. They take part in drawing, input and
 * animation only while is_drawing_ach is true, so setAchCoins must be called first.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDPanel {

    public AbstractNDScreen win;

    /**
     * Layout values recomputed by resizeW or resizeH: r is the coin size, h0 the first row's y, h1
     * the row step, sh the last argument passed to every coin's setSize, w1 and w2 the left and
     * right x of a row, and h3 the y of the row placed last.
     */
    public float h0;
    public float r;
    public float r05;
    public float r2;
    public float sh;
    public float w1;
    public float h3;   // y раскладка
    public float h1;

    public float w2;
    /**
     * Side panels are drawn only when their flag is set; the centre panel is always drawn.
     */
    public boolean is_right = false;
    public boolean is_left = false;
    /**
     * Turning this on needs setAchCoins to have run, since achiv and win are only set there, and a
     * later resize call to place the achievement coins.
     */
    public boolean is_drawing_ach = false;

    /**
     * The resize methods place these buttons in array order, so their count and order must match
     * the layout in setup.
     */
    public NDCoinButton[] coin;

    /**
     * Filled by resize: [0] is the centre panel's x and every panel's width, [1] the panel height,
     * [2], [4] and [5] the x of the right border of the centre, left and right panels, [3] the y
     * of the top border, and [6] the right panel's x; borders are 5 units thick.
     */
    float[] sizer = new float[7]; // геометрия панелей и их рамок

    public float alpha = 1f;    // opacity

    /**
     * Each is a single-pixel texture that redraw stretches into panel bodies and borders;
     * darkboard_b edges the centre panel and darkboard_bo the side panels.
     */
    public Texture darkboard_body;
    public Texture darkboard_b;
    public Texture darkboard_bo;

    /**
     * setup[0] > 0 adds one large top coin; setup[1] to setup[3] give each row's coin count, where
     * only 1, 2 or 3 places coins and any other value leaves the row empty.
     */
    byte[] setup;

    public NDPanel(NDCoinButton[] buttons, byte[] setup) {
        this.setup = setup;
        // Create panels
        Pixmap pm1 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pm1.drawPixel(0, 0, 90);
        darkboard_body = new Texture(pm1);
        // The Pixmap can be disposed once the Texture has been built from it.
        pm1.dispose();

        Pixmap pm2 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pm2.drawPixel(0, 0, 0x2D5F85FF);
        darkboard_b = new Texture(pm2);
        pm2.dispose();

        Pixmap pm3 = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pm3.drawPixel(0, 0, 0xA66240FF);
        darkboard_bo = new Texture(pm3);
        pm3.dispose();

        coin = buttons;
    }

    // Монеты достижений
    public void setAchCoins(AbstractNDScreen screen) {
        // Stored so the click handlers and the per-frame achievement checks can reach win.main.
        win = screen;
        achiv = new NDCoinButton[7];
        // Coin i raises alert 67 + i when clicked; the second argument is 4, except for coins 2
        // and 5, which pass 3.
        achiv[0] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(67, 4);
            }
        });
        achiv[1] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(68, 4);
            }
        });
        achiv[2] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(69, 3);
            }
        });
        achiv[3] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(70, 4);
            }
        });
        achiv[4] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(71, 4);
            }
        });
        achiv[5] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(72, 3);
            }
        });
        achiv[6] = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                win.main.chan.setAlert(73, 4);
            }
        });

        for (int i = 0; i < 7; i++) {
            // Texture index 44 + i gives coin i its own image.
            achiv[i].setTextures(44 + i, 5, screen.main);
            achiv[i].is_shade_draw = false;
        }
    }

    private void resize(AbstractNDScreen screen) {
        sizer[0] = screen.w3;
        sizer[1] = screen.h;
        // Example: with w3 = 100 and h = 300 the centre panel spans x 100 to 200, its right border
        // starts at 195 and the top border at y 295.
        sizer[2] = sizer[0] + sizer[0] - 5;
        sizer[3] = sizer[1] - 5;
        sizer[4] = sizer[0] - 5;
        sizer[5] = screen.w - 5;
        sizer[6] = screen.w3 + screen.w3;
    }

    public void resizeW(AbstractNDScreen screen) {
        resize(screen);

        // Coin size follows screen height here: with h2 = 400, r = 100, rows sit at y = 100, 250
        // and 400, and row coins at x = w2 - 100, w2 and w2 + 100.
        r = 0.25f * screen.h2;
        h0 = r;
        h1 = 1.5f * r;
        sh = -r / 6f;

        h3 = 0;
        w1 = screen.w2 - r;
        w2 = screen.w2 + r;
        r05 = 0.5f * r;
        r2 = 2f * r;

        // ph indexes the next unplaced coin, so the coin array is used up strictly in layout
        // order.
        int ph = 0; // индекс монет

        if (setup[0] > 0) {
            // The optional top coin is twice the row coin size and sits at 1.5 times h2.
            coin[ph].setSize(screen.w2, 1.5f * screen.h2, 2f * this.r, sh);
            ph++;
        }

        for (int i = 1; i < 4; i += 1) {
            if (setup[i] > 0) {
                // A row skipped by a zero entry still keeps its y slot, because h3 depends on i
                // rather than on how many rows were placed.
                h3 = h0 + h1 * (i - 1);

                if (setup[i] == 1) {
                    // 1 монета в ряд(центр)
                    coin[ph].setSize(screen.w2, h3, r, sh);
                    ph++;
                    // continue skips the shared ph++ at the bottom, which the 2 and 3 branches
                    // rely on for their last coin.
                    continue;
                }
                if (setup[i] == 2) {
                    // 2 - монеты по краям
                    coin[ph].setSize(w1, h3, r, sh);
                    ph++;
                    coin[ph].setSize(w2, h3, r, sh);
                } else if (setup[i] == 3) {
                    // 3 - монеты рядом
                    coin[ph].setSize(w1, h3, r, sh);
                    ph++;
                    coin[ph].setSize(screen.w2, h3, r, sh);
                    ph++;
                    coin[ph].setSize(w2, h3, r, sh);
                } else {
                    // Values above 3 place nothing and advance no index.
                    continue;
                }
                ph++;
            }
        }

        // Achievement coins use the new r and sh, so they are repositioned after every layout.
        resizeAch(screen);
    }

    public void resizeH(AbstractNDScreen screen) {
        resize(screen);

        // Unlike resizeW, coin size follows the width (half of w6), while row spacing still
        // follows h2: with h2 = 400, rows sit at 100, 250 and 400 whatever r is.
        r = 0.5f * screen.w6;
        h0 = 0.25f * screen.h2;
        h1 = 1.5f * h0;
        sh = -r / 6f;

        h3 = 0;
        w1 = screen.w2 - r;
        w2 = screen.w2 + r;
        r05 = 0.5f * r;
        r2 = 2f * r;

        int ph = 0;   // индекс монет

        if (setup[0] > 0) {
            coin[ph].setSize(screen.w2, 1.5f * screen.h2, 2f * this.r, sh);
            ph++;
        }

        for (int i = 1; i < 4; i += 1) {
            if (setup[i] > 0) {
                h3 = h0 + h1 * (i - 1);

                if (setup[i] == 1) {
                    // 1 монета в ряд(центр)
                    coin[ph].setSize(screen.w2, h3, r, sh);
                    ph++;
                    continue;
                }
                if (setup[i] == 2) {
                    // 2 - монеты по краям
                    coin[ph].setSize(w1, h3, r, sh);
                    ph++;
                    coin[ph].setSize(w2, h3, r, sh);
                } else if (setup[i] == 3) {
                    // 3 - монеты рядом
                    coin[ph].setSize(w1, h3, r, sh);
                    ph++;
                    coin[ph].setSize(screen.w2, h3, r, sh);
                    ph++;
                    coin[ph].setSize(w2, h3, r, sh);
                } else {
                    continue;
                }
                ph++;
            }
        }

        resizeAch(screen);
    }

    public NDCoinButton[] achiv;

    public void resizeAch(AbstractNDScreen screen) {

        // With the flag off, the achiv entries keep their old sizes, so enabling the flag later
        // needs another resize.
        if (is_drawing_ach) {
            // Seven coins around (w6, h2): three in a row spaced r apart, two a distance r above
            // and two r below, shifted by half of r so they fall between the middle row's coins.
            achiv[6].setSize(screen.w6 - r, screen.h2, r, sh);
            achiv[5].setSize(screen.w6, screen.h2, r, sh);
            achiv[4].setSize(screen.w6 + r, screen.h2, r, sh);
            achiv[3].setSize(screen.w6 - r05, screen.h2 + r, r, sh);
            achiv[2].setSize(screen.w6 + r05, screen.h2 + r, r, sh);
            achiv[1].setSize(screen.w6 - r05, screen.h2 - r, r, sh);
            achiv[0].setSize(screen.w6 + r05, screen.h2 - r, r, sh);
        }

    }

    public void redraw(SpriteBatch batch, AbstractNDScreen screen) {
        // Tints with the panel's alpha so bodies, borders and buttons fade together.
        batch.setColor(1, 1, 1, alpha);

        // Панель
        batch.draw(darkboard_body, sizer[0], 0, sizer[0], sizer[1]);
        batch.draw(darkboard_b, sizer[0], 0, 5, sizer[1]);
        batch.draw(darkboard_b, sizer[2], 0, 5, sizer[1]);
        batch.draw(darkboard_b, sizer[0], 0, sizer[0], 5);
        batch.draw(darkboard_b, sizer[0], sizer[3], sizer[0], 5);

        if (is_left) {
            batch.draw(darkboard_body, 0, 0, sizer[0], sizer[1]);
            batch.draw(darkboard_bo, 0, 0, 5, sizer[1]);
            batch.draw(darkboard_bo, sizer[4], 0, 5, sizer[1]);
            batch.draw(darkboard_bo, 0, 0, sizer[0], 5);
            batch.draw(darkboard_bo, 0, sizer[3], sizer[0], 5);
        }
        if (is_right) {
            batch.draw(darkboard_body, sizer[6], 0, sizer[0], sizer[1]);
            batch.draw(darkboard_bo, sizer[6], 0, 5, sizer[1]);
            batch.draw(darkboard_bo, sizer[5], 0, 5, sizer[1]);
            batch.draw(darkboard_bo, sizer[6], 0, sizer[0], 5);
            batch.draw(darkboard_bo, sizer[6], sizer[3], sizer[0], 5);
        }

        // Кнопки
        for (NDCoinButton coinButton : coin) {
            coinButton.redraw(batch, screen.main);
        }

        if (!is_drawing_ach) return;

        for (int i = 0; i < 7; i++) {
            achiv[i].redraw(batch, screen.main);
        }

        batch.setColor(1f, 1f, 1f, 1f);
    }

    public void update(float delta) {
        for (NDCoinButton coinButton : coin) {
            coinButton.update(delta);
        }

        if (!is_drawing_ach) return;

        for (int i = 0; i < 7; i++) {
            achiv[i].update(delta);
            // An achievement not yet earned keeps its coin pressed; refreshing this every frame
            // shows a newly earned achievement at once.
            achiv[i].is_press = !win.main.data.achievements[i];
        }
    }

    public void Anim_App(float transp) {
        // Panel alpha follows the fade factor directly, while each coin applies its own animation.
        alpha = transp;

        for (NDCoinButton coinButton : coin) {
            coinButton.Anim_App(transp);
        }

        if (!is_drawing_ach) return;

        for (int i = 0; i < 7; i++) {
            achiv[i].Anim_App(transp);
            // Re-applied here too, so the pressed look stays in step with the achievement data
            // during the fade.
            achiv[i].is_press = !win.main.data.achievements[i];
        }
    }

    public void Anim_VIS() {
        alpha = 1f;
    }

    public void Anim_Dis(float transp) {
        // Fade-out mirrors Anim_App: transp 0.25 gives alpha 0.75.
        alpha = 1f - transp;

        for (NDCoinButton coinButton : coin) {
            coinButton.Anim_Dis(transp);
        }

        if (!is_drawing_ach) return;
        for (int i = 0; i < 7; i++) {
            achiv[i].Anim_Dis(transp);
            achiv[i].is_press = !win.main.data.achievements[i];
        }
    }

    public void Click(float x, float y) {
        // The first button that reports a hit takes the click and ends the search, so buttons
        // later in the array never see it.
        for (NDCoinButton coinButton : coin) {
            if (coinButton.isClick(x, y)) return;
        }

        if (!is_drawing_ach) return;
        for (int i = 0; i < 7; i++) {
            // Only earned achievements react to clicks, while Move below checks all seven.
            if (win.main.data.achievements[i]) {
                if (achiv[i].isClick(x, y)) return;
            }
        }
    }

    public void Move(float x, float y) {
        for (NDCoinButton coinButton : coin) {
            if (coinButton.isMove(x, y)) return;
        }

        if (!is_drawing_ach) return;
        for (int i = 0; i < 7; i++) {
            if (achiv[i].isMove(x, y)) return;
        }
    }
}

/*
 * Builds and drives the in-game HUD: five coin buttons, a score board, two level bars and the
 * money readout. resizeW or resizeH sets the unit r and lays everything out. redraw paints the
 * board first and ties the alpha of the other textures to it. update refreshes the pressed look of
 * buttons 2 and 3, advances the child widgets and runs the start countdown that switches the game
 * to STATE_GAME.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDLevelPanel;
import org.midetia.omegacoin.screens.special.NDScoreBoard;

public class GamePanel {

    public float r, r0_75, r0_80;
    public float r1_5, r2, r2_5, r4;
    public float a05;

    public float r_4;

    public NDCoinButton coin[];
    public NDScoreBoard board;
    public NDLevelPanel level, coin_pr;

    private float start_count_timer = 0f;
    private int start_count_sec = 0;

    public WinGame wg;

    public GamePanel(WinGame wg) {
        this.wg = wg;

        // Button 0 sets STATE_PAUSED and button 1 sets STATE_STOPPED, both raising alert 52 with
        // type 1. Buttons 2 and 3 are clicked from touchDown.
        coin = new NDCoinButton[5];

        coin[0] = new NDCoinButton(wg, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

                GamePanel.this.wg.setNextState(C.STATE_PAUSED);

                GamePanel.this.wg.main.chan.setAlert(52, 1);

            } });

        coin[1] = new NDCoinButton(wg, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

                GamePanel.this.wg.setNextState(C.STATE_STOPPED);

                GamePanel.this.wg.main.chan.setAlert(52, 1);

            } });

        coin[2] = new NDCoinButton(wg, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

            } });

        coin[3] = new NDCoinButton(wg, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

            } });

        coin[4] = new NDCoinButton(wg, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

            } });

        coin[0].setTextures(7, 5, wg.main);
        coin[1].setTextures(52, 5, wg.main);
        coin[2].setTextures(9, 5, wg.main);
        coin[3].setTextures(8, 5, wg.main);
        coin[4].setTextures(51, 5, wg.main);

        coin[0].is_shade = false;
        coin[1].is_shade = false;
        coin[2].is_shade = false;
        coin[3].is_shade = false;
        coin[4].is_shade = false;

        coin[2].is_sounded = false;
        coin[3].is_sounded = false;
        coin[4].is_sounded = false;

        board = new NDScoreBoard();
        board.is_full = false;

        level = new NDLevelPanel();
        // The level bar starts full in the player's coin color; coin_pr starts half full in green.
        level.setLevel(1f);
        level.level_color = wg.main.data.getCoinColor();
        level.type = 1;

        coin_pr = new NDLevelPanel();
        coin_pr.setLevel(0.5f);
        coin_pr.type = 0;
        coin_pr.level_color = C.COLOR_GREEN;
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen scr) {
        board.redraw(batch, scr);

        batch.setColor(1f, 1f, 1f, board.alpha);

        batch.draw(scr.main.ex_pack[0],
                r, scr.h - r1_5, r, r);
        batch.draw(scr.main.dk_pack[7],
                r + r, scr.h - r1_5, r1_5, r);
        batch.draw(scr.main.dk_pack[8],
                r + r2_5, scr.h - r1_5, r2, r);

        for (NDCoinButton c : coin)
            c.redraw(batch, scr.main);

        level.redraw(batch, scr);
        coin_pr.redraw(batch, scr);

        if (board.alpha > 0.75f) {
            // Maps board alpha 0.75..1 onto 0..1, so 0.875 gives 0.5 and the money text shows only
            // in the last quarter of the fade.
            a05 = (board.alpha - 0.75f) * 4f;

            scr.main.fontDrawer.font_1.setColor(1f, 1f, 1f, a05);

            scr.main.fontDrawer.font_1.draw(batch,
                    PlayerData.getCompactScore((float) wg.boxPlot.score.moneyF),
                    scr.w2 - r0_75, scr.h - r0_80);

            scr.main.fontDrawer.font_1.setColor(1f, 1f, 1f, 1f);
        }

    }

    public void resizeW(AbstractNDScreen scr) {
        r = scr.h2 * 0.25f;
        resizeF(scr);
    }

    private void resizeF(AbstractNDScreen scr) {

        // Buttons 0 and 1 sit at height h - r near the left and right edges. Buttons 2 to 4 sit at
        // height r, at x r, 3r and w - r. r must be set by resizeW or resizeH first.
        coin[0].setSize(r,                 scr.h - r,      r, 5f);
        coin[1].setSize(scr.w - r,         scr.h - r,      r, 5f);
        coin[2].setSize(r,                 r,              r, 5f);
        coin[3].setSize(r * 3f,            r,              r, 5f);
        coin[4].setSize(scr.w - r,         r,              r, 5f);

        board.resize(scr, r, 0f);

        level.resize(scr, r);
        coin_pr.resize(scr, r);

        r1_5 = r * 1.5f;
        r2 = r * 0.5f;
        r2_5 = r1_5 + r;
        r0_75 = r * 0.75f;
        r0_80 = r * 0.8f;
        r4 = r2 * 0.3f;

        r_4 = r * 4f;

        scr.main.fontDrawer.resize_font1(r * 0.55f);

    }

    public void resizeH(AbstractNDScreen scr) {
        r = scr.w6 * 0.5f;
        resizeF(scr);
    }

    public void Anim_App(float timer3) {
        for (NDCoinButton c : coin)
            c.Anim_App(timer3);
        board.Anim_App(timer3);

        level.Anim_App(timer3);
        coin_pr.Anim_App(timer3);
    }

    public void Anim_Dis(float timer3) {
        for (NDCoinButton c : coin)
            c.Anim_Dis(timer3);
        board.Anim_Dis(timer3);

        level.Anim_Dis(timer3);
        coin_pr.Anim_Dis(timer3);
    }

    public void Anim_VIS() {
        for (NDCoinButton c : coin)
            c.Anim_VIS();
        board.Anim_VIS();
        level.Anim_VIS();
        coin_pr.Anim_VIS();
    }

    public void update(float delta) {
        // Buttons 2 and 3 look pressed while the coin's energy is not full, and released once it
        // is.
        if (wg.coin.isEnergyFull) {
            coin[2].is_press =
                    coin[3].is_press = false;
        } else {
            coin[2].is_press =
                    coin[3].is_press = true;

        }

        for (NDCoinButton c : coin)
            c.update(delta);

        level.update(delta);
        coin_pr.update(delta);


        if (wg.STATE == C.STATE_START_COUNT) {

            // Each time the accumulated time passes 1 the count advances. The timer is reset to 0
            // rather than reduced by 1, so any excess is dropped.
            start_count_timer += delta;
            if (start_count_timer > 1f) {

                start_count_sec++;
                boolean toggle = (start_count_sec <= 3) & (start_count_sec > 0);

                // Counts 1, 2 and 3 raise alerts 47, 48 and 49 with type 0.
                if (toggle) wg.main.chan.setAlert(start_count_sec + 46, 0);

                start_count_timer = 0f;
            }

            // After the fourth tick the game starts: alert 50 is raised, chan.stopLoop is called,
            // STATE_GAME is set and the counter is cleared for the next countdown.
            if (start_count_sec > 3) {

                wg.main.chan.setAlert(50, 1);
                wg.main.chan.stopLoop();

                wg.STATE = C.STATE_GAME;

                start_count_timer = 0f;
                start_count_sec = 0;
            }
        }

    }

    /**
     * Restarts the countdown from zero for the next time STATE_START_COUNT is entered.
     */
    public void setCounterTimertoZero() {
        start_count_timer = 0f;
        start_count_sec = 0;
    }

    public boolean Click(float X, float Y) {
        // Returns true only when pause or stop takes the click. A hit on buttons 2 to 4 ends the
        // search with false, as does a miss.
        for (int i = 0 ; i < 2 ; i++)
            if (coin[i].isClick(X, Y))
                return true;

        for (int i = 2 ; i < 5 ; i++)
            if (coin[i].isClick(X, Y))
                return false;

        return false;
    }

    public void Move(float X, float Y) {
        // Stops at the first button whose isMove reports true.
        for (NDCoinButton c : coin)
            if (c.isMove(X, Y))
                return;
    }

    public boolean touchDown(float screenX, float screenY) {
        // Example r 50: a screenY above 200 is ignored. A screenX below 100 steers left, 100 to
        // 199 steers right, and 200 or more returns false.
        if (screenY > r_4) return false;

        if (screenX < r + r) {
            wg.coin.setHDX(C.HDX_LEFT);
            coin[2].Click();

            return true;
        } else if (screenX < r_4) {
            wg.coin.setHDX(C.HDX_RIGHT);
            coin[3].Click();

            return true;

        }

        return false;
    }
}

/*
 * Main menu: seven coin buttons open play or help, about, settings, gifts and the coin menu, and
 * step the selected coin backwards or forwards. Money labels and a help hint are drawn over the
 * panel. show() recomputes accent highlights and locks or unlocks the coin-stepping buttons from
 * the saved data each time the menu appears, and starts music only on the first show. The
 * coin-stepping buttons save data immediately and refresh the centre coin's texture in place.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.CPrices;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDMoneyHollowLabel;
import org.midetia.omegacoin.screens.special.NDMoneyLabel;
import org.midetia.omegacoin.screens.special.NDMoneyShortLabel;
import org.midetia.omegacoin.screens.special.NDPanel;

public class WinMenu extends AbstractNDScreen {

    /**
     * The coin actions index panel.coin by position, so the order of the array below fixes what
     * each index means.
     */
    NDPanel panel;
    NDMoneyLabel        label;
    NDMoneyHollowLabel  mlabel;
    NDMoneyShortLabel   giftLabel, coinLabel;

    public WinMenu(OmegaCoinStarter main) {
        super(main);
        screenName = "WinMenu";

        NDCoinButton[] coin = new NDCoinButton[] {
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // While any help mode other than off is active, play leads through the
                        // help screen first.
                        if (WinMenu.this.main.data.help_mode == C.HELP_MODE_OFF) setScreen(WinMenu.this.main.game, true);
                        else setScreen(WinMenu.this.main.help, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        setScreen(WinMenu.this.main.about, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        setScreen(WinMenu.this.main.settings, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        setScreen(WinMenu.this.main.gifts, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Stepping the selection saves at once, so the choice survives even
                        // without leaving the menu.
                        WinMenu.this.main.data.setPrevCoin();
                        WinMenu.this.main.Save();

                        // The centre coin's texture index is the selected coin number plus 20, so
                        // coin 3 uses texture 23; show() uses the same offset.
                        panel.coin[5].setTextures(WinMenu.this.main.data.current_coin + 20, 5, WinMenu.this.main);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        setScreen(WinMenu.this.main.coinmenu, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        WinMenu.this.main.data.setNextCoin();
                        WinMenu.this.main.Save();

                        panel.coin[5].setTextures(WinMenu.this.main.data.current_coin + 20, 5, WinMenu.this.main);
                    }
                }),
        };

        // The four counts sum to 7, the number of coins in the array above.
        panel = new NDPanel(coin, new byte[] {1, 2, 1, 3});

        panel.coin[0].setTextures(2, 10, main);

        panel.coin[1].setTextures(1, 5, main);
        panel.coin[2].setTextures(0, 5, main);
        panel.coin[3].setTextures(3, 5, main);

        panel.coin[4].setTextures(-1, 5, main);
        panel.coin[5].setTextures(main.data.current_coin + 20, 5, main);
        panel.coin[6].setTextures(-2, 5, main);

        panel.is_drawing_ach = true;

        panel.is_left = true;
        panel.is_right = true;

        panel.setAchCoins(this);

        label = new NDMoneyLabel();
        mlabel = new NDMoneyHollowLabel();
        giftLabel = new NDMoneyShortLabel();
        coinLabel = new NDMoneyShortLabel();

        giftLabel.isPlus = true;
    }

    /**
     * Guards the one-time music start in show(); it is per instance, so it stays false for the
     * rest of the run.
     */
    private boolean first_run = true;

    @Override
    public void show() {
        super.show();

        // The gifts button is highlighted whenever getStuffSum() is positive.
        panel.coin[3].is_accent_on = main.data.getStuffSum() > 0;

        // The coin-menu button is highlighted only if shadeID is set and its price is affordable;
        // prices are read from the end of the table, so shadeID 3 reads CPrices.COIN[20].
        panel.coin[5].is_accent_on = main.data.shadeID != -1 && CPrices.COIN[23-main.data.shadeID] <= main.data.money;
        // The texture is refreshed here too, since the selection may have changed on another
        // screen.
        panel.coin[5].setTextures(main.data.current_coin + 20, 5, main);

        if (main.data.help_mode == C.HELP_MODE_OFF) panel.coin[0].stopAnimation = true;

        if (first_run) {
            // The lock is cleared before setPlay so the saved music preference can take effect on
            // the first show.
            main.musicPlayer.music_lock = false;
            main.musicPlayer.setPlay(main.data.music_isPlaying);

            first_run = false;
        }

        // Until coins[22] is true, both stepping buttons stay pressed and ignore taps; otherwise
        // both are released and enabled again.
        if (!main.data.coins[22]) {
            panel.coin[4].is_press = true;
            panel.coin[6].is_press = true;

            panel.coin[4].is_clickable = false;
            panel.coin[6].is_clickable = false;
        } else {
            panel.coin[4].is_press = false;
            panel.coin[6].is_press = false;

            panel.coin[4].is_clickable = true;
            panel.coin[6].is_clickable = true;
        }
    }

    @Override
    public void setLoad() {

    }

    @Override
    protected void redraw(SpriteBatch spriteBatch) {
        panel.redraw(spriteBatch, this);

        label.redraw(spriteBatch, this);
        mlabel.redraw(spriteBatch, this);
        coinLabel.redraw(spriteBatch, this);
        giftLabel.redraw(spriteBatch, this);

        // The hint is drawn for every help mode below off, with its text taken at 124 plus the
        // mode and faded with coinLabel's alpha.
        if (main.data.help_mode < C.HELP_MODE_OFF) {
            main.fontDrawer.font_y1.setColor(1, 1, 1, coinLabel.alpha);
            main.fontDrawer.font_y1.draw(spriteBatch, main.lang.get(124+main.data.help_mode), w2-panel.r*0.85f, h*0.75f-panel.r*1.15f);
            main.fontDrawer.font_y1.setColor(1, 1, 1, 1);
        }
    }

    @Override
    public void update(float delta) {

        panel.update(delta);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void Click(float x, float y) {
        super.Click(x, y);
        panel.Click(x, y);
    }

    @Override
    public void Move(float x, float y) {
        super.Move(x, y);
        panel.Move(x, y);
    }

    @Override
    protected void resizeH() {
        panel.resizeH(this);

        // Labels are laid out after the panel because they use its freshly computed radius.
        label.resize(this, panel.r, panel.sh);
        mlabel.resize(this, panel.r);
        coinLabel.resize(this, panel.r);
        giftLabel.resize(this, panel.r);
        // The coin label sits just below centre and the gift label 0.375*h2 lower: with h2 = 400
        // and r = 100 they land at y = 330 and y = 180.
        coinLabel.setPosition(w2, h2 - panel.r*0.7f);
        giftLabel.setPosition(w2, h2 - h2*0.25f*1.5f - panel.r*0.7f);
        main.accent_effect.resize(panel.r);
    }

    @Override
    protected void resizeW() {
        panel.resizeW(this);

        label.resize(this, panel.r, panel.sh);
        mlabel.resize(this, panel.r);
        coinLabel.resize(this, panel.r);
        giftLabel.resize(this, panel.r);
        coinLabel.setPosition(w2, h2 - panel.r*0.7f);
        giftLabel.setPosition(w2, h2 - h2*0.25f*1.5f - panel.r*0.7f);
        main.accent_effect.resize(panel.r);
    }

    @Override
    public boolean keyDown(int keycode) {
        super.keyDown(keycode);
        // ENTER triggers the first coin, the play button.
        if (keycode == Input.Keys.ENTER) panel.coin[0].Click();
        return true;
    }

    @Override
    public void Anim_App(float dt) {
        panel.Anim_App(dt);
        mlabel.Anim_App(dt);
        label.Anim_App(dt);
        coinLabel.Anim_App(dt);
        giftLabel.Anim_App(dt);
    }

    @Override
    public void Anim_Dis(float dt) {
        panel.Anim_Dis(dt);
        mlabel.Anim_Dis(dt);
        label.Anim_Dis(dt);
        coinLabel.Anim_Dis(dt);
        giftLabel.Anim_Dis(dt);
    }

    @Override
    public void Anim_VIS() {
        panel.Anim_VIS();
        mlabel.Anim_VIS();
        label.Anim_VIS();
        coinLabel.Anim_VIS();
        giftLabel.Anim_VIS();
    }
}

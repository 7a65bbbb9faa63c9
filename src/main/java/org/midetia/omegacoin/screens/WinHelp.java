/*
 * Shows a help page: a picture chosen by the current help mode, a caption and a single coin button
 * that opens the game screen. The frame drawn around the help content (panel, board and help
 * panel) is built in the constructor. The picture and caption are scaled and faded with
 * panel.alpha as the screen appears and disappears. show() also moves the help mode on from its
 * first-run value, so the menu and this screen see level 1 afterwards.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.wingame.GameHelpPanel;

public class WinHelp extends AbstractNDScreen {

    NDPanel panel;
    NDBoard board;
    GameHelpPanel  hpanel;

    float textX, textY;

    public WinHelp(OmegaCoinStarter main) {
        super(main);
        screenName = "WinHelp";

        NDCoinButton[] coin = new NDCoinButton[] {
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        setScreen(WinHelp.this.main.game, true);
                    }
                }),
        };

        board = new NDBoard();
        board.is_full = true;

        // The four counts sum to 1, matching the single coin in the array; the other screens keep
        // the same match between this array and their coin count.
        panel = new NDPanel(coin, new byte[] {0, 1, 0, 0});

        panel.coin[0].setTextures(4, 5, main);

        panel.is_left = true;
        panel.is_right = true;

        hpanel = new GameHelpPanel();
    }

    @Override
    public void show() {
        super.show();

        // Only the first-run mode advances here; any other help mode, including level 1, is left
        // as it is.
        if (main.data.help_mode == C.HELP_MODE_FIRST_RUN) main.data.help_mode = C.HELP_MODE_LEVEL_1;
        // stopAnimation is set again on every show, not once in the constructor.
        panel.coin[0].stopAnimation = true;
    }

    @Override
    public void setLoad() {

    }

    @Override
    protected void redraw(SpriteBatch spriteBatch) {

        panel.redraw(spriteBatch, this);
        board.redraw(spriteBatch, this);
        hpanel.redraw(spriteBatch, this);

        spriteBatch.setColor(1, 1, 1, panel.alpha);
        // The picture grows from the board centre as alpha rises: with board.w = 400 and alpha =
        // 0.5 it is 200 wide and starts at board.x + 100; at alpha = 1 it fills the board exactly.
        spriteBatch.draw(main.hp_pack[main.data.help_mode], board.x + board.w*(1-panel.alpha)*0.5f,
                board.y2 + board.h*(1-panel.alpha)*0.5f,
                board.w*panel.alpha, board.h*panel.alpha);

        // The tint is reset so later draws in the same batch are not faded.
        spriteBatch.setColor(1, 1, 1, 1);

        // The caption only appears in the second half of the fade: alpha 0.5..1 maps to font alpha
        // 0..1, so panel alpha 0.75 gives 0.5.
        if (panel.alpha > 0.5f) {
            main.fontDrawer.font_y0.setColor(1, 1, 1, (panel.alpha-0.5f)*2.0f);
            // The caption string is picked by offsetting the help mode from 75, so each help mode
            // value has its own caption.
            main.fontDrawer.font_y0.draw(spriteBatch, main.lang.get(75+main.data.help_mode), textX, textY);
            main.fontDrawer.font_y0.setColor(1, 1, 1, 1);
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
        // The panel is resized first because board.resizeH reads the panel's new size.
        panel.resizeH(this);
        hpanel.resizeH(this);
        board.resizeH(this, panel);
        main.fontDrawer.resize_fontY0(panel.r*0.5f);

        // The caption is anchored to the screen centre (w2, h2) and scaled by the panel radius, so
        // it follows the layout on resize.
        textX = w2 - panel.r*1.65f;
        textY = h2 + panel.r*3;
    }

    @Override
    protected void resizeW() {
        panel.resizeW(this);
        hpanel.resizeW(this);
        board.resizeW(this, panel);
        main.fontDrawer.resize_fontY0(panel.r*0.5f);

        textX = w2 - panel.r*1.65f;
        textY = h2 + panel.r*3;
    }

    @Override
    public boolean keyDown(int keycode) {
        // ENTER does the same as tapping the only coin; every key is reported as handled.
        if (keycode == Input.Keys.ENTER) panel.coin[0].Click();
        return true;
    }

    @Override
    public void Anim_App(float dt) {
        panel.Anim_App(dt);
        board.Anim_App(dt);
        hpanel.Anim_App(dt);
    }

    @Override
    public void Anim_Dis(float dt) {
        panel.Anim_Dis(dt);
        board.Anim_Dis(dt);
        hpanel.Anim_Dis(dt);
    }

    @Override
    public void Anim_VIS() {
        panel.Anim_VIS();
        board.Anim_VIS();
        hpanel.Anim_VIS();
    }
}

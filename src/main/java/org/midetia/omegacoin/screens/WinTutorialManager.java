/*
 * Shows a panel with two coin buttons and a board, then sends the player to the menu or the help
 * screen depending on the saved help mode and a skip toggle. Coin 0 flips a pending skip flag;
 * startAnimation later copies it into skip_tutorial and uses it to pick coin 1's texture, while
 * coin 1 and the Enter key decide the next screen. Resizes lay out the panel before the board
 * because the board copies panel.sh and panel.r. The animation callbacks drive panel and board
 * together and derive the text fade from the panel's alpha.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

public class WinTutorialManager extends AbstractNDScreen {
    /**
     * to_skip_tutorial holds the choice made by coin 0 and only takes effect in startAnimation, so
     * text and textures keep following the old skip_tutorial until the screen animates again.
     */
    boolean to_skip_tutorial = false;
    boolean skip_tutorial = false;
    
    NDBoard board;
    
    NDPanel panel;
    float textAlpha, textX, textY;
    
    public WinTutorialManager(OmegaCoinStarter main) {
        super(main);
        screenName = "WinTutorialManager";
        
        NDCoinButton[] c=new NDCoinButton[]{
                new NDCoinButton(this,new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Sets the pending flag to the opposite of the current one, so repeated
                        // presses toggle skipping on and off across animations.
                        to_skip_tutorial= !skip_tutorial;
                        setScreen(null, true);
                    }
                }),
                new NDCoinButton(this,new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Skipping turns help off and saves; with help already off the menu is
                        // reached without changing help_mode; any other mode continues into the
                        // help screen.
                        if (skip_tutorial) {
                            setScreen(WinTutorialManager.this.main.menu, true);
                            WinTutorialManager.this.main.data.help_mode=C.HELP_MODE_OFF;
                            WinTutorialManager.this.main.Save();
                        } else if (WinTutorialManager.this.main.data.help_mode == C.HELP_MODE_OFF) {
                            setScreen(WinTutorialManager.this.main.menu, true);
                            WinTutorialManager.this.main.Save();
                        } else {
                            setScreen(WinTutorialManager.this.main.help, true);
                        }
                    }
                })
        };
        board=new NDBoard();
        
        panel = new NDPanel(c, new byte[]{0, 2, 0, 0});
        panel.coin[0].setTextures(5, 5, main);
        panel.coin[1].setTextures(4, 5, main);
        panel.is_left = false;
        panel.is_right = false;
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
        board.resizeH(this,panel);
        // Both fonts are scaled to half the panel radius, the same unit used for every text offset
        // in redraw.
        main.fontDrawer.resize_fontY0(panel.r * 0.5f);
        main.fontDrawer.resize_font2(panel.r * 0.5f);
        
        // The text anchor sits 1.25 radii left of centre and 3 radii above it, e.g. w2=400,
        // h2=300, r=40 gives (350, 420).
        textX = w2 - panel.r * 1.25f;
        textY = h2 + panel.r * 3f;
    }
    
    @Override
    protected void resizeW() {
        panel.resizeW(this);
        board.resizeW(this,panel);
        main.fontDrawer.resize_fontY0(panel.r * 0.5f);
        main.fontDrawer.resize_font2(panel.r * 0.5f);
        
        textX = w2 - panel.r * 1.25f;
        textY = h2 + panel.r * 3.0f;
    }
    
    @Override
    protected void redraw(SpriteBatch batch) {
        panel.redraw(batch, this);
        board.redraw(batch,this);

        // Text appears only in the upper half of the panel fade; textAlpha maps alpha 0.5..1 to
        // 0..1, e.g. alpha 0.75 gives 0.5.
        if (panel.alpha > .5f) {
            main.fontDrawer.font_y0.setColor(1, 1, 1, textAlpha);
            main.fontDrawer.font_y0.draw(batch, main.lang.get(116), textX, textY);
            // The second title line uses string 120 on first run and 120 plus help_mode for modes
            // below the first-run value; other modes draw no second line.
            if (main.data.help_mode == C.HELP_MODE_FIRST_RUN) {
                main.fontDrawer.font_y0.draw(batch, main.lang.get(120), textX + panel.r * 0.55f, textY - panel.r);
            } else if (main.data.help_mode < C.HELP_MODE_FIRST_RUN) {
                main.fontDrawer.font_y0.draw(batch, main.lang.get(120 + main.data.help_mode), textX + panel.r * 0.55f, textY - panel.r);
            }
            // The fonts belong to main.fontDrawer, so each is set back to opaque white after
            // drawing.
            main.fontDrawer.font_y0.setColor(1, 1, 1, 1);
            
            main.fontDrawer.font_2.setColor(1, 1, 1, textAlpha);
            
            // The body text is picked by the first matching case: skip, first run, help off,
            // success, then the fallback.
            if (skip_tutorial) {
                main.fontDrawer.font_2.draw(batch, main.lang.get(51), w2 - panel.r, h2 - panel.r * 0.2f);
            } else if (main.data.help_mode == C.HELP_MODE_FIRST_RUN) {
                main.fontDrawer.font_2.draw(batch, main.lang.get(117), w2 - panel.r * 1.1f, h2 - panel.r * 0.2f);
            } else if (main.data.help_mode == C.HELP_MODE_OFF) {
                main.fontDrawer.font_2.draw(batch, main.lang.get(129), w2 - panel.r * 1.3f, h2 + panel.r * 0.12f);
            } else if (main.data.is_success) {
                main.fontDrawer.font_2.draw(batch, main.lang.get(118), w2 - panel.r * 1.3f, h2 - panel.r * 0.2f);
            } else {
                main.fontDrawer.font_2.draw(batch, main.lang.get(119), w2 - panel.r * 1.1f, h2 + panel.r * 0.12f);
            }
            main.fontDrawer.font_2.setColor(1, 1, 1, 1);
        }
    }
    
    @Override
    protected void update(float delta) {
        panel.update(delta);
    }
    
    @Override
    public void show() {
        super.show();
        
        // Coin 0 is re-enabled on every show because the help-off branch below disables it and
        // leaves it pressed.
        panel.coin[0].is_clickable = true;
        panel.coin[0].is_press = false;
        if (skip_tutorial) {
            panel.coin[1].setTextures(4, 5, main);
        } else if (main.data.help_mode == C.HELP_MODE_OFF) {
            panel.coin[1].setTextures(4, 5, main);
            panel.coin[0].is_clickable = false;
            panel.coin[0].is_press = true;
        } else if (main.data.help_mode == C.HELP_MODE_FIRST_RUN || main.data.is_success) {
            panel.coin[1].setTextures(2, 5, main);
        } else {
            panel.coin[1].setTextures(52, 5, main);
        }
    }
    
    @Override
    public void setLoad() {
    
    }

    @Override
    public void startAnimation() {
        // The pending choice from coin 0 is applied here, before coin 1's texture is chosen from
        // it.
        skip_tutorial = to_skip_tutorial;
        if (skip_tutorial) {
            panel.coin[1].setTextures(4, 5, main);
        } else if (main.data.help_mode == C.HELP_MODE_FIRST_RUN || main.data.is_success) {
            panel.coin[1].setTextures(2, 5, main);
        } else {
            panel.coin[1].setTextures(52, 5, main);
        }
    }
    
    @Override
    public void Anim_App(float t) {
        panel.Anim_App(t);
        board.Anim_App(t);
        // Goes negative while the panel alpha is under 0.5, but redraw skips the text then.
        textAlpha = (panel.alpha - 0.5f) * 2;
    }
    
    @Override
    public void Anim_Dis(float t) {
        panel.Anim_Dis(t);
        board.Anim_Dis(t);
        textAlpha = (panel.alpha - 0.5f) * 2;
    }
    
    @Override
    public void Anim_VIS() {
        panel.Anim_VIS();
        board.Anim_VIS();
        textAlpha = 1;
    }
    
    @Override
    public boolean keyDown(int k) {
        // Enter acts as coin 1; every key is reported as handled, including ones this screen
        // ignores.
        if (k == Input.Keys.ENTER) {
            panel.coin[1].Click();
        }
        return true;
    }
}

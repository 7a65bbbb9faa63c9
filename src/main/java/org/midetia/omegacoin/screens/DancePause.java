/*
 * Pause overlay for WinFinalDance: a three-coin NDPanel with an NDBoard, whose draw, update,
 * input, resize and animation calls are forwarded by the owning screen. The middle coin resumes by
 * flagging isGoingtoBeOff and calling setScreen(null), which under AbstractNDScreen ends with the
 * animation restarting instead of a switch. The last coin leaves for main.gameresult, and the
 * first has an empty action.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

public class DancePause {
    WinFinalDance screen;
    NDBoard board;
    NDPanel panel;
    float highlightAlpha;

    public DancePause(WinFinalDance screen) {
        this.screen = screen;
        NDCoinButton[] coin = new NDCoinButton[3];
        coin[0]  = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {

            }
        });
        coin[1]  = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                //resume
                DancePause.this.screen.isGoingtoBeOff=true;
                DancePause.this.screen.setScreen(null,false);
            }
        });
        coin[2]  = new NDCoinButton(screen, new NDCoinButton.CoinClickDo() {
            @Override
            public void Do() {
                DancePause.this.screen.isGoingtoBeOff=true;
                DancePause.this.screen.setScreen(DancePause.this.screen.main.gameresult,false);
            }
        });
        board = new NDBoard();
        panel = new NDPanel( coin, new byte[]{1, 2, 0, 0});

        panel.coin[0].setTextures(6,10,screen.main);
        panel.coin[1].setTextures(5,5,screen.main);
        panel.coin[2].setTextures(4,5,screen.main);
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen gs) {
        panel.redraw(batch,gs);
        board.redraw(batch,gs);
        // The caption fades in only over the last quarter of the board's alpha. (alpha − 0.75) × 4
        // maps 0.75..1 onto 0..1, so an alpha of 0.875 gives a caption alpha of 0.5.
        if(board.alpha>0.75f) {
            highlightAlpha = (board.alpha - 0.75f)*4;
            gs.main.fontDrawer.font_2.setColor(1,1,1,highlightAlpha);
            gs.main.fontDrawer.font_2.draw(batch,gs.main.lang.get(51),gs.w2-panel.r,gs.h2- panel.r *0.2f);
            // font_2 is shared through main.fontDrawer, so its colour is reset to opaque white for
            // other users.
            gs.main.fontDrawer.font_2.setColor(1,1,1,1);
        }

    }

    public void update(float delta_time) {
        panel.update(delta_time);
    }


    public void Click(float screenX, float screenY) {
        panel.Click(screenX,screenY);
    }

    public void Move(float screenX, float screenY) {
        panel.Move(screenX,screenY);
    }

    public void resizeH(AbstractNDScreen gs) {
        panel.resizeH(gs);
        board.resizeH(gs, panel);
        // Ties the caption font size to half the panel radius; both resize paths do this after
        // laying out the panel and board.
        gs.main.fontDrawer.resize_font2(panel.r *0.5f);
    }

    public void resizeW(AbstractNDScreen gs) {
        panel.resizeW(gs);
        board.resizeW(gs,panel);
        gs.main.fontDrawer.resize_font2(panel.r *0.5f);
    }

    public void Anim_App(float presence) {
        panel.Anim_App(presence);
        board.Anim_App(presence);
    }

    public void Anim_Dis(float presence) {
        panel.Anim_Dis(presence);
        board.Anim_Dis(presence);
    }

    public void Anim_VIS() {
        panel.Anim_VIS();
        board.Anim_VIS();
    }

    /**
     * Enter triggers the last coin, which goes to the game-result screen. Every key is reported as
     * handled.
     */
    public boolean keyDown(int keycode) {
        if(keycode==Input.Keys.ENTER){
            panel.coin[2].Click();
        }
        return true;
    }
}

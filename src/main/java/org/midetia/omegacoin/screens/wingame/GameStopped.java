/*
 * Builds the stopped-game overlay: a three-coin panel and a board, with a localized message that
 * fades in over the board once the board is nearly opaque. The coins open help through chan's
 * alert, start the countdown, or request a restart through game.setNextState. Drawing, animation
 * and resize go to both panel and board, while update, click and move go only to the panel. The
 * board's layout takes the panel as input, so the panel must be resized before it.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDCoinButton.CoinClickDo;
import org.midetia.omegacoin.screens.special.NDPanel;

public class GameStopped {
	public NDPanel panel;
	NDBoard board;
	WinGame game;
	float textAlpha;
	
	public GameStopped(final WinGame game){
		this.game = game;
		
		NDCoinButton[] buttons = new NDCoinButton[]{
		new NDCoinButton(game,new CoinClickDo() {
			public void Do() {
				game.main.chan.setAlert(game.main.lang.getFLid(0), 1);
			}
		}),
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			game.setNextState(C.STATE_START_COUNT);
			game.setStartCount();
		}}),
		new NDCoinButton(game,new CoinClickDo() {
			public void Do() {
				game.setNextState(C.STATE_RESTART);			
			}
		})
		};
		
		board = new NDBoard();
		panel = new NDPanel(buttons,new byte[]{1, 2, 0, 0});
		
		panel.coin[0].setTextures(6, 10, game.main);
		panel.coin[1].setTextures(5, 5, game.main);	
		panel.coin[2].setTextures(4, 5, game.main);
	}
	
	public void redraw(SpriteBatch sp,AbstractNDScreen scr) {
		panel.redraw(sp, scr);
		board.redraw(sp, scr);
		
		// The text fades in over only the last quarter of the board's alpha: (alpha-0.75)*4 maps
		// 0.75..1 to 0..1, so 0.875 gives 0.5.
		if(board.alpha>0.75f){
			textAlpha = (board.alpha-0.75f)*4f;
			
			scr.main.fontDrawer.font_2.setColor(1,1,1,textAlpha);
			scr.main.fontDrawer.font_2.draw(sp, scr.main.lang.get(51), 
					scr.w2-panel.r, 
					scr.h2-panel.r*0.2f);
			// font_2 is shared through fontDrawer, so its color is set back to opaque white or its
			// other draws would stay faded.
			scr.main.fontDrawer.font_2.setColor(1,1,1,1);
		}
	}

	public void update(float deltaTime) {
		panel.update(deltaTime);
	}

	public void Click(float x, float y) {
		panel.Click(x, y);
	}

	public void Move(float x, float y) {
		panel.Move(x,y);
	}
	
	public void resizeH(AbstractNDScreen screen) {
		panel.resizeH(screen);
		// The board is laid out from the panel, so panel.resizeH must run first; the font is then
		// scaled to half the panel's r.
		board.resizeH(screen,panel);
		screen.main.fontDrawer.resize_font2(panel.r*0.5f);
	}
	public void resizeW(AbstractNDScreen screen) {
		panel.resizeW(screen);
		board.resizeW(screen,panel);
		screen.main.fontDrawer.resize_font2(panel.r*0.5f);
	}

	public void Anim_App(float deltaTime) {
		panel.Anim_App(deltaTime);
		board.Anim_App(deltaTime);
	}

	public void Anim_Dis(float deltaTime) {
		panel.Anim_Dis(deltaTime);
		board.Anim_Dis(deltaTime);
	}

	public void Anim_VIS() {
		panel.Anim_VIS();
		board.Anim_VIS();
	}
	public boolean keyDown(int keycode) {
		switch(keycode){
		case Keys.ENTER:
			// Enter triggers coin 2, the restart button here, and every key is reported as
			// handled.
			panel.coin[2].Click();break;
		}
		
		return true;
	}


	

}

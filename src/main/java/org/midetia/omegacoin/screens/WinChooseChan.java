/*
 * Lets the player pick one of three character types on a four-coin panel, or leave for the
 * tutorial. Each type coin asks main.chan.setReload to switch, and only on success calls
 * setTyanType to update which coins look pressed. show restores the saved type through the same
 * method, so the coin states always reflect the stored choice on entry. The panel is sized first
 * on resize because the board and the font size both read panel.r.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

public class WinChooseChan extends AbstractNDScreen{


	public WinChooseChan(OmegaCoinStarter m) {
		super(m);
		screenName = "WinChooseChan";

		NDCoinButton coins[] = {
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setScreen(main.tutorial, true);
					main.Save();
					main.chan.setAlert(main.lang.getFLid(2), 4);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					// The highlight changes only when setReload returns true; otherwise the coins
					// keep their previous states.
					if (main.chan.setReload(1))
						setTyanType(1);
                }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					if (main.chan.setReload(0))
						setTyanType(0);
                }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					if (main.chan.setReload(2))
						setTyanType(2);
                }}),
		};

		board = new NDBoard();
		panel = new NDPanel(coins, new byte[]{0, 1, 1, 2});
		// The texture for each type coin is set here, so coin[1], coin[2] and coin[3] line up with
		// types 1, 0 and 2, which is the order setTyanType uses.
		panel.coin[0].setTextures(4, 5, m);
		
		panel.coin[2].setTextures(13, 5, m);
		panel.coin[1].setTextures(14, 5, m);
		panel.coin[3].setTextures(12, 5, m);
	}

	NDBoard board;
	NDPanel panel;

	@Override
	public void setLoad() { }

	@Override
	public void show() {
		super.show();
		// Syncs the coins with the stored type each time the screen appears, since the constructor
		// leaves every type coin unpressed.
		setTyanType(main.data.getTyan_type());
		main.musicPlayer.music_lock = false;
		main.musicPlayer.setPlay(main.data.music_isPlaying);
	}

	@Override
	public void update(float delta) {
		panel.update(delta);
	}
	
	@Override
	protected void redraw(SpriteBatch batch) {
		panel.redraw(batch, this);
		board.redraw(batch, this);
		// The title fades in only during the second half of the panel's appearance. For example,
		// panel.alpha 0.75 gives text alpha (0.75 - 0.5) * 2 = 0.5, and alpha 1 gives full
		// opacity.
		if (panel.alpha > 0.5f){
			main.fontDrawer.font_2.setColor(1.0f, 1.0f, 1.0f, (panel.alpha - 0.5f)*2);
			main.fontDrawer.font_2.draw(batch, main.lang.get(74), w2 - panel.r*1.15f, h2 + panel.r*3.1f);
			// font_2 is shared with other screens, so its colour is reset to opaque after drawing.
			main.fontDrawer.font_2.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void Click(float X, float Y) {
		super.Click(X, Y);
		panel.Click(X, Y);
	}

	@Override
	public void Move(float X, float Y) {
		super.Move(X, Y);
		panel.Move(X, Y);
	}

	@Override
	protected void resizeH() {
		panel.resizeH(this);
		board.resizeH(this, panel);
		// This runs after both resize calls so the board sits one panel radius above the centre,
		// using the new radius.
		board.setY(h2 + panel.r);
		
		main.fontDrawer.resize_font2(panel.r*0.5f);
	}

	@Override
	protected void resizeW() {
		panel.resizeW(this);
		board.resizeW(this, panel);
		board.setY(h2 + panel.r);

		main.fontDrawer.resize_font2(panel.r*0.5f);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning true reports every key as handled, so no key press passes on from this screen.
		return true;
	}
	
	/**
	 * Marks the two unchosen type coins as pressed and leaves the chosen one released. For
	 * example, n = 1 releases coin[1] and presses coin[2] and coin[3]. A value outside 0..2
	 * presses all three.
	 */
	public void setTyanType(int n){
		panel.coin[2].is_press = n != 0;
		panel.coin[1].is_press = n != 1;
		panel.coin[3].is_press = n != 2;
	}

	@Override
	public void Anim_App(float animFac) {
		panel.Anim_App(animFac);
		board.Anim_App(animFac);
	}

	@Override
	public void Anim_Dis(float animFac) {
		panel.Anim_Dis(animFac);
		board.Anim_Dis(animFac);
	}

	@Override
	public void Anim_VIS() {
		panel.Anim_VIS();
		board.Anim_VIS();
	}

}

/*
 * Shows the player's current coin with its record, speed level and money labels, and lets them
 * pick from a board of 24 coins or buy the next one. The board's buttons call setNewCoin, the buy
 * button calls BuyNewCoin, and both change main.data. update re-runs updateCoinInfo every frame,
 * so the preview texture, the speed level, the buy button's enabled state and the accent effect
 * all follow money and unlocks without any explicit refresh. Resizing sizes the panel first
 * because every other widget and both fonts are scaled from panel.r.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.CPrices;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDLevelPanel;
import org.midetia.omegacoin.screens.special.NDMoneyHollowLabel;
import org.midetia.omegacoin.screens.special.NDMoneyLabel;
import org.midetia.omegacoin.screens.special.NDMoneyShortLabel;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class WinCoinMenu extends AbstractNDScreen {
	
	public WinCoinMenu(OmegaCoinStarter m) {
		super(m);
		screenName = "WinCoinMenu";

		NDCoinButton coins[] = {
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					BuyNewCoin();
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setScreen(main.menu, false);
					main.Save();
	            }})
		};

		panel = new NDPanel(coins, new byte[]{1, 2, 0, 0});
		
		panel.coin[0].setTextures(m.data.current_coin + 20, 10, m);
		
		panel.coin[1].setTextures(15, 5, m);

		// These starting values are overwritten by updateCoinInfo at the end of the constructor.
		panel.coin[1].is_press = true;
		panel.coin[1].is_clickable = false;

		panel.coin[1].is_accent_on = true;

		panel.coin[2].setTextures(4, 5, m);
		
		panel.is_left = panel.is_right = true;
		
		board = new NDBoard();
		board.is_full = false;
		label = new NDMoneyLabel();
		label.isLow = true;
		
		mlabel = new NDMoneyHollowLabel();
		mlabel.isLow = true;
		
		NDCoinButton cel[] = {
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(0);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(1);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(2);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(3);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(4);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(5);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(6);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(7);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(8);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(9);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(10);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(11);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(12);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(13);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(14);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(15);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(16);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(17);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(18);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(19);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(20);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(21);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(22);
	            }}),
				new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
					setNewCoin(23);
	            }})
		};

		// The board coins use textures 20 to 43, the same offset updateCoinInfo adds to
		// current_coin for the preview, so board index i and the preview show the same coin.
		for (int i = 0; i < 24; ++i)
			cel[i].setTextures(i+20, 5, m);

		coinBoard = new NDCoinBoard(cel, m.data);
		
		coin_speed = new NDLevelPanel();
		coin_speed.type = 3;
		coin_speed.level_color = m.data.getCoinColor();
		
		// Called before the first frame so the buy button and speed level are already correct when
		// the screen first appears.
		updateCoinInfo();

		coinLabel = new NDMoneyShortLabel();
	}

	private void BuyNewCoin() {
		// Saves only when the purchase succeeds, so a refused buy writes nothing.
		if (main.data.buyMoney())
			main.Save();
	}

	public void updateCoinInfo() {
		panel.coin[0].setTextures(main.data.current_coin + 20, 10, main);
		coin_speed.setLevel(main.data.getCoinSpeed(main.data.current_coin));

		// The buy button is disabled when shadeID is -1 or the player cannot pay CPrices.COIN[23 -
		// shadeID]. For example, shadeID 20 checks the price at index 3. The || short-circuits, so
		// when shadeID is -1 the index 24 is never read.
		panel.coin[1].is_press = (main.data.shadeID == -1 || main.data.money < CPrices.COIN[23 - main.data.shadeID]);
		panel.coin[1].is_clickable = !panel.coin[1].is_press;
		
		// The accent effect runs only while a purchase is affordable, because it follows the
		// button's clickable flag.
		main.accent_effect.isWorking = panel.coin[1].is_clickable;
	}
	
	/**
	 * Holds the fade value from the last frame in which the text was drawn. It is recomputed
	 * before each use.
	 */
	float fadeAlpha = 0;
	
	NDPanel panel;
	NDBoard board;
	NDMoneyLabel label;
	NDMoneyHollowLabel mlabel;
	NDCoinBoard coinBoard;
	NDLevelPanel coin_speed;
	NDMoneyShortLabel coinLabel;

	@Override
	public void show() {
		super.show();
	}

	public void setNewCoin(int i) {
		// Coins with index at or below shadeID cannot be selected, and such a click changes
		// nothing and saves nothing. For example, with shadeID 5 only coins 6 to 23 can be chosen.
		if (i <= main.data.shadeID) return;
		main.data.current_coin = i;
		main.Save();
	}

	@Override
	public void setLoad() { }

	@Override
	public void update(float delta) {
		coin_speed.level_color = main.data.getCoinColor();
		panel.update(delta);
		coinBoard.update(delta);
		coin_speed.update(delta);
		// updateCoinInfo runs after the widgets update, so a purchase or selection made in this
		// frame shows up in the same frame.
		updateCoinInfo();
	}
	
	@Override
	protected void redraw(SpriteBatch batch) {
		panel.redraw(batch, this);
		board.redraw(batch, this);
		label.redraw(batch, this);
		mlabel.redraw(batch, this);
		coinLabel.redraw(batch, this);
		coinBoard.redraw(batch, this, panel);
		coin_speed.redraw(batch, this);

		// The text fades in only during the last quarter of the panel's appearance. For example,
		// panel.alpha 0.875 gives (0.875 - 0.75) * 4 = 0.5. The vertical offsets are also
		// multiplied by panel.alpha, so the lines slide out from the centre as the panel grows.
		if (panel.alpha > 0.75f){
			fadeAlpha = (panel.alpha - 0.75f)*4;
			main.fontDrawer.font_2.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
			main.fontDrawer.font_4.setColor(1.0f, 1.0f, 1.0f, fadeAlpha);
			// The coin's name string is looked up at current_coin + 5, so each of the 24 coins has
			// its own language entry.
			main.fontDrawer.font_4.draw(batch, main.lang.get(main.data.current_coin + 5), w2 - panel.r*0.75f, h2 + panel.r*0.25f * panel.alpha);
			main.fontDrawer.font_2.draw(batch, main.lang.get(4), w2 - panel.r*0.5f, h2 - panel.r*0.5f * panel.alpha);
			
			// The stored record is converted by PlotScore.getRealScore before being compacted for
			// display.
			main.fontDrawer.font_2.draw(batch, PlayerData.getCompactScore(
					PlotScore.getRealScore(main.data.records[main.data.current_coin])),
					w2 + panel.r*0.5f, h2 - panel.r*1.5f * panel.alpha);
			main.fontDrawer.font_2.draw(batch, main.lang.get(1), w2 - panel.r*1.2f, h2 - panel.r*1.5f * panel.alpha);

			// Both shared fonts are reset to opaque so other screens do not inherit the fade.
			main.fontDrawer.font_2.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			main.fontDrawer.font_4.setColor(1.0f, 1.0f, 1.0f, 1.0f);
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
		coinBoard.Click(X, Y);
	}
	
	@Override
	public void Move(float X, float Y) {
		super.Move(X, Y);
		panel.Move(X, Y);
		coinBoard.Move(X, Y);
	}

	@Override
	protected void resizeH() {
		panel.resizeH(this);
		board.resizeH(this, panel);
		
		coinBoard.resize(this, panel);
		coin_speed.resize(this, panel.r);
		
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font4(panel.r*0.45f);
		
		label.resize(this, panel.r, panel.sh);
		mlabel.resize(this, panel.r);
		coinLabel.resize(this, panel.r);
		// h2 * 0.5 * 1.5 equals 0.75 * h2, so the label's y is h2 * 0.25 - 0.7 * panel.r, placing
		// it below the coin board.
		coinLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);
	}

	@Override
	protected void resizeW() {
		panel.resizeW(this);
		board.resizeW(this, panel);
		
		coinBoard.resize(this, panel);
		coin_speed.resize(this, panel.r);
		
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font4(panel.r*0.45f);
		
		label.resize(this, panel.r, panel.sh);
		mlabel.resize(this, panel.r);
		coinLabel.resize(this, panel.r);
		coinLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);
	}

	@Override
	public boolean keyDown(int keycode) {
		// ENTER acts like a click on the buy button. Every key returns true, so every key press
		// counts as handled.
		if (keycode == Input.Keys.ENTER)
			panel.coin[1].Click();
		return true;
	}

	@Override
	public void Anim_App(float animFac) {
		panel.Anim_App(animFac);
		board.Anim_App(animFac);
		coin_speed.Anim_App(animFac);
		coinBoard.Anim_App(animFac);
		label.Anim_App(animFac);
		mlabel.Anim_App(animFac);
		coinLabel.Anim_App(animFac);
	}

	@Override
	public void Anim_Dis(float animFac) {
		panel.Anim_Dis(animFac);
		board.Anim_Dis(animFac);
		coin_speed.Anim_Dis(animFac);
		coinBoard.Anim_Dis(animFac);
		label.Anim_Dis(animFac);
		mlabel.Anim_Dis(animFac);
		coinLabel.Anim_Dis(animFac);
	}

	@Override
	public void Anim_VIS() {
		panel.Anim_VIS();
		board.Anim_VIS();
		coin_speed.Anim_VIS();
		coinBoard.Anim_VIS();
		label.Anim_VIS();
		mlabel.Anim_VIS();
		coinLabel.Anim_VIS();
	}
}

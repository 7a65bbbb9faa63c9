/*
 * Runs the gifts screen, where the player's stuff items are shown on a stuff board and can be
 * given away. One coin clears the focused item, one calls giftAll() on the board, and one returns
 * to the menu. update() keeps the gift-all coin pressed and unclickable whenever the board is
 * hidden. Touch and drag events go to the board, whose results are returned. When focus is a valid
 * index, redraw() draws that item's icon with its name, count and total value, fading them in with
 * panel.alpha.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.CPrices;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDMoneyHollowLabel;
import org.midetia.omegacoin.screens.special.NDMoneyShortLabel;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.special.NDStuffBoard;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class WinGifts extends AbstractNDScreen {

	/**
	 * Index of the focused stuff item, or -1 for none; it indexes crys_05, data.stuff and
	 * CPrices.STUFF, and offsets the lang id, so any other value must be valid for all of them.
	 */
	int focus = -1;
	/**
	 * Lower-left corner of the focused item icon, set by resizeH() and resizeW().
	 */
	float focus_x, focus_y;
	float textAlpha = 0;
	float stuffSize = 0;
	float slideOffset;


	NDPanel panel;
	NDBoard board;
	NDStuffBoard stuffBoard;
	NDMoneyHollowLabel mlabel;
	NDMoneyShortLabel giftLabel;

	public WinGifts(OmegaCoinStarter main) {
		super(main);
		screenName = "WinGifts";

		NDCoinButton[] coin = new NDCoinButton[3];

		coin[0] = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){
			@Override
			public void Do() {
				setFocus(-1);
			}
		});
		coin[1] = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){
			@Override
			public void Do() {
				stuffBoard.giftAll();
			}
		});
		coin[2] = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){
			@Override
			public void Do() {
				setScreen(WinGifts.this.main.menu, false);
			}
		});

		panel = new NDPanel(coin, new byte[]{1, 2, 0, 0});

		panel.coin[0].setTextures(3,10, main);
		panel.coin[1].setTextures(15,5, main);
		// Starts pressed and unclickable, which matches what update() sets while the stuff board
		// is hidden.
		panel.coin[1].is_press = true;
		panel.coin[1].is_clickable = false;
		panel.coin[1].is_accent_on = true;
		panel.coin[2].setTextures(4,5, main);
		panel.is_left = true;
		panel.is_right = true;



		board = new NDBoard();
		board.is_full = false;

		stuffBoard = new NDStuffBoard(this);


		mlabel = new NDMoneyHollowLabel();
		mlabel.isRight = true;
		giftLabel = new NDMoneyShortLabel();
		giftLabel.isPlus = true;
	}

	public void setFocus(int id){
		focus = id;
	}

	@Override
	public void show() {
		super.show();
		// Each show starts with nothing focused, so old focus is not kept.
		focus = -1;
	}

	@Override
	protected void redraw(SpriteBatch batch) {
		panel.redraw(batch, this);
		board.redraw(batch, this);

		mlabel.redraw(batch, this);
		giftLabel.redraw(batch, this);

		batch.setColor(1f, 1f, 1f, panel.alpha);
		{
			// The size grows with alpha squared while the offset shifts by half the shrinkage, so
			// the icon's centre stays put: with r = 100 and alpha 0.5, the size is 25 and the
			// offset 37.5, giving a centre at focus_x + 50, as at full size.
			stuffSize = panel.r * panel.alpha*panel.alpha;
			slideOffset = panel.r * (1f - panel.alpha*panel.alpha) * 0.5f;
			batch.draw(main.pack_05[1], focus_x + panel.sh + slideOffset, focus_y, stuffSize, stuffSize);
			batch.draw(main.pack_05[0], focus_x + slideOffset, focus_y, stuffSize, stuffSize);

			if (focus > -1){
				batch.draw(main.pack_05[3], focus_x + slideOffset, focus_y, stuffSize, stuffSize);
				batch.draw(main.crys_05[focus], focus_x + slideOffset, focus_y, stuffSize, stuffSize);

				//focused
				if (panel.alpha > 0.5f){
					textAlpha = (panel.alpha - 0.5f) * 2f;
					main.fontDrawer.font_2.setColor(1f, 1f, 1f, textAlpha);
					main.fontDrawer.font_4.setColor(1f, 1f, 1f, textAlpha);
					main.fontDrawer.font_5.setColor(1f, 1f, 1f, textAlpha);
					main.fontDrawer.font_y1.setColor(1f, 1f, 1f, textAlpha);

					main.fontDrawer.font_4.draw(batch, main.lang.get(29+focus), w2 - panel.r, h2 - panel.r);
					main.fontDrawer.font_y1.draw(batch, main.lang.get(86),
							w6 - panel.r*1.25f, h2 + panel.r*3.1f);
					// Total value is the real score of one item's price times the owned count,
					// then compacted for display.
					main.fontDrawer.font_2.draw(batch, PlayerData.getCompactScore(
							PlotScore.getRealScore(CPrices.STUFF[focus]) * main.data.stuff[focus], true),
							w2 - panel.r*0.35f, h2 - panel.r*1.5f);
					main.fontDrawer.font_5.draw(batch, ""+Integer.toString(main.data.stuff[focus]), focus_x + stuffBoard.r2, focus_y + stuffBoard.r4);

					// These fonts are shared through main.fontDrawer, so they are set back to
					// opaque after drawing.
					main.fontDrawer.font_y1.setColor(1f, 1f, 1f, 1f);
					main.fontDrawer.font_2.setColor(1f, 1f, 1f, 1f);
					main.fontDrawer.font_4.setColor(1f, 1f, 1f, 1f);
					main.fontDrawer.font_5.setColor(1f, 1f, 1f, 1f);
				}
			}
		}
		batch.setColor(1f, 1f, 1f, 1f);


		stuffBoard.redraw(batch, this, panel);
	}

	@Override
	protected void redraw_effect(SpriteBatch batch) {
		stuffBoard.redrawBefore(batch, this, panel);
	}

	@Override
	public void update(float delta) {
		panel.update(delta);

		stuffBoard.update(delta, this);
		// The gift-all coin is active and the accent effect runs only while the stuff board is
		// visible.
		panel.coin[1].is_press = !stuffBoard.isVisible;
		panel.coin[1].is_clickable = stuffBoard.isVisible;
		main.accent_effect.isWorking = stuffBoard.isVisible;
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
	public void Drag(float x, float y) {
		super.Drag(x, y);
		stuffBoard.Drag(x, y, this);
	}

	@Override
	protected void resizeH() {
		panel.resizeH(this);
		board.resizeH(this, panel);

		stuffBoard.resize(this, panel);

		main.fontDrawer.resize_font4(panel.r*0.3f);
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font1(panel.r*0.75f);
		main.fontDrawer.resize_fontY1(panel.r*0.35f);

		focus_x = w2 - panel.r * 0.5f;
		focus_y = h2 - panel.r * 0.75f;

		mlabel.resize(this, panel.r);
		giftLabel.resize(this, panel.r);
		giftLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);
	}

	@Override
	protected void resizeW() {
		panel.resizeW(this);
		board.resizeW(this, panel);

		// Same values as resizeH(), except that the fonts are resized before the stuff board here
		// and the panel and board use their width-based calls.
		main.fontDrawer.resize_font4(panel.r*0.3f);
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font1(panel.r*0.75f);
		main.fontDrawer.resize_fontY1(panel.r*0.35f);

		stuffBoard.resize(this, panel);

		focus_x = w2 - panel.r * 0.5f;
		focus_y = h2 - panel.r * 0.75f;

		mlabel.resize(this, panel.r);
		giftLabel.resize(this, panel.r);
		giftLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);
	}

	@Override
	public boolean keyDown(int keycode) {
		// Enter clicks the button that returns to the menu; true is returned for every key.
		if (keycode == Input.Keys.ENTER) {
			panel.coin[2].Click();
		}
		return true;
	}


	@Override
	public boolean touchDown(float x, float y) {
		super.touchDown(x, y);
		// The board's result is returned, so it decides whether the touch is reported as handled.
		return stuffBoard.touchDown(x, y, this);
	}

	@Override
	public boolean touchUp(float x, float y) {
		super.touchUp(x, y);
		return stuffBoard.touchUp(x, y);
	}

	@Override
	public void setLoad() {

	}

	@Override
	public void Anim_App(float delta) {
		panel.Anim_App(delta);
		board.Anim_App(delta);
		mlabel.Anim_App(delta);
		stuffBoard.Anim_App(delta);
		giftLabel.Anim_App(delta);
	}

	@Override
	public void Anim_Dis(float delta) {
		panel.Anim_Dis(delta);
		board.Anim_Dis(delta);
		mlabel.Anim_Dis(delta);
		stuffBoard.Anim_Dis(delta);
		giftLabel.Anim_Dis(delta);
	}

	@Override
	public void Anim_VIS() {
		panel.Anim_VIS();
		board.Anim_VIS();
		mlabel.Anim_VIS();
		stuffBoard.Anim_VIS();
		giftLabel.Anim_VIS();
	}
}

/*
 * Builds and runs the results screen shown after a round: a panel with two coin buttons (one to
 * the menu screen, one to the game screen), boards, money labels, the money plot taken from main,
 * and a badge for the current coin. show() picks one appearance animation and at most one alert
 * for main.chan, chosen from main.data.last_score and the records. Each frame, redraw() draws the
 * parts and then fades in the score text and the badge with panel.alpha. resizeH() and resizeW()
 * recompute every size from panel.r, and the Anim_* methods forward each animation phase to every
 * part in the same order.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.PlayerData;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDMoneyHollowLabel;
import org.midetia.omegacoin.screens.special.NDMoneyLabel;
import org.midetia.omegacoin.screens.special.NDMoneyShortLabel;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.special.NDScoreBoard;
import org.midetia.omegacoin.screens.special.NDStuffBoard;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;
import org.midetia.omegacoin.screens.wingame.plot.MoneyPlot;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

public class WinGameResults extends AbstractNDScreen {

	/**
	 * Text alpha used in redraw(), recomputed from panel.alpha on every frame where it is above
	 * 0.75.
	 */
	float fadeAlpha;

	NDPanel panel;
	NDBoard board;
	NDScoreBoard sboard;
	NDStuffBoard stuffBoard;
	NDMoneyLabel label;
	NDMoneyHollowLabel mlabel;
	NDMoneyShortLabel giftLabel;

	/**
	 * Side length and lower-left corner of the coin badge, set only by resizeH() and resizeW().
	 */
	float badgeSize, badgeX, badgeY;

	/**
	 * Shared with main rather than built here, so the plot drawn on this screen is main.moneyPlot
	 * itself.
	 */
	public MoneyPlot moneyPlot;

	public WinGameResults(OmegaCoinStarter main) {
		super(main);
		screenName = "WinGameResults";

		moneyPlot = main.moneyPlot;


		NDCoinButton[] coin = new NDCoinButton[2];

		coin[0] = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){
			@Override
			public void Do() {
				setScreen(WinGameResults.this.main.menu, true);
			}
		});
		coin[1] = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){
			@Override
			public void Do() {
				setScreen(WinGameResults.this.main.game, true);
			}
		});

		// The button array order matters: index 0 leads to the menu and index 1 to the game, and
		// keyDown() relies on index 1.
		panel = new NDPanel(coin, new byte[]{0, 2, 0, 0});

		panel.coin[0].setTextures(5,5, main);
		panel.coin[1].setTextures(52,5, main);
		panel.is_left = true;
		panel.is_right = true;

		board = new NDBoard();
		board.is_full = true;

		sboard = new NDScoreBoard();
		sboard.is_shade = true;
		sboard.is_full = false;

		stuffBoard = new NDStuffBoard(this);
		stuffBoard.type = 1;
		label = new NDMoneyLabel();
		mlabel = new NDMoneyHollowLabel();
		giftLabel = new NDMoneyShortLabel();
		giftLabel.isPlus = true;
	}


	@Override
	public void show() {
		super.show();

		// The rare appearance animation is possible only while getTyanState() is false, with a
		// chance of 0.001 on each show; otherwise the normal one is used.
		if (!main.data.getTyanState() && Math.random() < 0.001f){
			main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_STUPID);
		}else main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);
		main.chan.startAnimation();

		// Runs before the alert checks below, on every show, so the plot is sized for the latest
		// data.
		moneyPlot.updatePlotSize();

		// The branches form a single chain, so at most one alert is set; the plain alert needs a
		// score above 10 and a 0.75 chance, and the record alerts need a score above 16.
		if (main.data.last_score >= 65536.453125){
			main.chan.setAlert(115, 3, 0.1f);
			main.chan.setBody(4);
		} else if (main.data.last_score > 16 && main.data.getRecord() == main.data.last_score){
			main.chan.setAlert(main.lang.getFLid(4), 3, 0.1f); //new record
		} else if (main.data.last_score > 16 && main.data.last_score == main.data.records[main.data.current_coin]){
			main.chan.setAlert(main.lang.getFLid(5), 3, 0.1f); //coin record
		} else if (main.data.last_score > 10 && Math.random() < 0.75){
			main.chan.setAlert(main.lang.getFLid(6), 3, 0.1f);
		}
	}

	@Override
	protected void redraw(SpriteBatch batch) {
		panel.redraw(batch, this);
		board.redraw(batch, this);
		sboard.redraw(batch, this);
		moneyPlot.redraw(batch);
		label.redraw(batch, this);
		mlabel.redraw(batch, this);
		giftLabel.redraw(batch, this);
		stuffBoard.redraw(batch, this, panel);


		// Text appears only in the last quarter of the fade: for example, panel.alpha 0.875 gives
		// fadeAlpha (0.875 - 0.75) * 4 = 0.5.
		if (panel.alpha > 0.75f) {
			fadeAlpha = (panel.alpha - 0.75f) * 4f;
			main.fontDrawer.font_2.setColor(1f, 1f, 1f, fadeAlpha);
			main.fontDrawer.font_1.setColor(1f, 1f, 1f, fadeAlpha);
			main.fontDrawer.font_3.setColor(1f, 1f, 1f, fadeAlpha);

			//score
			main.fontDrawer.font_1.draw(batch,
					PlayerData.getCompactScore(PlotScore.getRealScore(main.data.last_score)),
					w2 - panel.r * 0.75f, h - panel.r * 0.8f);

			//if record
			if (main.data.getRecord() == main.data.last_score) {
				//record
				main.fontDrawer.font_3.draw(batch,
						main.lang.get(2),
						w2 - panel.r * 1.2f,
						h2 + panel.r * 2.0f);
			} else if(main.data.last_score == main.data.records[main.data.current_coin]) {
				//coin record
				main.fontDrawer.font_3.draw(batch,
						main.lang.get(3),
						w2 - panel.r * 1.5f,
						h2 + panel.r * 2.0f);
			}


			// The three fonts are shared through main.fontDrawer, so they are set back to opaque
			// for whatever draws with them next.
			main.fontDrawer.font_2.setColor(1f, 1f, 1f, 1f);
			main.fontDrawer.font_1.setColor(1f, 1f, 1f, 1f);
			main.fontDrawer.font_3.setColor(1f, 1f, 1f, 1f);
		}

		// The badge alpha is panel.alpha squared, so it lags the panel: alpha 0.5 draws the badge
		// at 0.25.
		batch.setColor(1f, 1f, 1f, panel.alpha*panel.alpha);
		batch.draw(main.pack_05[0], badgeX, badgeY, badgeSize, badgeSize);
		batch.draw(main.re_pack[2], badgeX, badgeY, badgeSize, badgeSize);
		batch.setColor(C.COLOR_DYELLOW.r, C.COLOR_DYELLOW.g, C.COLOR_DYELLOW.b, panel.alpha*panel.alpha);
		batch.draw(main.ft_pack[main.data.current_coin], badgeX, badgeY, badgeSize, badgeSize);
		// The batch tint is shared, so it is reset to white for later draws.
		batch.setColor(Color.WHITE);
	}

	@Override
	protected void redraw_effect(SpriteBatch batch) {
		stuffBoard.redrawBefore(batch, this, panel);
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

		// While the stuff board is visible, a click left of w3 opens the gifts screen; panel.Click
		// above has already handled any coin hit.
		if (stuffBoard.isVisible && x < w3){
			setScreen(main.gifts, true);
		}
	}

	@Override
	public void Move(float x, float y) {
		super.Move(x, y);
		panel.Move(x, y);
	}

	@Override
	protected void resizeH() {
		// The panel is resized before every part that then reads panel.r or panel.sh.
		panel.resizeH(this);
		board.resizeH(this, panel);
		sboard.resize(this, panel.r, panel.sh);

		// The plot fills a 2r square centred on (w2, h2); with r = 100 it spans from (w2 - 100, h2
		// - 100), 200 wide and 200 high.
		moneyPlot.resize(w2 - panel.r,
				h2 - panel.r, panel.r*2, panel.r*2, panel.r/14f);

		stuffBoard.resize(this, panel);

		main.fontDrawer.resize_font1(panel.r*0.55f);
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font3(panel.r*0.25f);
		main.chan.resizeH(this);

		label.resize(this, panel.r, panel.sh);
		mlabel.resize(this, panel.r);
		giftLabel.resize(this, panel.r);
		// The y value works out to 0.25 * h2 - 0.7 * r: with h2 = 400 and r = 100 the label sits
		// at y = 30.
		giftLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);

		badgeSize = panel.r*0.75f;
		// The badge sits just past the plot's upper right corner: with r = 100 it starts at (w2 +
		// 107.5, h2 + 107.5) and is 75 wide.
		badgeX = w2 + panel.r + panel.r * 0.075f;
		badgeY = h2 + panel.r + panel.r * 0.075f;
	}

	@Override
	protected void resizeW() {
		// Same steps as resizeH(), but with the width-based panel and board calls; a change to one
		// should be mirrored in the other.
		panel.resizeW(this);
		board.resizeW(this, panel);
		sboard.resize(this, panel.r, panel.sh);

		moneyPlot.resize(w2 - panel.r,
				h2 - panel.r, panel.r*2, panel.r*2, panel.r/14f);

		stuffBoard.resize(this, panel);

		main.fontDrawer.resize_font1(panel.r*0.55f);
		main.fontDrawer.resize_font2(panel.r*0.25f);
		main.fontDrawer.resize_font3(panel.r*0.25f);
		main.chan.resizeW(this);


		label.resize(this, panel.r, panel.sh);
		mlabel.resize(this, panel.r);
		giftLabel.resize(this, panel.r);
		giftLabel.setPosition(w2 - panel.r, h2 - h2*0.5f*1.5f - panel.r*0.7f);

		badgeSize = panel.r*0.75f;
		badgeX = w2 + panel.r + panel.r * 0.075f;
		badgeY = h2 + panel.r + panel.r * 0.075f;
	}

	@Override
	public boolean keyDown(int keycode) {
		// Enter clicks the button that leads to the game screen; true is returned for every key.
		if (keycode == Input.Keys.ENTER) {
			panel.coin[1].Click();
		}
		return true;
	}

	@Override
	public void setLoad() {

	}

	@Override
	public void Anim_App(float delta) {
		panel.Anim_App(delta);
		board.Anim_App(delta);
		stuffBoard.Anim_App(delta);
		sboard.Anim_App(delta);
		moneyPlot.Anim_App(delta);
		label.Anim_App(delta);
		mlabel.Anim_App(delta);
		giftLabel.Anim_App(delta);
	}

	@Override
	public void Anim_Dis(float delta) {
		panel.Anim_Dis(delta);
		board.Anim_Dis(delta);
		stuffBoard.Anim_Dis(delta);
		sboard.Anim_Dis(delta);
		moneyPlot.Anim_Dis(delta);
		label.Anim_Dis(delta);
		mlabel.Anim_Dis(delta);
		giftLabel.Anim_Dis(delta);
	}

	@Override
	public void Anim_VIS() {
		panel.Anim_VIS();
		board.Anim_VIS();
		stuffBoard.Anim_VIS();
		sboard.Anim_VIS();
		moneyPlot.Anim_VIS();
		label.Anim_VIS();
		mlabel.Anim_VIS();
		giftLabel.Anim_VIS();
	}
}

/*
 * Plays the dance sequence: show starts the character's dance animation and a new music track
 * without looping, and update switches to the result screen when that track stops. A pause coin
 * sets isGoingtoBeON and asks for a screen change with null, after which startAnimation uses the
 * two flags to turn the pause overlay on or off. While paused, all input, drawing and animation go
 * to the DancePause overlay; otherwise they go to the pause coin. hide puts back the looping music
 * and the character's normal state.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;

public class WinFinalDance extends AbstractNDScreen {

	public WinFinalDance(OmegaCoinStarter m) {
		super(m);
		screenName = "WinFinalDance";

		pause = new DancePause(this);

		pause_coin = new NDCoinButton(this, new NDCoinButton.CoinClickDo(){ public void Do(){
			// The flag is set before setScreen so that startAnimation can see it and switch to the
			// paused state.
			isGoingtoBeON = true;
			setScreen(null, false);
            }});
		pause_coin.setTextures(6, 5, m);
		
		pause_coin.is_shade = false;
	}

	DancePause pause;

	NDCoinButton pause_coin;

	boolean isPaused = false;
	public boolean isGoingtoBeOff = false;
	boolean isGoingtoBeON = false;

	@Override
	public void setLoad() { }

	@Override
	public void show() {
		super.show();
		
		// All three flags are cleared on each entry so a pause left over from a previous dance is
		// not carried into this one.
		isPaused = false;
		isGoingtoBeOff = false;
		isGoingtoBeON = false;
		
		main.data.setTyanState(false);
		main.musicPlayer.music_lock = false;
		main.musicPlayer.setLoop(false);
		main.musicPlayer.setPlayNew();

		main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_DANCE);
		main.chan.startAnimation();
	}

	@Override
	public void startAnimation() {
		// The unpause flag is checked first, so if both flags are set the dance resumes and
		// isGoingtoBeON stays set.
		if (isGoingtoBeOff){
			isGoingtoBeOff = false;
			isPaused = false;
		} else if (isGoingtoBeON){
			isGoingtoBeON = false;
			isPaused = true;
		}
	}

	@Override
	public void update(float delta) {
		// The screen ends by watching the music. A track that stops for any reason leads to the
		// result screen.
		if (!main.musicPlayer.isPlaying) setScreen(main.gameresult, false);
		
		if (isPaused) pause.update(delta);
		else pause_coin.update(delta);
	}

	@Override
	protected void redraw(SpriteBatch batch) {
		pause_coin.redraw(batch, main);
	}
	
	@Override
	protected void redraw_effect(SpriteBatch batch) {
		// The pause overlay is drawn in the effect pass, over the pause coin drawn in redraw.
		if (isPaused) pause.redraw(batch, this);
	}

	@Override
	public void hide() {
		super.hide();
		main.musicPlayer.setLoop(true);
		main.data.unlockAchievement(3, main);

		// Music continues after the dance only if the player's stored setting has it playing.
		if (!main.data.music_isPlaying) main.musicPlayer.setPlay(false);
		main.chan.stopAnimation();
		main.chan.setBody(4);
	}


	@Override
	public void Click(float X, float Y) {
		super.Click(X, Y);
		if (isPaused) pause.Click(X, Y);
		else pause_coin.isClick(X, Y);
	}

	@Override
	public void Move(float X, float Y) {
		super.Move(X, Y);
		if (isPaused) pause.Move(X, Y);
		else pause_coin.isMove(X, Y);
	}

	@Override
	protected void resizeH() {
		pause.resizeH(this);

		// The pause overlay is resized first because the coin's position and size come from its
		// panel radius, which places the coin one radius in from the right and top edges.
		pause_coin.setSize(w - pause.panel.r,
				h - pause.panel.r, pause.panel.r, 0);
	}

	@Override
	protected void resizeW() {
		pause.resizeW(this);

		pause_coin.setSize(w - pause.panel.r,
				h - pause.panel.r, pause.panel.r, 0);
	}

	@Override
	public boolean keyDown(int keycode) {
		// With the pause overlay closed, false lets key presses pass on unhandled.
		return (isPaused ? pause.keyDown(keycode) : false);
	}

	@Override
	public void Anim_App(float animFac) {
		if (isPaused) pause.Anim_App(animFac);
		else pause_coin.Anim_App(animFac);
	}

	@Override
	public void Anim_Dis(float animFac) {
		if (isPaused) pause.Anim_Dis(animFac);
		else pause_coin.Anim_Dis(animFac);
	}

	@Override
	public void Anim_VIS() {
		if (isPaused) pause.Anim_VIS();
		else pause_coin.Anim_VIS();
	}

}

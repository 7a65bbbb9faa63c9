/*
 * Builds the pause overlay from a six-coin panel and a help panel, and passes animation, drawing,
 * resize and input on to them. show, and each frame of the appear animation, copies the player's
 * sound and music flags into temp_isSound and temp_isMusic and mirrors them onto the two toggle
 * coins, where a pressed coin means that channel is off. A music toggle takes effect at once, but
 * a sound toggle only when the pause is left. The leave buttons compare the music coin with the
 * copy to choose between restoring and keeping the change, then move the game to the countdown or
 * the stopped state.
 */
package org.midetia.omegacoin.screens.wingame;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDCoinButton.CoinClickDo;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;

public class GamePause {
	
	WinGame game;
	NDPanel panel;
	GameHelpPanel hpanel;
	
	public GamePause(final WinGame game){
		this.game = game;
		
		// The rest of the class reaches these buttons through panel.coin by position in this
		// array, so reordering them changes what every index below refers to.
		NDCoinButton[] buttons = new NDCoinButton[]{
		// 0. Help			
		new NDCoinButton(game,new CoinClickDo() {
			public void Do() {
				game.main.chan.setAlert(game.main.lang.getFLid(0), 1);
			}
		}),
		// 1. Continue, restoring the previous sound settings
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			game.main.data.sound_isPlaying = temp_isSound;
			
			// The coin started as !temp_isMusic, so equality means the player toggled music during
			// the pause and only then is the copy written back. Example: music on, coin unpressed;
			// one toggle presses it and stops music; true == true, so music is turned back on.
			if(temp_isMusic==panel.coin[5].is_press)
				game.main.data.setMusic_isPlaying(temp_isMusic,game.main);
			
			
			game.setNextState(C.STATE_START_COUNT);
			game.setStartCount();
		}}),
		// 2. Continue with the new sound settings
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			// Sound is never applied while paused, so the coin's state is committed here; an
			// unpressed coin means sound on.
			game.main.data.sound_isPlaying = !panel.coin[4].is_press;
			
			// When music was toggled, this sets the same value, !temp_isMusic, that button 5
			// already applied while paused.
			if(temp_isMusic==panel.coin[5].is_press)
				game.main.data.setMusic_isPlaying(!temp_isMusic,game.main);
			
			game.setNextState(C.STATE_START_COUNT);
			game.setStartCount();
		}}),
		// 3. Restart
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			// Keeps the new sound and music settings as Continue does, but moves to the stopped
			// state instead of the countdown.
			game.main.data.sound_isPlaying = !panel.coin[4].is_press;
			
			if(temp_isMusic==panel.coin[5].is_press)
				game.main.data.setMusic_isPlaying(!temp_isMusic,game.main);
			
			game.setNextState(C.STATE_STOPPED);
			game.main.chan.setAlert(52, 1);
		}}),
		// 4. Enable/Disable Sound
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			// Only flips the coin; the sound flag is written when one of the leave buttons runs.
			panel.coin[4].is_press = !panel.coin[4].is_press;
		}}),
		// 5. Enable/Disable Music
		new NDCoinButton(game,new CoinClickDo() {public void Do() {
			panel.coin[5].is_press = !panel.coin[5].is_press;
			// Music follows the coin at once: pressed stops it, unpressed starts it.
			game.main.data.setMusic_isPlaying(!panel.coin[5].is_press, game.main);
		}})
		};
		
		panel = new NDPanel(buttons,new byte[]{1, 2, 1, 2});
		
		panel.coin[0].setTextures(7, 10, game.main);
		panel.coin[1].setTextures(5, 5, game.main);	
		panel.coin[2].setTextures(4, 5, game.main);
		panel.coin[3].setTextures(52, 5, game.main);
		
		panel.coin[4].setTextures(10, 5, game.main);	
		panel.coin[5].setTextures(11, 5, game.main);
		
		panel.is_left = true;
		panel.is_right = true;
		
		hpanel = new GameHelpPanel();
	}
	
	/**
	 * The restart coin looks pressed and ignores clicks until realese_restart clears both flags
	 * again.
	 */
	public void block_restart(){
		panel.coin[3].is_clickable = false;
		panel.coin[3].is_press = true;
	}
	public void realese_restart(){
		panel.coin[3].is_clickable = true;
		panel.coin[3].is_press = false;
	}
	/**
	 * Copy of the flags taken on entering the pause; Continue restores sound and, if toggled,
	 * music from it.
	 */
	boolean temp_isMusic = false, temp_isSound = false;
	public void show() {
		// Pressed means off, so the coins show the negation of the stored flags.
		panel.coin[5].is_press = !game.main.data.music_isPlaying;
		panel.coin[4].is_press = !game.main.data.sound_isPlaying;
		
		temp_isMusic = game.main.data.music_isPlaying;
		temp_isSound = game.main.data.sound_isPlaying;
	}

	public void Anim_App(float deltaTime) {
		// Repeats show on every appear frame, so the copy and the coins follow the stored flags
		// until the appear animation ends.
		panel.coin[5].is_press = !game.main.data.music_isPlaying;
		panel.coin[4].is_press = !game.main.data.sound_isPlaying;
		
		temp_isMusic = game.main.data.music_isPlaying;
		temp_isSound = game.main.data.sound_isPlaying;
		
		panel.Anim_App(deltaTime);
		hpanel.Anim_App(deltaTime);
	}
	public void Anim_Dis(float deltaTime) {
		panel.Anim_Dis(deltaTime);
		hpanel.Anim_Dis(deltaTime);
	}
	public void Anim_VIS() {
		panel.Anim_VIS();
		hpanel.Anim_VIS();
	}

	public void redraw(SpriteBatch sp,AbstractNDScreen scr) {
		// The help panel is drawn after the coin panel, so it lies on top of it.
		panel.redraw(sp, scr);
		hpanel.redraw(sp, scr);
	}

	public void update(float deltaTime) {
		// Only the coin panel gets per-frame updates; the help panel receives just the animation
		// and resize calls.
		panel.update(deltaTime);
	}

	public void Click(float x, float y) {
		panel.Click(x, y);
		
		// Clicks to the right of 2*w3+r3 also start chan's jump animation, whatever the panel did
		// with the click.
		if(x>((game.w3*2)+game.r3)){
			game.main.chan.setAnimationList(ChanAnimationCollection.ANIMATION_PAT_JUMP);
			game.main.chan.startAnimation();
		}
	}

	public void Move(float x, float y) {
		panel.Move(x,y);
	}
	
	public void resizeH(AbstractNDScreen screen) {
		panel.resizeH(screen);
		hpanel.resizeH(screen);
	}
	public void resizeW(AbstractNDScreen screen) {
		panel.resizeW(screen);
		hpanel.resizeW(screen);
	}
	
	/**
	 * Enter acts as Continue with the new settings; every key is reported as handled.
	 */
	public boolean keyDown(int keycode) {
		switch(keycode){
		case Keys.ENTER:
			panel.coin[2].Click();break;
		}
		
		return true;
	}
}

/*
 * Shows a logo that fades in and out, then moves on to the first screen the player sees. setLoad
 * queues the texture with the asset manager, and show fetches it, so loading must finish before
 * show runs. show also sets one-second timings, and Anim_App and Anim_Dis drive the sprite's
 * alpha. When the fade-in completes, Anim_VIS immediately requests the next screen, and hide
 * unloads the texture and starts the character's animation and alert.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;

public class WinCompanyIntro extends AbstractNDScreen{

	public WinCompanyIntro(OmegaCoinStarter m) {
		super(m);
		screenName = "WinCompanyIntro";
		img1 = new Sprite();
	}

	Sprite img1;

	@Override
	public void show() {
		super.show();
		
		Texture tx = main.assmang.get("ico_dtg.png", Texture.class);
		tx.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		img1.setRegion(tx);
		// The alpha starts at zero so the logo does not flash at full opacity before Anim_App
		// begins raising it.
		img1.setAlpha(0);

	    setAnimationTime(1, 1, 1);
	    
	    main.soundPlayer.play(2);
	}
	
	@Override
	protected void update(float delta) {
	}

	@Override
	protected void resizeH() {
		// The logo is a square that is always centred. Its side is h2 or w3, depending on which
		// resize path runs.
		img1.setSize(h2, h2);
		img1.setCenter(w2, h2);
	}

	@Override
	protected void resizeW() {
		img1.setSize(w3, w3);
		img1.setCenter(w2, h2);
	}

	@Override
	protected void redraw(SpriteBatch batch) {
		img1.draw(batch);
	}

	@Override
	public void hide() {
		super.hide();
		// Unloads the logo so it does not stay in memory after leaving. show fetches it again, so
		// setLoad must run again before the next visit.
		main.assmang.unload("ico_dtg.png");
		main.chan.startAnimation();
		main.chan.setAlert(main.lang.getFLid(1), 1, 0.5f);
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void setLoad() {
		TextureLoader.TextureParameter tp = new TextureLoader.TextureParameter();
		tp.genMipMaps = false;
		tp.magFilter = Texture.TextureFilter.Linear;
		tp.minFilter = Texture.TextureFilter.Linear;
		main.assmang.load("ico_dtg.png", Texture.class, tp);
	}

	@Override
	public void Anim_App(float animFac) {
		img1.setAlpha(animFac);
	}

	@Override
	public void Anim_Dis(float animFac) {
		img1.setAlpha(1 - animFac);
	}

	@Override
	public void Anim_VIS() {
		// First-time players are sent to the character choice screen, and everyone else goes to
		// the main menu.
		if (main.data.help_mode == C.HELP_MODE_FIRST_RUN)
			setScreen(main.chooseChan, true);
		else setScreen(main.menu, true);
	}

}

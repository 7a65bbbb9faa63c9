/*
 * Settings screen with six coins: an alert, cancel, apply, a cycling type choice, and sound and
 * music toggles. show() copies the saved sound, music and type values into temp_* fields and sets
 * the toggles to match. The toggles change sound and playback at once, while data.music_isPlaying
 * changes only on leaving. Cancel uses the temp_* copies to undo those changes, and apply keeps
 * the new state and saves.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;

public class WinSettings extends AbstractNDScreen {

    NDPanel panel;

    /**
     * Snapshot of the settings taken in show(), used by cancel to restore them and by both exits
     * to detect a changed music toggle.
     */
    boolean temp_isMusic = false, temp_isSound = false;
    int temp_tyan_type = 0;


    public WinSettings(OmegaCoinStarter main) {
        super(main);
        screenName = "WinSettings";

        NDCoinButton[] coin = new NDCoinButton[] {
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Shows an alert with a localized string, at level 1.
                        WinSettings.this.main.chan.setAlert(WinSettings.this.main.lang.getFLid(0), 1);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Cancel restores sound directly from the snapshot; no Save call is made
                        // here.
                        WinSettings.this.main.data.sound_isPlaying = temp_isSound;

                        // A pressed music toggle means music off, so matching temp_isMusic shows
                        // it was flipped: music on at show (true) and the toggle now pressed
                        // (true) restores music to true.
                        if (temp_isMusic == panel.coin[5].is_press) {
                            WinSettings.this.main.data.setMusic_isPlaying(temp_isMusic, WinSettings.this.main);
                        }
                        // The type is restored only when it differs, and the icon changes only if
                        // setReload accepts it.
                        if (temp_tyan_type != WinSettings.this.main.data.getTyan_type()) {
                            if (WinSettings.this.main.chan.setReload(temp_tyan_type)) {
                                setTyanType(temp_tyan_type);
                            }
                        }

                        setScreen(WinSettings.this.main.menu, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Apply stores the inverse of the sound toggle: a pressed toggle means
                        // sound off.
                        WinSettings.this.main.data.sound_isPlaying = !panel.coin[4].is_press;

                        // Same flip test as cancel, but the new state !temp_isMusic is kept
                        // instead of the old one.
                        if (temp_isMusic == panel.coin[5].is_press) {
                            WinSettings.this.main.data.setMusic_isPlaying(!temp_isMusic, WinSettings.this.main);
                        }

                        // Only this exit saves; cancel leaves the saved file untouched.
                        WinSettings.this.main.Save();

                        setScreen(WinSettings.this.main.menu, true);
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Cycles the type 0, 1, 2, then back to 0; setTyanType updates the icon
                        // only when setReload returns true.
                        int type;
                        if (WinSettings.this.main.data.getTyan_type() == 2) type = 0;
                        else type = WinSettings.this.main.data.getTyan_type() + 1;

                        if (WinSettings.this.main.chan.setReload(type)) {
                            setTyanType(type);
                        }
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        // Sound takes effect at once; the pressed state and the flag are always
                        // opposite.
                        panel.coin[4].is_press = !panel.coin[4].is_press;
                        WinSettings.this.main.data.sound_isPlaying = !panel.coin[4].is_press;
                    }
                }),
                new NDCoinButton(this, new NDCoinButton.CoinClickDo() {
                    @Override
                    public void Do() {
                        panel.coin[5].is_press = !panel.coin[5].is_press;
                        // Only the player is switched here; data.music_isPlaying is left to apply
                        // or cancel.
                        WinSettings.this.main.musicPlayer.setPlay(!panel.coin[5].is_press);
                    }
                }),
        };

        panel = new NDPanel(coin, new byte[] {1, 2, 1, 2});

        panel.coin[0].setTextures(0, 10, main);

        panel.coin[1].setTextures(5, 5, main);
        panel.coin[2].setTextures(4, 5, main);
        panel.coin[3].setTextures(13, 5, main);

        panel.coin[4].setTextures(10, 5, main);
        panel.coin[5].setTextures(11, 5, main);
    }

    @Override
    public void show() {
        super.show();

        // Toggles start from the saved values; pressed means off.
        panel.coin[5].is_press = !main.data.music_isPlaying;
        panel.coin[4].is_press = !main.data.sound_isPlaying;

        // The snapshot is retaken on every show, so cancel restores to the state of the latest
        // visit.
        temp_isMusic = main.data.music_isPlaying;
        temp_isSound = main.data.sound_isPlaying;
        temp_tyan_type = main.data.getTyan_type();

        setTyanType(main.data.getTyan_type());
    }

    public void setTyanType(int type) {
        // Maps type 0, 1, 2 to textures 13, 14, 12; any other value leaves the current icon.
        if (type == 0) panel.coin[3].setTextures(13, 5, main);
        else if (type == 1) panel.coin[3].setTextures(14, 5, main);
        else if (type == 2) panel.coin[3].setTextures(12, 5, main);
    }

    @Override
    public void setLoad() {

    }

    @Override
    protected void redraw(SpriteBatch spriteBatch) {

        panel.redraw(spriteBatch, this);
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
    }

    @Override
    public void Move(float x, float y) {
        super.Move(x, y);
        panel.Move(x, y);
    }

    @Override
    protected void resizeH() {
        panel.resizeH(this);
    }

    @Override
    protected void resizeW() {
        panel.resizeW(this);
    }

    @Override
    public boolean keyDown(int keycode) {
        super.keyDown(keycode);
        // ENTER triggers coin 2, the apply-and-save button, rather than the first coin.
        if (keycode == Input.Keys.ENTER) panel.coin[2].Click();
        return true;
    }

    @Override
    public void Anim_App(float dt) {
        panel.Anim_App(dt);
    }

    @Override
    public void Anim_Dis(float dt) {
        panel.Anim_Dis(dt);
    }

    @Override
    public void Anim_VIS() {
        panel.Anim_VIS();
    }
}

/*
 * Loads twelve sound effects once at construction and plays them by index, but only while the
 * player data's sound flag is on. The flag is read on every play call, so toggling it in
 * PlayerData applies to the next sound at once. dispose releases every loaded sound.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundPlayer {
    /**
     * The index is the id callers pass to play, for example 5 when the tyan type changes and 7
     * after a coin purchase.
     */
    Sound[] sound = new Sound[12];
    PlayerData playerdata;
    public SoundPlayer(PlayerData playerdata){

        this.playerdata = playerdata;

        sound[0] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_fire.mp3"));
        sound[1] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_ice.mp3"));
        sound[2] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_intro.mp3"));
        sound[3] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_jump_connection.mp3"));
        sound[4] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_player_appear.mp3"));
        sound[5] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_player_switch.mp3"));
        sound[6] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_coin_click.mp3"));
        sound[7] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_coin_buy.mp3"));
        sound[8] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_stuff_eaten.mp3"));
        sound[9] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_energy_full.mp3"));
        sound[10] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_game_lose.mp3"));
        sound[11] = Gdx.audio.newSound(Gdx.files.internal("sounds/sfx_game_win.mp3"));
    }
    public void play(int id){
        if(playerdata.sound_isPlaying) sound[id].play();
    }
    public void dispose(){
        // Each Sound holds native audio resources, so this must run once, when the player is no
        // longer used.
        for (Sound s : sound) s.dispose();
    }
}

/*
 * Plays one of three background tracks and crossfades between them when the game changes state.
 * setState moves the current track into last_music, selects the new one and, if playback is on,
 * starts it silent at the old track's offset. update must run every frame to ramp the volumes and
 * finally stop the old track. setPlay and setPlayNew pause, resume or restart the current track.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicPlayer {
    
    Music music_game;
    Music music_menu;
    Music music_result;
    
    public boolean isPlaying = false;
    public boolean music_lock = false;
    public final float sound_level = 1;
    
    Music music;
    Music last_music;
    
    private float change_timer = C.MUSIC_TIMER_DURATION;
    private boolean isChanging = false;
    
    private int state = C.MUSIC_STATE_NONE;
    /**
     * Offset saved on pause or when a crossfade drops the old track; resuming starts from it.
     */
    private float position;
    
    public MusicPlayer()
    {
        music_game = Gdx.audio.newMusic(Gdx.files.internal("music/game.mp3"));
        music_menu = Gdx.audio.newMusic(Gdx.files.internal("music/menu.mp3"));
        music_result = Gdx.audio.newMusic(Gdx.files.internal("music/result.mp3"));
        
        // Starts locked, so play requests are ignored until a caller clears the public music_lock.
        music_lock = true;
    }
    
    public void setPlayNew()
    {
        if(music_lock) return;
        if(music == null) return;
        isPlaying = true;
        music.play();
        // Restarts from zero, unlike setPlay(true), which resumes from the saved position.
        music.setPosition(0);
        music.setVolume(1);
    }
    
    public void setPlay(boolean play)
    {
        // Only starting is blocked by the lock; pausing still works and clears isPlaying.
        if(music_lock && play) return;
        isPlaying = play;
        if(music == null) return;
        if(play)
        {
            music.play();
            music.setPosition(position);
            music.setVolume(1);
        }
        else
        {
            music.pause();
            position = music.getPosition();
        }
    }
    
    public void update(float deltaTime)
    {
        if(music != null)
        {
            // A track that reached its end reports not playing, so the flag is cleared to match.
            if(!music.isPlaying() && isPlaying)
            {
                isPlaying = false;
            }
        }
        if(!isChanging) return;
        
        change_timer -= deltaTime/C.MUSIC_TIMER_DURATION;
        
        // Crossfade finished or interrupted: drop the previous track
        if( (change_timer <= 0) || !isPlaying)
        {
            if(last_music != null) {
                last_music.setVolume(0);
                last_music.stop();
                position = last_music.getPosition();
                last_music = null;
            }
            if(music != null) {
                music.setVolume(1);
            }
            change_timer = C.MUSIC_TIMER_DURATION;
            isChanging = false;
            return;
        }
        
        // At timer 0.25 with sound_level 1, the new track plays at 0.75 and the old one at 0.25.
        if(music!=null)music.setVolume((1-change_timer) * sound_level);
        if(last_music!=null)last_music.setVolume((change_timer) * sound_level);
    }
    
    public void setState(int n)
    {
        // Repeating the current state or passing a value outside the MENU to RESULT range starts
        // no crossfade.
        if(state == n || n < C.MUSIC_STATE_MENU || n > C.MUSIC_STATE_RESULT) return;
        if(music != null) last_music = music;
        
        state = n;
        isChanging = true;
        
        if(n == C.MUSIC_STATE_GAME)
        {
            music = music_game;
        }
        if(n == C.MUSIC_STATE_MENU) 
        {
            music = music_menu;
        }
        if(n == C.MUSIC_STATE_RESULT) 
        {
            music = music_result;
        }
        // When playback is off, the track is only swapped, and the next update ends the crossfade
        // because isPlaying is false.
        if(isPlaying){
            music.play();
            music.setVolume(0);
            float pos = 0;
            // Leaving the menu 12 seconds in starts the game track at 12 seconds.
            if(last_music != null) pos = last_music.getPosition();
            else pos = position;
            music.setPosition(pos);
            }
    }
    
    public void setLoop(boolean b)
    {
        music_game.setLooping(b);
        music_menu.setLooping(b);
        music_result.setLooping(b);
    }
}

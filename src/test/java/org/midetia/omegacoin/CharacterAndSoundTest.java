/*
 * Drives music, sounds and the character's animation lists from the menu of a returning user. Each
 * test restarts from seeded storage, waits for the menu, then steps frames at 1/60 s and reads
 * private state through reflection where no getter exists.
 */
package org.midetia.omegacoin;

import org.junit.Test;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;

import static org.junit.Assert.*;

public class CharacterAndSoundTest extends GameTestBase {
    @Test
    public void eachCharacterHasItsTrackAndAChangeCrossFadesToIt() {
        restartAsReturningUser(0);
        until(game.menu);
        // track() throws an AssertionError when no track was created for that file name, so this
        // line also checks that both tracks were loaded.
        FakeMusic first = track("game.mp3"), third = track("result.mp3");
        assertTrue(first.isPlaying());

        // The type change starts the new track at once at volume 0, so the whole cross-fade
        // happens over the frames that follow.
        game.data.setTyan_type(2);
        assertTrue(third.isPlaying());
        assertEquals(0, third.getVolume(), 0);
        // After 30 frames both tracks sit at 0.5 within 0.05. After 40 more, the old track has
        // stopped and the new one is at exactly full volume.
        frames(30);
        assertEquals(0.5f, third.getVolume(), 0.05f);
        assertEquals(0.5f, first.getVolume(), 0.05f);
        frames(40);
        assertFalse(first.isPlaying());
        assertEquals(1, third.getVolume(), 0);

        // The position is zeroed while playback is off, yet it reads 2.5 after resuming, so the
        // music player must set the saved position back itself.
        third.setPosition(2.5f);
        game.musicPlayer.setPlay(false);
        assertFalse(third.isPlaying());
        third.setPosition(0);
        game.musicPlayer.setPlay(true);
        assertTrue(third.isPlaying());
        assertEquals(2.5f, third.getPosition(), 0);
    }

    @Test
    public void soundsPlayOnlyWhileTheSoundFlagIsOn() {
        restartAsReturningUser(0);
        until(game.menu);
        // Clearing first makes the later list comparison exact. With the flag off, play(6) must
        // record nothing. With it on, the coin click must record exactly one sound.
        soundsPlayed.clear();
        game.data.sound_isPlaying = false;
        game.soundPlayer.play(6);
        assertTrue(soundsPlayed.isEmpty());
        game.data.sound_isPlaying = true;
        click(panel(game.menu).coin[1]);
        assertEquals(java.util.List.of("sfx_coin_click.mp3"), soundsPlayed);
    }

    @Test
    public void everyAnimationListPlaysAndTheShortOnesEndWithTheCharacterShown() {
        restartAsReturningUser(0);
        until(game.menu);
        // Runs every list from 0 through ANIMATION_EATING inclusive for 240 frames each and
        // requires that the chosen list was not replaced meanwhile.
        for (int list = 0; list <= ChanAnimationCollection.ANIMATION_EATING; list++) {
            game.chan.setAnimationList(list);
            game.chan.startAnimation();
            frames(240);
            assertEquals(list, game.chan.getAnimationList());
        }
        // Each of these three lists gets 300 frames and must end with the character visible and at
        // xf 0.67, within 0.01.
        for (int list : new int[]{ChanAnimationCollection.ANIMATION_APPEARING_STUPID,
                ChanAnimationCollection.ANIMATION_PAT_JUMP, ChanAnimationCollection.ANIMATION_EATING}) {
            game.chan.setAnimationList(list);
            game.chan.startAnimation();
            frames(300);
            assertTrue(game.chan.getVisual_State() > C.CHAN_VISUAL_STATE_INVISIBLE);
            assertEquals(0.67f, game.chan.xf, 0.01f);
        }
    }

    @Test
    public void theDefaultListAppearsStaysAndLeaves() {
        restartAsReturningUser(0);
        until(game.menu);
        game.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);
        game.chan.startAnimation();
        // The breathing state must still hold 300 frames after the stay is reached. Only stopLoop
        // lets the character leave, and it must be invisible within 240 frames.
        untilCharacterStays();
        assertEquals(C.CHAN_VISUAL_STATE_BREATH, game.chan.getVisual_State());
        frames(300);
        assertEquals(C.CHAN_VISUAL_STATE_BREATH, game.chan.getVisual_State());
        game.chan.stopLoop();
        frames(240);
        assertEquals(C.CHAN_VISUAL_STATE_INVISIBLE, game.chan.getVisual_State());
    }

    @Test
    public void theCharacterReloadsOnATypeChangeAndShowsItsAlerts() {
        restartAsReturningUser(0);
        until(game.menu);
        game.chan.setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);
        game.chan.startAnimation();
        untilCharacterStays();
        // Type 0 is already loaded, so setReload(0) returns false, while setReload(2) returns
        // true. After 120 frames the saved type is 2 and the character is breathing again.
        assertFalse(game.chan.setReload(0));
        assertTrue(game.chan.setReload(2));
        frames(120);
        assertEquals(2, game.data.getTyan_type());
        assertEquals(C.CHAN_VISUAL_STATE_BREATH, game.chan.getVisual_State());

        game.chan.setAlert(60, 2);
        // Reads the private alerts array inside textAlertsHolder by reflection; at least one alert
        // must be visible after setAlert.
        Object[] alerts = field(field(game.chan, "textAlertsHolder"), "alerts");
        boolean shown = false;
        for (Object alert : alerts) shown |= ((org.midetia.omegacoin.screens.special.Animated) alert).isVisible();
        assertTrue(shown);
    }
}

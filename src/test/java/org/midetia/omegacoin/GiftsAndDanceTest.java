/*
 * Drives the gifts screen and the dance screen through simulated touches, keys and frame steps,
 * then checks game.data, the character's animation, played sounds and the music track. The gift
 * tests share toGifts, which stocks two item counts before opening the screen. The dance tests
 * enter from the menu with the N key.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Input;

import org.junit.Test;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.special.NDStuffBoard;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

import static org.junit.Assert.*;

public class GiftsAndDanceTest extends GameTestBase {
    private void toGifts() {
        // Starting money is 0, so any money after feeding comes only from eaten items.
        restartAsReturningUser(0);
        until(game.menu);
        // Three of item 2 and one of item 5, so tests can tell one item's count from the other's
        // and add their prices.
        game.data.stuff[2] = 3;
        game.data.stuff[5] = 1;
        click(panel(game.menu).coin[3]);
        until(game.gifts);
    }

    @Test
    public void aYummyDraggedToTheCharacterIsEatenForItsPrice() {
        toGifts();
        NDStuffBoard.StuffPoint item = null;
        for (NDStuffBoard.StuffPoint p : (NDStuffBoard.StuffPoint[]) field(field(game.gifts, "stuffBoard"), "stuff"))
            if (p.id == 2) item = p;
        // The touch lands 20 pixels inside the item's position; 720 - y turns the board's upward y
        // into touch coordinates, which grow downward from the top of the screen.
        float x = (float) field(item, "posX") + 20, y = (float) field(item, "posY") + 20;
        game.touchDown((int) x, (int) (720 - y), 0, Input.Buttons.LEFT);
        assertEquals(2, (int) field(game.gifts, "focus"));
        // Ten 60-pixel steps move the touch 600 pixels to the right, with three frames between
        // steps so each drag step is processed.
        for (int i = 1; i <= 10; i++) {
            game.touchDragged((int) (x + i * 60), (int) (720 - y), 0);
            frames(3);
        }
        game.touchUp((int) (x + 600), (int) (720 - y), 0, Input.Buttons.LEFT);
        // Eating runs over several frames, so this waits up to 300 frames for all three to be
        // gone.
        for (int i = 0; i < 300 && game.data.stuff[2] > 0; i++) frames(1);

        assertEquals(0, game.data.stuff[2]);
        // Money started at 0, so it must equal three times the item's price.
        assertEquals(PlotScore.getRealScore(CPrices.STUFF[2]) * 3, PlotScore.getRealScore(game.data.money), 1e-3);
        assertEquals(ChanAnimationCollection.ANIMATION_EATING, game.chan.getAnimationList());
        assertTrue(soundsPlayed.contains("sfx_stuff_eaten.mp3"));
        // Only the dragged item was fed, so item 5 keeps its count.
        assertEquals(1, game.data.stuff[5]);
    }

    @Test
    public void giftAllFeedsEveryYummy() {
        toGifts();
        NDPanel gifts = panel(game.gifts);
        assertTrue(gifts.coin[1].is_clickable);
        click(gifts.coin[1]);
        // Allows up to 600 frames for all four items to be eaten.
        for (int i = 0; i < 600 && game.data.getStuffSum() > 0; i++) frames(1);
        assertEquals(0, game.data.getStuffSum(), 0);
        float worth = PlotScore.getRealScore(CPrices.STUFF[2]) * 3 + PlotScore.getRealScore(CPrices.STUFF[5]);
        assertEquals(worth, PlotScore.getRealScore(game.data.money), worth * 1e-4);
        // Two more frames with nothing left turn the gift-all coin off.
        frames(2);
        assertFalse(gifts.coin[1].is_clickable);
    }

    @Test
    public void theDancePausesResumesAndLeavesWhenItsTrackEnds() {
        restartAsReturningUser(0);
        until(game.menu);
        key(Input.Keys.N);
        until(game.dance);
        FakeMusic song = track("game.mp3");
        assertTrue(song.isPlaying());
        // During the dance the track plays once so its end can be seen; after the dance the same
        // track loops again.
        assertFalse(song.isLooping());
        assertEquals(ChanAnimationCollection.ANIMATION_DANCE, game.chan.getAnimationList());

        NDCoinButton pause = field(game.dance, "pause_coin");
        click(pause);
        frames(30);
        assertTrue(field(game.dance, "isPaused"));
        NDPanel dancePause = field(field(game.dance, "pause"), "panel");
        click(dancePause.coin[1]);
        frames(30);
        assertFalse(field(game.dance, "isPaused"));

        // Ending the track ends the dance, shows the results and unlocks achievement 3.
        song.end();
        until(game.gameresult);
        assertTrue(game.data.achievements[3]);
        assertTrue(song.isLooping());
    }

    @Test
    public void leavingTheDancePauseGoesToTheResults() {
        restartAsReturningUser(0);
        until(game.menu);
        key(Input.Keys.N);
        until(game.dance);
        click(field(game.dance, "pause_coin"));
        frames(30);
        NDPanel dancePause = field(field(game.dance, "pause"), "panel");
        // On the pause panel, coin 2 leaves while coin 1 resumes.
        click(dancePause.coin[2]);
        until(game.gameresult);
    }
}

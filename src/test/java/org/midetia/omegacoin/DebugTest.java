/*
 * Sends debug key presses to the game and checks what each key changes: cheat flags in C, the help
 * mode, items and coins in player data, screen jumps, zoom, frame-time files and what a frame
 * draws. The cheat flags are static, so the @After in GameTestBase turns them off again after each
 * test.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;

public class DebugTest extends GameTestBase {
    @Test
    public void digitsToggleTheCheatsAndLettersJumpAround() {
        restartAsReturningUser(0);
        until(game.menu);
        key(Input.Keys.NUM_1);
        key(Input.Keys.NUM_2);
        key(Input.Keys.NUM_7);
        // The digit keys toggle flags. Pressing 1 a second time turns only CHEAT_COIN_FLY back
        // off.
        assertTrue(C.CHEAT_COIN_FLY && C.CHEAT_COIN_INFINITY_JUMP && C.CHEAT_CAMERA_FREEZE);
        key(Input.Keys.NUM_1);
        assertFalse(C.CHEAT_COIN_FLY);

        // Each H press moves help_mode one step along this exact order, and the last step returns
        // it to HELP_MODE_OFF.
        byte[] modes = {C.HELP_MODE_FIRST_RUN, C.HELP_MODE_LEVEL_1, C.HELP_MODE_LEVEL_2, C.HELP_MODE_LEVEL_3,
                C.HELP_MODE_LEVEL_4, C.HELP_MODE_OFF};
        for (byte mode : modes) {
            key(Input.Keys.H);
            assertEquals(mode, game.data.help_mode);
        }
        // Two G presses leave stuff[15] at 2. O sets coins[0] and a second O clears it, while
        // coins[23], set for a returning user, stays true.
        key(Input.Keys.G);
        key(Input.Keys.G);
        assertEquals(2, game.data.stuff[15]);
        key(Input.Keys.O);
        assertTrue(game.data.coins[0]);
        key(Input.Keys.O);
        assertFalse(game.data.coins[0]);
        assertTrue(game.data.coins[23]);

        click(panel(game.menu).coin[2]);
        until(game.settings);
        // M jumps from settings back to the menu, and N from the menu to the dance screen; until()
        // fails if either screen is not reached within 600 frames.
        key(Input.Keys.M);
        until(game.menu);
        key(Input.Keys.N);
        until(game.dance);
    }

    @Test
    public void zoomAndTheCameraFreezeCheatWorkInAGame() {
        restartAsReturningUser(0);
        toEndlessGame();
        // MINUS divides the game's width w by 1.5, for example 1080 to 720, and EQUALS brings it
        // back to the starting value.
        float w = game.game.w;
        key(Input.Keys.MINUS);
        assertEquals(w / 1.5f, game.game.w, 0.01f);
        key(Input.Keys.EQUALS);
        assertEquals(w, game.game.w, 0.01f);

        // F changes the camera freeze only after key 7 has turned on CHEAT_CAMERA_FREEZE; before
        // that it leaves the freeze as it was.
        boolean frozen = game.game.camera.freeze;
        key(Input.Keys.F);
        assertEquals(frozen, game.game.camera.freeze);
        key(Input.Keys.NUM_7);
        key(Input.Keys.F);
        assertNotEquals(frozen, game.game.camera.freeze);
    }

    @Test
    public void eachFrameIsClearedAndCheatsFiveAndSixDrawTheScreenNameAndTheTouchMarker() {
        restartAsReturningUser(0);
        until(game.menu);
        // Clearing the call log and rendering one frame shows that glClear runs exactly once per
        // frame.
        glCalls.clear();
        frames(1);
        assertEquals(1, Collections.frequency(glCalls, "glClear"));

        // The plain frame's texture count is the baseline. With cheat 5 off again and cheat 6 on,
        // a tap must add exactly one drawn texture, and cheat 5 must draw the texture of
        // timerTestFont.
        int plain = seeFrame().drawn.size();
        key(Input.Keys.NUM_5);
        GameTestBase.SeenBatch named = seeFrame();
        assertTrue(named.drawn.contains(game.menu.timerTestFont.getRegion().getTexture()));
        key(Input.Keys.NUM_5);
        key(Input.Keys.NUM_6);
        tap(10, 10);
        assertEquals(plain + 1, seeFrame().drawn.size());
    }

    @Test
    public void pressingTTwiceInARunWritesTheFrameTimes() {
        // Both files are deleted first, so their contents can only come from the T presses in this
        // run.
        FileHandle times = Gdx.files.local("times.txt"), avg = Gdx.files.local("times_avg.txt");
        times.delete();
        avg.delete();
        restartAsReturningUser(0);
        toEndlessGame();
        key(Input.Keys.T);
        frames(30);
        key(Input.Keys.T);
        assertTrue(times.readString().split("\n").length > 20);
        assertTrue(times.readString().contains("WG redraw"));
        assertTrue(avg.readString().contains("GROUP:"));
        // Five more frames are needed before the times saver reports that it is no longer working.
        frames(5);
        assertFalse(game.timesSaver.isWorking());
    }
}

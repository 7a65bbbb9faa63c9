/*
 * Checks that PlayerData comes back intact after a save and a restart, and that a save file of any
 * size other than the expected one is refused and then replaced.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Test;

import static org.junit.Assert.*;

public class ProgressTest extends GameTestBase {
    @Test
    public void everythingSavedComesBackAfterARestart() {
        PlayerData d = game.data;
        d.money = 1234.5;
        d.coins[22] = d.coins[3] = true;
        d.current_coin = 22;
        d.record_coin = 3;
        d.records[3] = 42.25;
        d.stuff[15] = 7;
        d.help_mode = C.HELP_MODE_LEVEL_3;
        d.tyan_state = new boolean[]{true, false, true};
        d.achievements[6] = true;
        d.music_isPlaying = false;
        game.Save();
        // The save format has a fixed length of 276 bytes, which the next test relies on.
        assertEquals(276, Gdx.files.local("save.dat").length());

        restart();
        d = game.data;
        assertEquals(1234.5, d.money, 0);
        // Coin 23 comes back owned though it was never set, while coin 0 does not.
        assertTrue(d.coins[22] && d.coins[3] && d.coins[23]);
        assertFalse(d.coins[0]);
        assertEquals(22, d.current_coin);
        // getRecord gives back the 42.25 stored under record_coin 3.
        assertEquals(42.25, d.getRecord(), 0);
        assertEquals(7, d.stuff[15]);
        assertEquals(C.HELP_MODE_LEVEL_3, d.help_mode);
        assertArrayEquals(new boolean[]{true, false, true}, d.tyan_state);
        assertTrue(d.achievements[6]);
        assertFalse(d.achievements[0]);
        assertFalse(d.music_isPlaying);
        // Sound was never changed, so it stays on.
        assertTrue(d.sound_isPlaying);
        assertEquals(21, d.shadeID);
    }

    @Test
    public void aSaveFileOfTheWrongSizeIsIgnored() {
        FileHandle save = Gdx.files.local("save.dat");
        // One byte short of 276.
        save.writeBytes(new byte[275], false);
        PlayerData d = new PlayerData(game);
        d.money = 5;
        // Load refuses the file and leaves the object's fields as they were.
        assertFalse(d.Load(save));
        assertEquals(5, d.money, 0);

        restart();
        assertEquals(C.HELP_MODE_FIRST_RUN, game.data.help_mode);
        assertTrue(game.data.coins[23]);
        // The restart begins fresh and writes a full-size save again.
        assertEquals(276, save.length());
    }
}

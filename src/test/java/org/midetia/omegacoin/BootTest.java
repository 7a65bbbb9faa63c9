/*
 * Checks a new user's start and a returning user's start on the headless setup from GameTestBase.
 * The first test inspects what create() wrote and built before any frame runs, then follows the
 * screens through the intro. The second seeds storage as a returning user and expects the intro to
 * lead to the menu.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.midetia.omegacoin.screens.wingame.jumping.SeqList;
import org.midetia.omegacoin.screens.wingame.level.BlockLevelManager;

import static org.junit.Assert.*;

public class BootTest extends GameTestBase {
    @Test
    public void firstRunLoadsEverythingAndGoesFromTheIntroToTheCharacterChoice() {
        // boot() deletes save.dat before the game is created, so a file of 276 bytes here must
        // have been written by create() itself.
        assertEquals(276, Gdx.files.local("save.dat").length());
        assertTrue(game.data.coins[23]);
        for (int i = 0; i < BlockLevelManager.LEVEL.length; i++) assertNotNull(game.blockLevelManager.getLevel(i));
        assertTrue(game.blockLevelManager.getLevel("Help_Level_1_new").block.length > 3);
        // field() reads the private arrc array by reflection; it must be non-empty, and every
        // entry must have species 3.
        SeqList.Comp[] comps = field(game.sl, "arrc");
        assertTrue(comps.length > 0);
        for (SeqList.Comp comp : comps) assertEquals(3, comp.species);
        assertSame(game.load, game.getScreen());

        until(game.companyIntro);
        assertTrue(soundsPlayed.contains("sfx_intro.mp3"));
        until(game.chooseChan);
    }

    @Test
    public void aLaterRunGoesFromTheIntroToTheMenu() {
        restartAsReturningUser(0);
        until(game.companyIntro);
        until(game.menu);
    }
}

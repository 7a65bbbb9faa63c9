/*
 * Plays the first-run flow from choosing a character through the tutorial page, the help page and
 * the tutorial levels. The tests start fresh, so the choose-character screen comes first.
 * toTutorialLevel jumps to a level by its help mode, and play feeds timed inputs. Winning levels 1
 * and 2 moves help_mode to the next level, a fall keeps it, and winning level 4 sets it to
 * HELP_MODE_OFF.
 */
package org.midetia.omegacoin;


import org.junit.Test;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDPanel;

import static org.junit.Assert.*;

public class TutorialTest extends GameTestBase {
    @Test
    public void theChosenCharacterIsHighlightedReloadedAndSavedByTheGoCoin() {
        until(game.chooseChan);
        untilCharacterStays();
        NDPanel panel = panel(game.chooseChan);
        click(panel.coin[1]);
        // The chosen coin is shown unpressed while the other two are pressed.
        assertFalse(panel.coin[1].is_press);
        assertTrue(panel.coin[2].is_press && panel.coin[3].is_press);
        // The switch takes frames before the type reads 1.
        frames(120);
        assertEquals(1, game.data.getTyan_type());
        assertTrue(soundsPlayed.contains("sfx_player_switch.mp3"));

        // The go coin saves the choice and opens the tutorial.
        click(panel.coin[0]);
        until(game.tutorial);
        assertEquals(1, saved().getTyan_type());
    }

    @Test
    public void theTutorialPageLeadsToTheHelpPageOrSkipsToTheMenu() {
        until(game.chooseChan);
        click(panel(game.chooseChan).coin[0]);
        until(game.tutorial);
        click(panel(game.tutorial).coin[1]);
        until(game.help);
        assertEquals(C.HELP_MODE_LEVEL_1, game.data.help_mode);
        click(panel(game.help).coin[0]);
        until(game.game);
        // The game holds the exact level object that the level manager returns for help level 1.
        assertSame(game.blockLevelManager.getLevel("Help_Level_1_new"), game.game.blockLevel);

        restart();
        until(game.chooseChan);
        click(panel(game.chooseChan).coin[0]);
        until(game.tutorial);
        // Pressing coin 0 before coin 1 turns the tutorial off, so coin 1 then goes to the menu
        // and HELP_MODE_OFF is saved.
        click(panel(game.tutorial).coin[0]);
        frames(60);
        click(panel(game.tutorial).coin[1]);
        until(game.menu);
        assertEquals(C.HELP_MODE_OFF, saved().help_mode);
    }

    @Test
    public void patsCarryTheCoinOverTheFirstLevelsFinishWhichIsDrawn() {
        toTutorialLevel(C.HELP_MODE_LEVEL_1);
        WinGame g = game.game;
        // The level's finish line reaches the level colouring as its finish_line.
        assertEquals(g.blockLevel.getFinishLine(), g.levelColor.finish_line, 0);

        play("tap:130", "tap:238", "tap:398");
        assertTrue(game.data.is_success);
        // The finish font's texture is among the textures drawn in the frame.
        assertTrue(seeFrame().drawn.contains(game.fontDrawer.font_finish.getRegion().getTexture()));
        assertEquals(C.HELP_MODE_LEVEL_2, game.data.help_mode);
        until(game.tutorial);
        assertEquals(C.HELP_MODE_LEVEL_2, saved().help_mode);
        click(panel(game.tutorial).coin[1]);
        until(game.help);
    }

    @Test
    public void aLandingStartsTheNextJumpWhereThePathCrossedTheBlock() {
        toTutorialLevel(C.HELP_MODE_LEVEL_1);
        WinGame g = game.game;
        // Waits up to 120 frames for the first jump state to change.
        for (int i = 0; i < 120 && g.coin.jump_state == C.JUMP_A; i++) frames(1);
        assertEquals(C.JUMP_C, g.coin.jump_state);
        assertTrue(g.coin.jumpPoint.getY() > 0);
        // The next jump starts above 0, left of 0 and to the right of the coin.
        assertTrue(g.coin.jumpPoint.getX() < 0 && g.coin.jumpPoint.getX() > g.coin.point.getX());
    }

    @Test
    public void fallingFailsTheLevelAndEachRunsEndIsSaved() {
        toTutorialLevel(C.HELP_MODE_LEVEL_2);
        // With no inputs the coin falls and the level fails.
        play();
        assertFalse(game.data.is_success);
        until(game.tutorial);
        assertEquals(C.HELP_MODE_LEVEL_2, game.data.help_mode);

        click(panel(game.tutorial).coin[1]);
        until(game.help);
        click(panel(game.help).coin[0]);
        untilPlaying();
        play("tap:344", "tap:506");
        assertTrue(game.data.is_success);
        until(game.tutorial);
        assertEquals(C.HELP_MODE_LEVEL_3, saved().help_mode);
    }

    @Test
    public void winningTheFourthLevelEndsTheTutorial() {
        toTutorialLevel(C.HELP_MODE_LEVEL_4);
        play("tap:80", "R:108", "r:126", "L:212", "l:226", "tap:289", "tap:451");
        assertEquals(C.HELP_MODE_OFF, game.data.help_mode);
        until(game.tutorial);
        click(panel(game.tutorial).coin[1]);
        until(game.menu);
    }
}

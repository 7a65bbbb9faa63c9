/*
 * Plays runs of the endless game and the tutorial levels through key presses, taps and frames, and
 * checks the game state, the coin's fields, sounds, drawn textures and saved data. Private parts
 * such as blockBuffer, seqWay and the pause panel are read by reflection through field(). play()
 * without actions lets a run continue untouched until it leaves STATE_GAME.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Input;

import org.junit.Test;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.special.NDBoard;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.special.chan.ChanAnimationCollection;
import org.midetia.omegacoin.screens.wingame.MainCoin;
import org.midetia.omegacoin.screens.wingame.blockbuffer.Block;
import org.midetia.omegacoin.screens.wingame.blockbuffer.BlockBuffer;
import org.midetia.omegacoin.screens.wingame.jumping.JumpPart;
import org.midetia.omegacoin.screens.wingame.jumping.SeqWay;

import static org.junit.Assert.*;

public class GameRunTest extends GameTestBase {
    /**
     * Reads the running game's private blockBuffer and returns what mathSize() gives for its Blk.
     */
    private int blocks() {
        BlockBuffer bb = field(game.game, "blockBuffer");
        return bb.Blk.mathSize();
    }

    @Test
    public void theEndlessPathIsBuiltAndAFallBelowMinusTwoEndsTheRunWithItsScoreShown() {
        restartAsReturningUser(0);
        toEndlessGame();
        WinGame g = game.game;
        assertTrue(blocks() > 4);
        // A record of 3 is set before a frame is captured, and that frame must draw the texture of
        // font_6.
        game.data.records[0] = 3;
        GameTestBase.SeenBatch seen = seeFrame();
        assertTrue(seen.drawn.contains(game.fontDrawer.font_6.getRegion().getTexture()));

        // With no actions, the coin is left alone for at most 1800 frames, until the run stops
        // being in STATE_GAME.
        play();
        assertEquals(C.STATE_GAMEOVER, g.STATE);
        assertTrue(g.boxPlot.score.get() < -2);
        until(game.gameresult);
        // The run's record must reach last_score and records[23], both in memory and in storage
        // read back through saved().
        assertEquals(g.boxPlot.record, game.data.last_score, 0);
        assertEquals(game.data.last_score, game.data.records[23], 0);
        assertEquals(game.data.last_score, saved().records[23], 0);
        assertTrue(seeFrame().drawn.contains(game.fontDrawer.font_1.getRegion().getTexture()));
    }

    @Test
    public void fireStepsSpendTheEnergyAndTheNextLandingIntoAFullJumpRefillsIt() {
        toTutorialLevel(C.HELP_MODE_LEVEL_3);
        WinGame g = game.game;
        // Holding RIGHT for 30 frames empties the energy and sets Pdhx to 1. The energy stays
        // empty through jump state C and is full again, with Pdhx at 0, by state A. Each wait is
        // capped at 200 frames.
        game.keyDown(Input.Keys.RIGHT);
        frames(30);
        game.keyUp(Input.Keys.RIGHT);
        assertFalse(g.coin.isEnergyFull);
        assertEquals(1, g.coin.Pdhx, 0);
        for (int i = 0; i < 200 && g.coin.jump_state != C.JUMP_C; i++) frames(1);
        assertFalse(g.coin.isEnergyFull);
        for (int i = 0; i < 200 && g.coin.jump_state != C.JUMP_A; i++) frames(1);
        assertEquals(C.JUMP_A, g.coin.jump_state);
        assertTrue(g.coin.isEnergyFull);
        assertEquals(0, g.coin.Pdhx, 0);
    }

    @Test
    public void aLandingIsHandledOnceWhileTheSameBlockIsReportedAgain() {
        toTutorialLevel(C.HELP_MODE_LEVEL_1);
        MainCoin coin = game.game.coin;
        // Polls for up to 200 frames for the private touchedBlock to become non-null, then reports
        // that same block twice; neither report may play a sound.
        for (int i = 0; i < 200 && field(coin, "touchedBlock") == null; i++) frames(1);
        Block landed = field(coin, "touchedBlock");
        soundsPlayed.clear();
        coin.check(landed);
        coin.check(landed);
        assertTrue(soundsPlayed.isEmpty());
    }

    @Test
    public void aSourceWaitingForItsSequencesMovesWithThePath() {
        restartAsReturningUser(0);
        toEndlessGame();
        SeqWay way = field(game.game, "seqWay");
        // Both points share the coordinate (4,4) but differ in their two flags. Generation is
        // retried until it returns true, and the test fails at 100 tries. After updateX(1.5) and
        // one frame, the source must print the same position as the point beside it.
        SeqWay.CPoint source = new SeqWay.CPoint(true, true, new JumpPart.Coordinate(4, 4));
        SeqWay.CPoint beside = new SeqWay.CPoint(false, false, new JumpPart.Coordinate(4, 4));
        int tries = 0;
        while (!way.GenerationBlocks(source, true, false)) assertTrue(++tries < 100);
        way.arrCP.add(beside);
        way.updateX(1.5f);
        frames(1);
        assertEquals(beside.p.toString(), source.p.toString());
    }

    @Test
    public void aYummyTheCoinTouchesIsCollected() {
        restartAsReturningUser(0);
        toEndlessGame();
        BlockBuffer bb = field(game.game, "blockBuffer");
        // A type-3 yummy made at (0,0) must be counted on the next frame in both stuff[3] and
        // last_stuff[3], and a second frame must not count it again.
        bb.Yam.create(0, 0, (byte) 3);
        frames(1);
        assertEquals(1, game.data.stuff[3]);
        assertEquals(1, game.data.last_stuff[3]);
        frames(1);
        assertEquals(1, game.data.stuff[3]);
    }

    @Test
    public void passingTheEndlessFinishStartsTheDance() {
        restartAsReturningUser(0);
        toEndlessGame();
        // Setting the raw score to 65537 is enough for one frame to push get() above it, end the
        // run and lead on to the dance screen.
        game.game.boxPlot.score.score = 65537;
        frames(1);
        assertTrue(game.game.boxPlot.score.get() > 65537);
        assertEquals(C.STATE_GAMEOVER, game.game.STATE);
        until(game.dance);
    }

    @Test
    public void thePausePanelResumesKeepingOrChangingSoundAndTheCharacterPats() {
        restartAsReturningUser(0);
        toEndlessGame();
        WinGame g = game.game;
        // coin[0] pauses the run, and a tap at (1000,360) starts the pat-jump list. Pressing
        // coin[4] and then coin[2] resumes into the start count with sound off.
        click(g.gamePanel.coin[0]);
        frames(30);
        assertEquals(C.STATE_PAUSED, g.STATE);
        NDPanel pause = field(g.gamePause, "panel");
        tap(1000, 360);
        assertEquals(ChanAnimationCollection.ANIMATION_PAT_JUMP, game.chan.getAnimationList());

        click(pause.coin[4]);
        click(pause.coin[2]);
        frames(30);
        assertEquals(C.STATE_START_COUNT, g.STATE);
        assertFalse(game.data.sound_isPlaying);

        untilPlaying();
        click(g.gamePanel.coin[0]);
        frames(30);
        // The second pause presses coin[4] again and resumes through coin[1]; sound must still
        // read as off afterwards.
        click(pause.coin[4]);
        click(pause.coin[1]);
        frames(30);
        assertEquals(C.STATE_START_COUNT, g.STATE);
        assertFalse(game.data.sound_isPlaying);
    }

    @Test
    public void restartAsksForConfirmationOnAFadingBoardThenBuildsANewRun() {
        restartAsReturningUser(0);
        toEndlessGame();
        WinGame g = game.game;
        frames(60);
        click(g.gamePanel.coin[1]);
        // Waits up to 60 frames for STATE_STOPPED. Nine frames later the board's alpha is strictly
        // between 0 and 1, and 40 more make it 1. coin[2] then starts a new run whose score reads
        // 1.
        for (int i = 0; i < 60 && g.STATE != C.STATE_STOPPED; i++) frames(1);
        assertEquals(C.STATE_STOPPED, g.STATE);
        frames(9);
        NDBoard board = field(g.gameStopped, "board");
        assertTrue(board.alpha > 0 && board.alpha < 1);
        frames(40);
        assertEquals(1, board.alpha, 0);
        NDPanel stopped = g.gameStopped.panel;
        click(stopped.coin[2]);
        frames(30);
        assertEquals(C.STATE_START_COUNT, g.STATE);
        assertEquals(1, g.boxPlot.score.get(), 0);
    }

    @Test
    public void theResultsOfferReplayMenuAndTheRunsYummiesToOpenTheGifts() {
        restartAsReturningUser(0);
        toEndlessGame();
        BlockBuffer bb = field(game.game, "blockBuffer");
        // A type-2 yummy is placed before the run, so the results frame must draw font_y1. A tap
        // at (100,360) opens the gifts.
        bb.Yam.create(0, 0, (byte) 2);
        play();
        until(game.gameresult);
        assertTrue(seeFrame().drawn.contains(game.fontDrawer.font_y1.getRegion().getTexture()));
        tap(100, 360);
        until(game.gifts);

        // From gifts, coin[2] leads to the menu. From the results, coin[1] replays the game and
        // coin[0] returns to the menu.
        click(panel(game.gifts).coin[2]);
        until(game.menu);
        click(panel(game.menu).coin[0]);
        untilPlaying();
        play();
        until(game.gameresult);
        click(panel(game.gameresult).coin[1]);
        until(game.game);
        play();
        until(game.gameresult);
        click(panel(game.gameresult).coin[0]);
        until(game.menu);
    }
}

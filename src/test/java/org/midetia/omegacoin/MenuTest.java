/*
 * Walks the main menu and the screens it opens using clicks, key presses and frame steps. It
 * checks which screen is reached, the fields of game.data and, through saved(), what was written
 * to disk. Every test starts as a returning user so the menu comes up first, and the money
 * argument sets what the shop can afford.
 */
package org.midetia.omegacoin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;

import org.junit.Test;
import org.midetia.omegacoin.screens.special.NDCoinButton;
import org.midetia.omegacoin.screens.special.NDPanel;
import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class MenuTest extends GameTestBase {
    @Test
    public void theMenuCoinsOpenTheirScreensAndPlay() {
        restartAsReturningUser(0);
        until(game.menu);
        NDPanel menu = panel(game.menu);
        // Each coin opens its screen and that screen's back coin returns to the menu; coin 0
        // starts the game.
        click(menu.coin[1]);
        until(game.about);
        click(panel(game.about).coin[1]);
        until(game.menu);
        click(menu.coin[2]);
        until(game.settings);
        click(panel(game.settings).coin[1]);
        until(game.menu);
        click(menu.coin[3]);
        until(game.gifts);
        click(panel(game.gifts).coin[2]);
        until(game.menu);
        click(menu.coin[5]);
        until(game.coinmenu);
        click(panel(game.coinmenu).coin[2]);
        until(game.menu);
        click(menu.coin[0]);
        until(game.game);
    }

    @Test
    public void previousAndNextCoinWorkOnceCoin22IsOwnedAndOwningEveryCoinKeepsTheMenuWorking() {
        restartAsReturningUser(0);
        until(game.menu);
        NDPanel menu = panel(game.menu);
        // With only the starting coin 23 owned, previous and next are off, and clicking next still
        // leaves coin 23 selected.
        assertFalse(menu.coin[4].is_clickable || menu.coin[6].is_clickable);
        click(menu.coin[6]);
        assertEquals(23, game.data.current_coin);

        // After the O and M keys and a return to the menu, shadeID is -1 and the next and previous
        // coins work.
        key(Input.Keys.O);
        key(Input.Keys.M);
        frames(60);
        until(game.menu);
        assertEquals(-1, game.data.shadeID);
        // Next wraps from 23 to 0 and is saved at once; previous then wraps back to 23.
        click(menu.coin[6]);
        assertEquals(0, game.data.current_coin);
        assertEquals(0, saved().current_coin);
        click(menu.coin[4]);
        assertEquals(23, game.data.current_coin);
    }

    @Test
    public void settingsApplyOrCancelAndSurviveARestart() {
        restartAsReturningUser(0);
        until(game.menu);
        click(panel(game.menu).coin[2]);
        until(game.settings);
        NDPanel settings = panel(game.settings);
        // Coins 4 and 5 flip the sound and music flags in game.data at once.
        click(settings.coin[4]);
        click(settings.coin[5]);
        assertFalse(game.data.sound_isPlaying);
        // Coin 1 leaves the screen and puts both flags back to on.
        click(settings.coin[1]);
        until(game.menu);
        assertTrue(game.data.sound_isPlaying);
        assertTrue(game.data.music_isPlaying);

        click(panel(game.menu).coin[2]);
        until(game.settings);
        click(settings.coin[4]);
        click(settings.coin[5]);
        // Coin 2 leaves the screen keeping the flags, and the restart shows they were saved.
        click(settings.coin[2]);
        until(game.menu);
        restart();
        assertFalse(game.data.sound_isPlaying);
        assertFalse(game.data.music_isPlaying);
    }

    @Test
    public void theSettingsCharacterCoinCyclesTheCharacter() {
        restartAsReturningUser(0);
        until(game.menu);
        click(panel(game.menu).coin[2]);
        until(game.settings);
        // The test waits until the character stays still before clicking; the switch then needs
        // 120 frames before the type reads 1.
        untilCharacterStays();
        click(panel(game.settings).coin[3]);
        frames(120);
        assertEquals(1, game.data.getTyan_type());
    }

    @Test
    public void theAboutLinkOpensTheSiteAndTheCharacterAnswers() {
        List<String> opened = new ArrayList<>();
        // Replaces Gdx.net with a proxy that records each openURI argument and returns true from
        // boolean methods and null from the rest; it is installed before the restart.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class}, (p, m, a) -> {
            if (m.getName().equals("openURI")) opened.add((String) a[0]);
            return m.getReturnType() == boolean.class ? true : null;
        });
        restartAsReturningUser(0);
        until(game.menu);
        click(panel(game.menu).coin[1]);
        until(game.about);
        click(panel(game.about).coin[0]);
        // Exactly one URI was opened, and the character answers with alert 88.
        assertEquals(List.of("game-studio.example"), opened);
        assertEquals(88, (int) field(game.chan, "timer_alert_id"));
        click(panel(game.about).coin[1]);
        until(game.menu);
    }

    @Test
    public void theShopSellsTheNextCoinOnlyForEnoughMoneyAndChoosesOwnedCoins() {
        // Starts with exactly the price of coin 22, so buying it leaves 0.
        restartAsReturningUser(CPrices.COIN[1]);
        until(game.menu);
        click(panel(game.menu).coin[5]);
        until(game.coinmenu);
        NDPanel shop = panel(game.coinmenu);
        assertTrue(shop.coin[1].is_clickable);
        click(shop.coin[1]);
        assertTrue(game.data.coins[22]);
        assertEquals(22, game.data.current_coin);
        assertEquals(0, PlotScore.getRealScore(game.data.money), 1e-3);
        assertTrue(saved().coins[22]);

        // One frame lets the shop refresh; with no money left the buy coin is off and a click buys
        // nothing.
        frames(1);
        assertFalse(shop.coin[1].is_clickable);
        click(shop.coin[1]);
        assertFalse(game.data.coins[21]);

        NDCoinButton[] board = field(field(game.coinmenu, "coinBoard"), "coin");
        // Owned coin 23 can be chosen from the board, while unowned coin 21 leaves the choice
        // unchanged.
        click(board[23]);
        assertEquals(23, game.data.current_coin);
        click(board[21]);
        assertEquals(23, game.data.current_coin);
        click(shop.coin[2]);
        until(game.menu);
        // Leaving the shop saves the chosen coin.
        assertEquals(23, saved().current_coin);
    }

    @Test
    public void anAchievementIsUnlockedOnceWithTheCharactersLineAndItsMenuCoinRepeatsIt() {
        restartAsReturningUser(0);
        until(game.menu);
        NDPanel menu = panel(game.menu);
        assertTrue(menu.achiv[1].is_press);
        // The first unlock sets alert 68; after the alert is reset to 0, a second unlock of the
        // same achievement leaves it at 0.
        game.data.unlockAchievement(1, game);
        assertEquals(68, (int) field(game.chan, "timer_alert_id"));
        game.chan.setAlert(0, 1, 0);
        game.data.unlockAchievement(1, game);
        assertEquals(0, (int) field(game.chan, "timer_alert_id"));
        // Two frames later the menu's achievement coins show the unlock: coin 1 is no longer
        // pressed and coin 0 is.
        frames(2);
        assertFalse(menu.achiv[1].is_press);
        assertTrue(menu.achiv[0].is_press);
    }
}

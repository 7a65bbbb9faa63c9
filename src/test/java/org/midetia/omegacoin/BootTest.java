package org.midetia.omegacoin;

import org.junit.Test;

import static org.junit.Assert.*;

public class BootTest extends GameTestBase {
    @Test
    public void firstRunGoesFromIntroToCharacterChoice() {
        assertSame(game.load, game.getScreen());
        until(game.companyIntro);
        until(game.chooseChan);
    }
}

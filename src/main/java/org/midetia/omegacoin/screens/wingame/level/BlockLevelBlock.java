package org.midetia.omegacoin.screens.wingame.level;

import java.util.Locale;

/**
 * A level block on a whole cell, in level units.
 */
public class BlockLevelBlock {
    public int x, y;

    public BlockLevelBlock(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public String toString() {
        return String.format(Locale.ENGLISH, "(%d,%d)", x, y);
    }
}

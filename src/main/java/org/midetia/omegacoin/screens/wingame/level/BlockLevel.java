/*
 * Holds one assembled level: its blocks, its elements and the builder cursor position (x, y)
 * reached when it was created. toString dumps all of them, and getFinishLine derives a y value
 * from that end position.
 */
package org.midetia.omegacoin.screens.wingame.level;

import java.util.Locale;

public class BlockLevel {
    int level_id = 0;
    public BlockLevelElement[] elements;
    public BlockLevelBlock[] block;
    /**
     * End cursor of the level; BlockLevelBuilder.addLevel advances its own cursor by these values
     * when this level is nested into another.
     */
    float x, y;

    public BlockLevel(int level_id, BlockLevelElement[] elements, BlockLevelBlock[] block, float x, float y) {
        this.level_id = level_id;
        this.elements = elements;
        this.block = block;
        this.x = x;
        this.y = y;
    }

    public String toString() {
        String s;
        // level_id indexes BlockLevelManager.LEVEL, so an id outside that array throws here rather
        // than printing.
        s = "level: " + BlockLevelManager.LEVEL[level_id]
                + String.format(Locale.ENGLISH, " (%.2f,%.2f)", x, y);
        s += "\nblocks (" + block.length + ")";
        for (BlockLevelBlock aBlock : block)
            s += "\n\t" + aBlock;
        s += "\nelements (" + elements.length + ")";
        for (BlockLevelElement element : elements)
            s += "\n\t" + element;
        s += "\n";
        return s;
    }

    public float getFinishLine() {
        // Finish line sits 0.4 above the level's end y, e.g. y = 12 gives 12.4.
        return y + 0.4f;
    }
}

/*
 * Builds a BlockLevel by moving a float cursor with gapX/gapY and placing blocks and elements at
 * the cursor. addLevel stamps an already built level at the cursor and then moves the cursor past
 * it. The lists and cursor persist between levels, so startConstruction must run before each new
 * one. create copies the lists into arrays together with the final cursor.
 */
package org.midetia.omegacoin.screens.wingame.level;

import com.badlogic.gdx.utils.Array;

public class BlockLevelBuilder {
    private Array<BlockLevelBlock> block = new Array<>();
    private Array<BlockLevelElement> elements = new Array<>();
    private float x = 0, y = 0;

    public void startConstruction() {
        block.clear();
        elements.clear();
        x = y = 0;
    }

    public void addBlock() {
        // Blocks keep only the integer part of the cursor, e.g. x = 2.7 gives column 2, while
        // elements keep the exact float position.
        block.add(new BlockLevelBlock((int) x, (int) y));
    }

    public void gapX(float dx) {
        x += dx;
    }

    public void gapY(float dy) {
        y += dy;
    }

    public void addElement(byte id) {
        elements.add(new BlockLevelElement(x, y, id));
    }

    public void addLevel(BlockLevel l) {
        for (int i = 0; i < l.elements.length; i++)
            elements.add(new BlockLevelElement(l.elements[i].x + x,
                    l.elements[i].y + y, l.elements[i].id));
        for (int i = 0; i < l.block.length; i++)
            block.add(new BlockLevelBlock((int) (l.block[i].x + x),
                    (int) (l.block[i].y + y)));
        // Advancing by the nested level's end position lets the next commands continue where that
        // level finished.
        gapX(l.x);
        gapY(l.y);
    }

    public BlockLevel create(int id) {
        BlockLevelElement[] e = new BlockLevelElement[elements.size];
        for (int i = 0; i < elements.size; i++)
            e[i] = elements.get(i);
        BlockLevelBlock[] b = new BlockLevelBlock[block.size];
        for (int i = 0; i < block.size; i++)
            b[i] = block.get(i);
        return new BlockLevel(id, e, b, x, y);
    }

}

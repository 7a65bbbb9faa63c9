/*
 * Loads every level named in LEVEL from levels/<name>.lvl when constructed, in array order,
 * storing each at the same index. Each text line becomes one builder call: a gap, a block, an
 * element or a nested earlier level. Because a "name" line can only refer to levels already
 * loaded, the order of LEVEL matters. The builder exists only during construction and is set to
 * null afterwards.
 */
package org.midetia.omegacoin.screens.wingame.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.File;

public class BlockLevelManager {
    /**
     * Caps the number of lines read per file; lines after the 1000th are ignored.
     */
    private static final int MAX_SIZE = 1000;
    public static final String[] LEVEL = {"f_in", "f_out", "BigJump100", "BigJump75", "BigJump50", "Pat100", "Pat100sp",
            "Pat50", "Pat50sp", "Win", "FireJump", "FireJumpFull", "IceJump", "IceJumpFull", "Help_Level_1", "Help_Level_2",
            "Help_Level_3", "Help_Level_4", "Help_Level_1_new", "Help_Level_2_new", "Help_Level_3_new", "Help_Level_4_new"};
    private BlockLevel levels[] = new BlockLevel[LEVEL.length];
    private BlockLevelBuilder levelBuilder = new BlockLevelBuilder();

    public BlockLevelManager() {
        for (int l = 0; l < LEVEL.length; l++)
            LoadLevel(Gdx.files.internal(new File("levels", LEVEL[l] + ".lvl").toString()), l);
        levelBuilder.startConstruction();
        levelBuilder = null;
    }

    public boolean LoadLevel(FileHandle file, int levelId) {
        try (BufferedReader reader = new BufferedReader(file.reader())) {
            String line, temp;
            int index, count = 0;
            levelBuilder.startConstruction();
            // Reading stops once ready() reports no buffered input or the cap is hit; skipped
            // comment lines also count toward the cap.
            while ((reader.ready()) && (count < MAX_SIZE)) {
                line = reader.readLine();
                // A line containing "//" anywhere is ignored entirely, not only the part after it.
                if ((line != null) && (line.indexOf("//") == -1)) {
                    // Keywords are found anywhere in the line and tried in this order, so only the
                    // first match acts. "block" takes no argument and needs no trailing space.
                    // Example: "gapX 1.5" yields "1.5" after the keyword and moves the cursor
                    // right by 1.5.
                    index = line.indexOf("gapX ");
                    if (index != -1)
                        levelBuilder.gapX(Float.parseFloat(line.substring(index + 5).trim()));
                    else if ((index = line.indexOf("gapY ")) != -1)
                        levelBuilder.gapY(Float.parseFloat(line.substring(index + 5).trim()));
                    else if ((index = line.indexOf("block")) != -1)
                        levelBuilder.addBlock();
                    else if ((index = line.indexOf("element ")) != -1)
                        levelBuilder.addElement(Byte.parseByte(line.substring(index + 8).trim()));
                    else if ((index = line.indexOf("name ")) != -1) {
                        temp = line.substring(index + 5).trim();
                        // Only levels with a lower index are searched, case-insensitively. For
                        // FireJumpFull (index 11), "name FireJump" finds index 10. Unknown or
                        // later names are silently ignored.
                        for (int i = 0; i < levelId; i++)
                            if (temp.equalsIgnoreCase(LEVEL[i])) {
                                levelBuilder.addLevel(getLevel(i));
                                break;
                            }
                    }
                }
                count++;
            }
            levels[levelId] = levelBuilder.create(levelId);
        } catch (Exception e) {
            // Any read or number-format error is rethrown with the file handle, so returning true
            // means the level was stored.
            throw new GdxRuntimeException("Couldn't load file: " + file, e);
        }
        return true;
    }


    public BlockLevel getLevel(int id) {
        return levels[id];
    }

    public BlockLevel getLevel(String name) {
        for (int i = 0; i < LEVEL.length; i++)
            if (name.equalsIgnoreCase(LEVEL[i]))
                return getLevel(i);
        // An unmatched name falls back to the first level rather than returning null.
        return getLevel(0);
    }
}

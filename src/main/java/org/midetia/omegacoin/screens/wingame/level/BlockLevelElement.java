/*
 * Describes one element placed in a level: a float position and a byte type id. toString prints
 * the position followed by a label for each known id.
 */
package org.midetia.omegacoin.screens.wingame.level;

import java.util.Locale;

public class BlockLevelElement {
    /**
     * Parsed from "element N" lines by BlockLevelManager, so the value must fit a byte (-128..127)
     * or parsing throws.
     */
    public byte id;
    public float x, y;

    public BlockLevelElement(float x, float y, byte id) {
        this.x = x;
        this.y = y;
        this.id = id;
    }

    public String toString() {
        String s;
        s = String.format(Locale.ENGLISH, "(%.2f,%.2f)\t", x, y);
        // Labels are padded with spaces and tabs so they line up in the BlockLevel.toString dump.
        // Ids outside -2..11 match no case, and only the position is printed for them.
        switch (id) {
            case -1:
                s += "-1 none               ";
                break;
            case 0:
                s += " 0 arrow\t\t\t\t ";
                break;
            case 1:
                s += " 1 little jump \t\t ";
                break;
            case 2:
                s += " 2 big jump right\t ";
                break;
            case 3:
                s += " 3 big jump left\t\t ";
                break;
            case 4:
                s += " 4 little jump left\t ";
                break;
            case 5:
                s += " 5 little jump right\t ";
                break;
            case 6:
                s += " 6 big half jump right";
                break;
            case 7:
                s += " 7 big half jump left ";
                break;
            case 8:
                s += " 8 jump               ";
                break;
            case 9:
                s += " 9 star               ";
                break;
            case 10:
                s += "10 fire               ";
                break;
            case 11:
                s += "11 freeze             ";
                break;
            case -2:
                s += "-2 fliped arrow\t\t ";
                break;
        }
        return s;
    }
}

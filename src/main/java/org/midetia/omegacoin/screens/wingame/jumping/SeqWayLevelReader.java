/*
 * Streams a fixed level in help mode, adding block entries to the BlockBuffer and help elements to
 * the HelpManager once their position, relative to a moving origin, reaches GREEN_UP_X. The origin
 * is shifted by SeqWay.updatePoints. Each list is scanned in order from a saved index, and the
 * scan stops at the first entry not yet far enough, so the entries need to be ordered in the way
 * they enter. CONSTRUCTION resets the origin and both indices before a level is read again.
 */
package org.midetia.omegacoin.screens.wingame.jumping;

import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.blockbuffer.BlockBuffer;
import org.midetia.omegacoin.screens.wingame.education.HelpManager;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;

public class SeqWayLevelReader {
    WinGame wg;
    RadiusPoint point = new RadiusPoint();
    RadiusPoint temp = new RadiusPoint();
    BlockBuffer bb;
    HelpManager hm;
    /**
     * Указывает на то, до какого места считана карта преград
     */
    int index = 0;
    /**
     * Указывает на то, до какого места считана карта с подсказками
     */
    int index_hm = 0;

    public SeqWayLevelReader(WinGame winGame,BlockBuffer blockBuffer, HelpManager helpManager) {
        this.wg = winGame;
        this.bb = blockBuffer;
        this.hm = helpManager;
    }

    public void CONSTRUCTION() {
        point.setX(0);
        point.setY(0);
        index = 0;
        index_hm=0;
    }

    public void update() {
        // -1 marks the block list as fully read, so later calls return at once.
        if (index == -1) return;
        for (int i = index; i < wg.blockLevel.block.length; i++) {
            temp.setX(point.getX() + wg.blockLevel.block[i].x);
            temp.setY(point.getY() + wg.blockLevel.block[i].y);
            temp.UpdateObjectAreaState(wg);
            // Stops at the first entry still at or below GREEN_UP_X and saves its index, so the
            // next call retests that same entry.
            if (temp.objectAreaState <= RadiusPoint.GREEN_UP_X) {
                index = i;
                return;
            }
            // Blocks added here are always real, and their last-block flag is false.
            bb.addBlock(point.getX() + wg.blockLevel.block[i].x, point.getY() + wg.blockLevel.block[i].y, JumpPart.sp_REAl, false);
        }
        index = -1;
    }

    public void update_hm() {
        if (index_hm == -1) return;
        for (int i = index_hm; i < wg.blockLevel.elements.length; i++) {
            temp.setX(point.getX() + wg.blockLevel.elements[i].x);
            temp.setY(point.getY() + wg.blockLevel.elements[i].y);
            temp.UpdateObjectAreaState(wg);
            if (temp.objectAreaState <= RadiusPoint.GREEN_UP_X) {
                index_hm = i;
                return;
            }
            hm.addElement(point.getX() + wg.blockLevel.elements[i].x, point.getY() + wg.blockLevel.elements[i].y,wg.blockLevel.elements[i].id);
        }
        index_hm = -1;
    }
}

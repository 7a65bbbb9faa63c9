/*
 * A fixed pool of 50 HelpElement hints for the WinGame screen. addElement fills a free slot,
 * searching from the last used index and then wrapping once to the start. resize derives the
 * shared hint sizes from the screen cell size, then re-lays out the live elements; until it runs,
 * hx, hx2, hy and hy2 stay 0. updatePoints, update and redraw all walk only the slots whose type
 * is not -1.
 */
package org.midetia.omegacoin.screens.wingame.education;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class HelpManager{
    final int SIZE = 50;
    /**
     * With SIZE 50 these give S0 = 12, S2 = 25 and S1 = 37. S0 and S1 mark the slots near either
     * end of the pool, and S2 is where redraw splits it.
     */
    final int S0 = SIZE / 4;
    final int S2 = SIZE / 2;
    final int S1 = SIZE - S0 - 1;
    HelpElement elements[];
    WinGame wg;
    int index;

    float hx,hx2, hy, hy2;

    /**
     * True when the last filled slot was 12 or lower, or 37 or higher. redraw then draws slots
     * 25–49 before 0–24.
     */
    boolean is_Reordered;

    public HelpManager(WinGame wg){
        index = 0;
        is_Reordered = false;
        this.wg = wg;
        elements = new HelpElement[SIZE];
        for (int e = 0; e < SIZE; e++)
        elements[e] = new HelpElement(0, 0,wg,this);
    }

    public void addElement(float x,float y,int type){
        // The search starts at the last filled slot itself, which is reused only if it has been
        // freed since.
        for (int e = index; e < SIZE; e++)
            if (elements[e].type == -1) {
                elements[e].create(x, y, type);
                index = e;
                // Example: filling slot 40 gives true (40 >= 37), and slot 20 gives false.
                is_Reordered = index <= S0 || index >= S1;
                return;
            }
        // The second pass from 0 covers the slots before the old index. If all 50 are taken,
        // nothing is created and only an error line is printed.
        index = 0;
        for (int e = index; e < SIZE; e++)
            if (elements[e].type == -1) {
                elements[e].create(x, y, type);
                index = e;
                is_Reordered = index <= S0 || index >= S1;
                return;
            }
        System.err.println("HELP MANAGER ERROR: elements buffer is full. What? HOOOOWW THIS HAS HAPPEND???\n Game? Is something wrong? Maybe you need help? When I was programmer, Evreything worked FINE. ");
    }
    /**
     * Frees every slot and resets the search start and draw order.
     */
    public void CONSTRUCTION(){
        index = 0;
        is_Reordered = false;
        for (int e = 0; e < SIZE; e++) {
            elements[e].clear();
        }
    }

    public void resize(){
        // Hint sizes in screen units: hy2 is half of hy. Types 2 and 3 use the tall hy, and types
        // 4 and 5 use the wider hx2.
        hx = wg.cw *1.05f;
        hx2 = wg.cw2 * 1.1f;
        hy = wg.ch * 2.3f;
        hy2 = hy * 0.5f;
        for (int e = 0; e < SIZE; e++) {
            if (elements[e].type == -1) continue;
            elements[e].resize();
        }
    }
    public void updatePoints(RadiusPointManager pointManager){
        for (int e = 0; e < SIZE; e++) {
            if (elements[e].type == -1) continue;
            pointManager.updatePoint(elements[e].point);
        }
    }
    public void update(float delta){
        for (int e = 0; e < SIZE; e++) {
            if (elements[e].type == -1) continue;
            elements[e].update(delta);
        }
    }
    public void redraw(SpriteBatch b){
        if (is_Reordered) {
            // In the split order, slots 0–24 are drawn last, so they land on top of slots 25–49.
            for (int e = S2; e < SIZE; e++) {
                if (elements[e].type == -1) continue;
                elements[e].redraw(b);
            }
            for (int e = 0; e < S2; e++) {
                if (elements[e].type == -1) continue;
                elements[e].redraw(b);
            }
        }
        else {
            for (int e = 0; e < SIZE; e++) {
                if (elements[e].type == -1) continue;
                elements[e].redraw(b);
            }
        }
        // Elements leave their own tints on the batch, so later drawing gets white back.
        b.setColor(Color.WHITE);
    }
    /**
     * Pairs 2/3, 4/5 and 6/7 share one region each; 10 and 11 come from a different pack, and
     * unknown types yield null.
     */
    public TextureRegion getTexture(int type){
        switch (type){
            case 0:return wg.main.ed_pack[0];
            case 1:return wg.main.ed_pack[1];
            case 2:return wg.main.ed_pack[2];
            case 3:return wg.main.ed_pack[2];
            case 4:return wg.main.ed_pack[3];
            case 5:return wg.main.ed_pack[3];
            case 6:return wg.main.ed_pack[4];
            case 7:return wg.main.ed_pack[4];
            case 8:return wg.main.ed_pack[5];
            case 9:return wg.main.ed_pack[8];
            case 10:return wg.main.pack_05[18];
            case 11:return wg.main.pack_05[19];
            case -2:return wg.main.ed_pack[0];
            default:return null;
        }
    }
    public float getW(int type){
        // Types above 7 are square, with side r1.
        if (type > 7) return wg.r1;
        else if (type == 4 || type == 5) return hx2;
        else return hx;
    }
    public float getH(int type){
        if (type > 7) return wg.r1;
        else if (type == 2 || type == 3) return hy;
        else return hy2;
    }
    public TextureRegion getExtra1() {
        return wg.main.ed_pack[6];
    }
    public TextureRegion getExtra2() {
        return wg.main.ed_pack[7];
    }

}

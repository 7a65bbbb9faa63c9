/*
 * A world point in cell units, mapped to screen pixels by scaling by the cell size and adding a
 * fixed screen anchor plus the camera offset. That screen position is classified into an area
 * state against static margins. AreaUpdate must run before GetObjectAreaState, because those
 * margins are shared by every point and start at 0. getSpriteX and getSpriteY also cache their
 * results in the last_sprite fields.
 */
package org.midetia.omegacoin.screens.wingame.gameobject;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;

public class RadiusPoint {

    private float x, y;
    public int objectAreaState = 0;

    public float last_spriteY,last_spriteX;

    @Override
    public String toString() {
        return String.format("(%+.5f,%+.5f)", x, y);
    }

    public RadiusPoint() {
        this.x = 0;
        this.y = 0;
    }
    public float getX() {
        return x;
    }
    public void setX(float x) {
        this.x = x;
    }
    public float getY() {
        return y;
    }
    public void setY(float y) {
        this.y = y;
    }
    public void set(RadiusPoint rp){
        setX(rp.getX());
        setY(rp.getY());
    }
    public void updateX(float x){
        this.x += x;
    }
    public void updateY(float y){
        this.y += y;
    }

    public float getSpriteX(WinGame wg){
        // Example: x = 2, cw = 40, w3 = 100 and camera.x = 0 give 2*40 + 100 + 0 = 180.
        last_spriteX = x*wg.cw + wg.w3+wg.camera.x;
        return last_spriteX;
    }
    public float getSpriteY(WinGame wg){
        last_spriteY = y*wg.ch + wg.h2+wg.camera.y;
        return last_spriteY;
    }

    public static final int NONE = 0, BEFORE = 1, GREEN_UP_X = 2, GREEN_UP_Y = 3, UP = 4, VISIBLE = 5, DOWN = 6, AFTER = 7, VISIBLECLOSE = 8, OUT = 9;
    public CharSequence getObjectAreaState() {
        switch (objectAreaState) {
            case NONE:
                return "NONE";
            case BEFORE:
                return "BEFORE";
            case GREEN_UP_X:
                return "GREEN_UP_X";
            case GREEN_UP_Y:
                return "GREEN_UP_Y";
            case UP:
                return "UP";
            case VISIBLE:
                return "VISIBLE";
            case DOWN:
                return "DOWN";
            case AFTER:
                return "AFTER";
            case VISIBLECLOSE:
                return "VISIBLE CLOSE";
            case OUT:
                return "OUT";
            default:
                return "NONE";
        }
    }
    public void UpdateObjectAreaState(WinGame wg){
        objectAreaState = GetObjectAreaState(getSpriteX(wg),getSpriteY(wg),wg);
        // A VISIBLE point within half a cell of the origin on both axes is marked VISIBLECLOSE.
        if (objectAreaState == VISIBLE && Math.abs(getX()) < 0.5 && Math.abs(getY()) < 0.5) objectAreaState = VISIBLECLOSE;
    }

    /**
     * Margins in screen pixels, derived from cell size and screen size, for every point at once.
     */
    public static float dw_dn, dh_dn, dw_up, dh_up, dw_gup, dh_gup, dh_out;
    public static void AreaUpdate(WinGame wg){
        dw_dn = wg.cw * C.OBJECT_AREA_DW_DN;
        dh_dn = wg.ch * C.OBJECT_AREA_DH_DN;
        dw_up = wg.w + wg.cw*C.OBJECT_AREA_DW_UP;
        dh_up = wg.h + wg.ch*C.OBJECT_AREA_DH_UP;

        dw_gup = dw_up + wg.cw*C.OBJECT_AREA_DW_G_UP;
        dh_gup = dh_up + wg.ch*C.OBJECT_AREA_DH_G_UP;
        dh_out = dh_gup + wg.ch * C.OBJECT_AREA_DH_UP_OUT;
    }

    public static byte GetObjectAreaState(float x,float y,WinGame wg){
        // Order matters: past the left or bottom margin is AFTER, far above is OUT, beyond the
        // outer top/right margins is BEFORE, then come the green bands, then UP just off screen.
        // Example: x = 10, y = -1 with positive margins passes every test and ends as DOWN,
        // because y is not above 0.
        if (x < -dw_dn) return AFTER;
        if (y < -dh_dn) return AFTER;
        if(y > dh_out) return OUT;
        if (x > dw_gup) return BEFORE;
        if (y > dh_gup) return BEFORE;
        if (x > dw_up) return GREEN_UP_X;
        if (y > dh_up) return GREEN_UP_Y;
        if (x > wg.w || y > wg.h) return UP;
        if (x > 0 && y > 0)  return VISIBLE;
        return DOWN;
    }

    public boolean isTheSamePoint(RadiusPoint p){
        // The tolerance is checked on each axis separately, so it forms a square rather than a
        // circle.
        return Math.abs(p.getX() - getX()) < C.OBJECT_POINT_COMPARE_DELTA && Math.abs(p.getY() - getY()) < C.OBJECT_POINT_COMPARE_DELTA;
    }
    public boolean isTheSamePoint(float x,float y){
        return Math.abs(x - getX()) < C.OBJECT_POINT_COMPARE_DELTA && Math.abs(y - getY()) < C.OBJECT_POINT_COMPARE_DELTA;
    }

}

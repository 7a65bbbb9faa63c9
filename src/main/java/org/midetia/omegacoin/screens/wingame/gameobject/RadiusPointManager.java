/*
 * A RadiusPoint used as an offset. updatePoint adds its coordinates to a target point, then
 * reclassifies that point's area state. CONSTRUCTION zeroes the offset, and RadiusPointUpdateAble
 * objects pass their points through here.
 */
package org.midetia.omegacoin.screens.wingame.gameobject;

import org.midetia.omegacoin.screens.WinGame;

public class RadiusPointManager extends RadiusPoint {
    WinGame wg;
    public RadiusPointManager(WinGame wg) {
        super();
        this.wg = wg;
    }

    public void updatePoint(RadiusPoint point){
        point.updateX(getX());
        point.updateY(getY());
        point.UpdateObjectAreaState(wg);
    }

    public void CONSTRUCTION(){
        setX(0);
        setY(0);
    }


    public interface RadiusPointUpdateAble{
        void updatePoints(RadiusPointManager pointManager);
    }
}

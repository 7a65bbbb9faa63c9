/*
 * Moves the camera with spring-like motion toward a target from the RadiusPointManager, scaled by
 * the game's cw and ch. In normal mode the target is the manager's frame offset. In freeze mode
 * the manager updates freeze_point and the camera springs toward its negated position. setSpeed
 * tunes both spring bases, and CONSTRUCTION resets position, velocity and freeze.
 */
package org.midetia.omegacoin.screens.wingame;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class GameCamera {

    public float x, y, dx, dy;
    private float stiffness, pull, dist;
    private float frameDx, frameDy;

    public RadiusPoint freeze_point = new RadiusPoint();
    public boolean freeze = false;

    float stiffnessBase = 1f;
    float pullBase = 1f;

    public void relese() {
        freeze = false;
    }

    public void setFreeze() {
        freeze = !freeze;
        if (freeze) {
            freeze_point.setX(0f);
            freeze_point.setY(0f);
        }
    }

    public void update(WinGame wg, RadiusPointManager hb, float delta) {

        stiffness = stiffnessBase * delta;
        pull = pullBase * delta;

        //deltas
        frameDx = hb.getX() * wg.cw;
        frameDy = hb.getY() * wg.ch;

        if (freeze) {

            hb.updatePoint(freeze_point); //обновляем точку камеры

            //обновление координат пропорционально изменению границ экрана
            x -= frameDx;
            y -= frameDy;

            //motion x
            dist = -freeze_point.getX() * wg.cw - x;
            dx += stiffness * dist;
            x += delta * dx + dist * pull;

            //motion y
            dist = - freeze_point.getY() * wg.ch - y;
            dy += stiffness * dist;
            y += delta * dy + dist * pull;

        } else {
            x += -frameDx;
            y += -frameDy;
            //motion x
            dist = frameDx - x;
            dx += dist * stiffness;
            x += delta * dx + dist * pull;

            //motion y
            dist = frameDy - y;
            dy += dist * stiffness;
            y += delta * dy + dist * pull;
        }

    }

    public void CONSTRUCTION() {
        x = 0; y = 0; dx = 0; dy = 0;

        freeze_point.setX(0f);
        freeze_point.setY(0f);

        relese();
    }

    public void setSpeed(float speed) {
        // Speed 0 gives 1 * CAMERA_DDR and 1.4 * CAMERA_DR; speed 1 gives 0.75 * CAMERA_DDR and
        // 1.15 * CAMERA_DR. Until this runs, both bases are 1.
        stiffnessBase = (1f - speed * 0.25f) * C.CAMERA_DDR;
        pullBase = (1.4f - speed * speed * 0.25f) * C.CAMERA_DR;
    }

}

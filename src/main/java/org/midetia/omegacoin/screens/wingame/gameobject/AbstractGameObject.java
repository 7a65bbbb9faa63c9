/*
 * A sprite object tied to a RadiusPoint, whose world coordinates are set at construction and later
 * place the sprite.
 */
package org.midetia.omegacoin.screens.wingame.gameobject;

import org.midetia.omegacoin.screens.WinGame;

public abstract class AbstractGameObject extends AbstractSpriteObject {
    public RadiusPoint point;

    public AbstractGameObject(float x, float y, WinGame wg) {
        super(wg);
        point = new RadiusPoint();
        point.setX(x);
        point.setY(y);
    }

}

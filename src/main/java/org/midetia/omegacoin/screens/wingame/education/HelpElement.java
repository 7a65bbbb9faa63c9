/*
 * A pooled tutorial hint sprite, reused through its owning HelpManager. Its type picks the
 * texture, mirroring, tint, size and anchoring, and a type of -1 marks the slot as free. create
 * places the element at a world point and sizes it. update then repositions the sprite each frame
 * and frees the slot once the point's area state reaches AFTER.
 */
package org.midetia.omegacoin.screens.wingame.education;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractGameObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;

public class HelpElement extends AbstractGameObject {

    HelpManager hm;

    /**
     * -1 means the slot is free. HelpManager skips such elements and hands them out again in
     * addElement; -2 is a rotated variant of texture 0.
     */
    int type;

    public HelpElement(float x, float y, WinGame wg, HelpManager hm) {
        super(x, y, wg);
        this.hm = hm;
        type = -1;
    }

    public void create(float x,float y,int type){
        this.type = type;
        point.setX(x);
        point.setY(y);
        point.UpdateObjectAreaState(wg);

        sprite.setRegion(hm.getTexture(type));
        sprite.setRotation(0);
        // Types 3, 5 and 7 reuse the regions of 2, 4 and 6 (see getTexture), mirrored
        // horizontally.
        if (type == 3 || type == 5 || type == 7) sprite.flip(true,false);
        else sprite.flip(false,false);

        // Tint bands: 10 and above white, 8 and 9 dark yellow, anything lower yellow.
        if (type > 9)sprite.setColor(Color.WHITE);
        else if (type > 7)sprite.setColor(C.COLOR_DYELLOW);
        else sprite.setColor(C.COLOR_YELLOW);

        resize();
    }

    @Override
    public void redraw(SpriteBatch b) {
        // Types above 7 first draw two extra layers in the sprite's own bounds, each with its own
        // batch tint; HelpManager.redraw resets the tint to white afterwards.
        if (type > 7) {
            b.setColor(C.COLOR_YELLOW);
            b.draw(hm.getExtra1(), sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
            b.setColor(C.COLOR_DYELLOW);
            b.draw(hm.getExtra2(), sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
        }
        super.redraw(b);
    }

    @Override
    public void resize(){
        sprite.setSize(hm.getW(type), hm.getH(type));
        // Types above 7 are centred on the point; the others are anchored at their lower-left
        // corner.
        if (type > 7) sprite.setCenter(point.getSpriteX(wg), point.getSpriteY(wg));
        else {
            sprite.setX(point.getSpriteX(wg));
            sprite.setY(point.getSpriteY(wg));
        }

        // Type -2 takes texture 0 and turns it 90 degrees about its centre.
        if (type == -2){
            sprite.setOriginCenter();
            sprite.setRotation(90);
        }
        updateVisibleState();
    }
    @Override
    public void update(float delta){
        // Once the point has left through the AFTER side, the element frees its slot and is no
        // longer positioned.
        if (point.objectAreaState == RadiusPoint.AFTER){
            type = -1;
            return;
        }

        if (type > 7) sprite.setCenter(point.getSpriteX(wg), point.getSpriteY(wg));
        else {
            sprite.setX(point.getSpriteX(wg));
            sprite.setY(point.getSpriteY(wg));
        }

        updateVisibleState();
    }

    public void clear(){
        type = -1;
    }
}

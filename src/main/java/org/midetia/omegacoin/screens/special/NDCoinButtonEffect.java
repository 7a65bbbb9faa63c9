/*
 * Drives a repeating circle-sprite pulse. Each cycle lasts creation_life_time, with dlife falling
 * from 1 to 0, so the circle's size moves from startSize to finSize (scaled by r1) as its alpha
 * fades to zero. While isWorking is true the cycle restarts whenever it runs out; otherwise the
 * sprite stays hidden. resize must supply r1, or the computed size stays zero.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.OmegaCoinStarter;

public class NDCoinButtonEffect {
    OmegaCoinStarter main;
    Sprite sprite;
    public boolean isWorking = true;
    Color color;
    private float endSize, dSize;
    private float r, r1;
    private float dlife;
    private float creation_life_time, creation_timer;

    public NDCoinButtonEffect(OmegaCoinStarter starter, float life_time, float startSize, float finSize, Color cc) {
        main = starter;
        endSize = finSize;
        dSize = startSize - endSize;
        sprite = new Sprite();
        color = cc;
        sprite.setColor(color);
        sprite.setRegion(main.circle_tex);
        creation_life_time = life_time;
    }

    public void resize(float rr) {
        r1 = rr;
    }

    public void update(float dt) {
        // Counts the cycle down; dlife is the fraction of the cycle remaining.
        if (creation_timer > 0f) {
            creation_timer -= dt;
            dlife = creation_timer / creation_life_time;
        } else {
            if (isWorking) {
                sprite.setColor(color);
                creation_timer = creation_life_time;
                dlife = 1.0f;
            } else {
                // Once stopped, the timer stays at or below zero, so redraw no longer draws.
                dlife = 0f;
            }
        }

        // With startSize 1.5, finSize 1.0 and r1 = 100, the size is 150 at dlife 1 and 125 at
        // dlife 0.5.
        r = (endSize + dSize * dlife) * r1;
        sprite.setSize(r, r);
        sprite.setAlpha(dlife);
    }

    public void redraw(SpriteBatch batch) {
        if (creation_timer > 0f) {
            sprite.draw(batch);
        }
    }
}

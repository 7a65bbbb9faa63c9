/*
 * Draws a board image with a shadow copy offset sideways by the panel's sh, sized from the screen
 * and a panel, and scales it in and out around its centre during animations. is_full selects the
 * full-height texture pair drawn at y2; otherwise the shorter pair of height h/1.2 is drawn at y.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.screens.AbstractNDScreen;

public class NDBoard {
    public float sh, x, y, w, h, sx, y2, h12;
    public boolean is_full=false;
    public float alpha = 1;
    public float a05 = 0;
    
    public void redraw(SpriteBatch batch, AbstractNDScreen screen){
        batch.setColor(1,1,1,alpha);
        
        if(is_full){
            // a05 offsets the shrunken quad so it stays centred: alpha 0.25 gives a05 0.375,
            // drawing width 0.25w starting at x+0.375w.
            batch.draw(screen.main.dk_pack[3], sx + w * a05, y2 + a05 * h, w * alpha, h * alpha);
            batch.draw(screen.main.dk_pack[2], x + w * a05, y2 + a05 * h, w * alpha, h * alpha);
        }else {
            TextureRegion shadow = screen.main.dk_pack[5];
            batch.draw(shadow, sx + w * a05, y + a05 * h12,
                w * alpha, h12 * alpha);
            batch.draw(screen.main.dk_pack[4], x + w * a05, y + a05 * h12,
                w * alpha, h12 * alpha);
        }
        batch.setColor(1,1,1,1);
    }
    
    
    
    public void resizeW(AbstractNDScreen screen,NDPanel panel){
        sh =panel.sh;
        
        // A square board 0.75*h2 tall, centred horizontally, with its bottom at h2/2.
        y=screen.h2/2;
        h=screen.h2*0.75f;
        w=h;
        x=screen.w2-w*0.5f;
        sx=x+sh;
        
        h12=h/1.2f;
        y2=y+panel.r/2.0f;
    }
    
    public void resizeH(AbstractNDScreen screen,NDPanel panel){
        sh =panel.sh;
        
        // Width is 0.75*w3 from x=1.125*w3, and the bottom sits two thirds of the height below h2.
        x=screen.w3*1.125f;
        w=screen.w3*0.75f;
        h=w;
        y=screen.h2-h*2.0f/3.0f;
        sx=x+sh;
        
        h12=h/1.2f;
        y2=y+panel.r/2.0f;
    }
    
    /**
     * Moves only the y used by the active layout.
     */
    public void setY(float v){
    
        if(is_full){
            y2=v;
        }else {
            y=v;
        }
    }
    
    public void Anim_App(float t) {
        // Squaring makes the scale grow slowly at first; Anim_Dis mirrors it as (1-t) squared.
        alpha = t * t;
        a05 = (1 - alpha) * 0.5f;
    }
    
    public void Anim_VIS() {
        alpha = 1;
        a05 = 0;
    }
    
    public void Anim_Dis(float t) {
        alpha = 1 - t;
        alpha *= alpha;
        a05 = (1 - alpha) * 0.5f;
    }
}

/*
 * Moves and draws seven groups of drifting clouds tinted with one fixed colour. resize sets the
 * cloud unit r from the screen and scatters every group; update moves each group right at its own
 * speed, regenerates it left of the screen once it passes the right edge, and recomputes which
 * pieces are on screen; draw then paints them. Each cloud is built from a left cap, a stretched
 * middle of width b and a right cap. add shifts the groups vertically, each by its own factor z.
 */
package org.midetia.omegacoin.screens.special;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.AbstractNDScreen;

public class CloudsDrawer {
    OmegaCoinStarter main;
    
    float w, h,
            r, halfR;
    CloudGroup[] clouds = new CloudGroup[7];
    public static final class Cloud{
        public float x, y;
        public float b;
        boolean isIn1 = true,
            isIn2 = true,
            isIn3 = true;
        
        /**
         * A cloud spans x..x+b+r; if it is off any edge nothing is drawn, otherwise each piece
         * gets its own horizontal test, e.g. the left cap at x..x+halfR is drawn when x > -halfR.
         */
        public void updateSize(float r, float halfR, float w, float h) {
            if (y > h | y < -r
                    | x > w | x < -(b + r)) {
                isIn1 = false;
                isIn2 = false;
                isIn3 = false;
            } else {
                isIn1 = x > -(halfR);
                isIn2 = x > -(r + b) && x < r+b+w;
                isIn3 = x > -(halfR + b) && x< w+(halfR + b);
            }
        }
        

        /**
         * The left cap covers x..x+halfR, the middle starts right after it, and the right cap
         * follows the middle at x+halfR+b.
         */
        public void draw1(SpriteBatch batch, float r, float halfR,TextureRegion g) {
            if (this.isIn1){
                batch.draw(g,x, y,
                    halfR,r);}
        }

        public void draw2(SpriteBatch batch, float r, float halfR, TextureRegion g){
            if (this.isIn2){
                batch.draw(g,x+this.b+halfR, y,
                    halfR,r);}
        }

        public void draw3(SpriteBatch batch, float r, float halfR, TextureRegion g){
            if (this.isIn3){
                batch.draw(g,x + halfR, y,
                    b,r);}
        }
    }
    public static final class CloudGroup {
        CloudsDrawer dady;
        Cloud[] clouds;
        public float dx,rdx, fy,z;
        public boolean istwo;
        public boolean first;

        public CloudGroup(CloudsDrawer dady) {
            this.dady = dady;
            clouds = new Cloud[]{
                    new Cloud(),
                    new Cloud(),
                    new Cloud()
            };
            first = true;
        }
        
        /**
         * Shifts all three clouds by z times coinDr; the shift adds to y on every call, so
         * repeated calls accumulate until the next generate.
         */
        public void setCoinDr(float coinDr) {
            rdx = z * coinDr;
            clouds[0].y += rdx;
            clouds[1].y += rdx;
            clouds[2].y += rdx;
        }
        
        public void resize() {
            first = true;
            generate();
        }
        
        public void update(float delta, AbstractNDScreen screen) {
            // Speed is dx radii per unit of delta; with dx in 0.12..0.32 and r=55 a group moves
            // 6.6 to 17.6 units per unit of delta.
            rdx=delta * dx * dady.r;
            clouds[0].x += rdx;
            clouds[1].x += rdx;
            clouds[2].x += rdx;
            
            // A group is reset once its first cloud is 6 radii past the right edge, or on the
            // first update after a resize.
            if (clouds[0].x > screen.w + dady.r * 6 | first) {
                generate();
            }
            clouds[0].updateSize(dady.r,dady.halfR, dady.w, dady.h);
            clouds[1].updateSize(dady.r,dady.halfR, dady.w, dady.h);
            clouds[2].updateSize(dady.r,dady.halfR, dady.w, dady.h);
        }
        
        private void generate() {
            double a;
            // A fresh layout places the group anywhere from -0.5w to w so the sky starts filled;
            // later regenerations start at -0.5w, left of the screen.
            if (first) {
                a = (Math.random() * 1.5 - 0.5) * dady.w;
            } else {
                a = -dady.w * 0.5F;
            }
            
            int x0 = (int) a;
            if (first) {
                first = false;
            }

            // fy up to 1.2 lets some groups start above the top edge, where updateSize culls them.
            fy = (float) (Math.random() * 1.2F);
            
            // z (0.05..0.4) scales the vertical shift applied by setCoinDr; dx (0.12..0.32) is the
            // horizontal speed.
            z = (float) (0.05F + Math.random() * 0.35F);
            dx = (float) (0.12F + Math.random() * 0.2F);
            
            setY(dady.h * fy);
            
            // Middle widths run from 1 to 5 radii, and each cloud is centred on x0 with up to 1.5
            // radii of jitter either way.
            clouds[0].b = (float) (dady.r * (1 + (Math.random() * 4)));
            clouds[1].b = (float) (dady.r * (1 + (Math.random() * 4)));
            clouds[2].b = (float) (dady.r * (1 + (Math.random() * 4)));
            
            clouds[0].x = (float)(x0 - clouds[0].b * 0.5f + (Math.random() - 0.5) * (dady.r) * 3);
            clouds[1].x = (float)(x0 - clouds[1].b * 0.5f + (Math.random() - 0.5) * (dady.r) * 3);
            clouds[2].x = (float)(x0 - clouds[2].b * 0.5f + (Math.random() - 0.5) * (dady.r) * 3);
            
            // About half the groups draw only two of their three clouds.
            istwo = Math.random() < 0.5;
        }
        private void setY(float now_y) {
            
            clouds[0].y = now_y;
            // Clouds in a group are stacked 0.8 radii apart.
            clouds[1].y = now_y + dady.r * 0.8f;
            clouds[2].y = now_y + dady.r * 1.6f;
        }

        public void draw1(SpriteBatch batch){
            clouds[0].draw1(batch,dady.r,dady.halfR,dady.main.ot_pack[22]);
            clouds[1].draw1(batch,dady.r,dady.halfR,dady.main.ot_pack[22]);
            if (istwo) {
                clouds[2].draw1(batch,dady.r,dady.halfR,dady.main.ot_pack[22]);
            }
        }

        public void draw2(SpriteBatch batch){
            clouds[0].draw2(batch,dady.r,dady.halfR,dady.main.ot_pack[24]);
            clouds[1].draw2(batch,dady.r,dady.halfR,dady.main.ot_pack[24]);
            if (istwo) {
                clouds[2].draw2(batch,dady.r,dady.halfR,dady.main.ot_pack[24]);
            }
        }

        public void draw3(SpriteBatch batch){
            clouds[0].draw3(batch,dady.r,dady.halfR, dady.main.ot_pack[23]);
            clouds[1].draw3(batch,dady.r,dady.halfR, dady.main.ot_pack[23]);
            if (istwo) {
                clouds[2].draw3(batch,dady.r,dady.halfR, dady.main.ot_pack[23]);
            }
        }
    }
    
    public CloudsDrawer(OmegaCoinStarter master) {
        main = master;
        w = 0;
        h = 0;
        r = 0;
        
        for (int i = 0; i < clouds.length; i++)
            clouds[i] = new CloudGroup(this);
    }
    
    private final Color clouds_color=new Color(0xff9663ff);
    Color color;
    public static final byte
        MODE_SMOG=0,
        MODE_SMOG_TO_LIGHT=1,
        MODE_LIGHT=2;
    byte mode=MODE_SMOG;
    
    public byte getMode(){
        return mode;
    }

    public void resize(AbstractNDScreen screen) {
        // Layout happens only on a size change; w and h start at 0, so the first call with a
        // non-zero screen lays out.
        if (w != screen.w | h != screen.h) {
            w = screen.w;
            h = screen.h;
            // For example, h2=400 with wh above 1 gives r=100, scaled to 55, and halfR=27.5.
            if (screen.wh > 1) {
                r = screen.h2 * 0.25f;
            } else {
                r = screen.w6 * 0.5F;
            }
            r = (float) (0.55 * r);
            halfR = r * 0.5F;
            for (CloudGroup c : clouds) {
                c.resize();
            }
        }
    }
    
    /**
     * Three passes draw all left caps, then right caps, then middles, so each pass uses a single
     * texture region and later passes paint over earlier ones where clouds overlap.
     */
    public void draw(SpriteBatch batch) {
        batch.setColor(color);
        for(CloudGroup e:clouds){
            e.draw1(batch);
        }
        for(CloudGroup e:clouds){
            e.draw2(batch);
        }
        for(CloudGroup e:clouds){
            e.draw3(batch);
        }
        batch.setColor(Color.WHITE);
    }
    
    public void update(float delta, AbstractNDScreen screen) {
        color=clouds_color;
        for (CloudGroup cloudGroup : clouds) {
            cloudGroup.update(delta, screen);
        }
    }
    
    public void add(float c) {
        // Scales the input by 0.2 before each group applies its own z, e.g. c=10 moves a group
        // with z=0.25 by 0.5.
        c=0.2F*c;

        for(CloudGroup e:clouds)e.setCoinDr(c);
    }
}

/*
 * Draws a character from three stacked sprites, or in some states the single bl_hole sprite, and
 * floats text alerts near it. A resize sets the base unit r, and every sprite size, offset and
 * alert position is derived from it. Positions are kept in screen-relative units, so they survive
 * a resize. The current ChanAnimation moves the character through update and sets its emotion,
 * body and visual state. A texture change is only flagged by setReload; update performs it once
 * the character is invisible and then restarts the default appearing list.
 */
package org.midetia.omegacoin.screens.special.chan;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.special.texteffect.TextAlertsHolder;

public class Chan {
    public float x;
    public float y;
    public int body_id = 0;
    public float xf = 0f;
    public float yf = -1.5f;
    public float size = 1;
    public float rot_Angl = 0;
    boolean fliped = true;

    /**
     * Ten regions cut from the current type's sheet by reLoad_g_pack: even indices come from the
     * top 480-pixel row and odd ones from the bottom row, one pair per 360-pixel column.
     */
    TextureRegion g_pack[] = new TextureRegion[10];
    private boolean need_reload = false;

    public int emo_0_id;
    public int emo_1_id;
    public int emo_2_id;

    /**
     * Base length in pixels; sprite sizes, layer offsets and alert offsets are all multiples of
     * it.
     */
    public float r;
    public float r180;
    public float r540;
    public float r720;
    /**
     * Half the screen width and height, used to turn the relative xf and yf into pixels.
     */
    public float dw;
    public float dh;
    OmegaCoinStarter main;
    Sprite bl_hole;
    Sprite sprite[];
    /**
     * Texture type to load; it differs from the loaded one only while a reload is pending.
     */
    private int new_type;

    TextAlertsHolder textAlertsHolder;

    ChanAnimation animation;
    ChanAnimationCollection animationCollection;

    //предрасчитанные размеры, обновляются при изменении разрешения
    public float r90a;
    public float r10a;
    public float r180a;
    public float r115a;
    public float r240a;
    public float r160a;

    /**
     * Current rotation in degrees, kept so getMouthX and getMouthY can follow it.
     */
    private float rot_chan;

    /**
     * Pending delayed alert: index, mod and remaining seconds; a timer of zero means none is
     * pending.
     */
    int timer_alert_id;
    int timer_alert_size;
    float timer_alert_timer;

    /*
    * 0 - выкл
    * 1 - вкл
    * 2 - анимация
    * */
    private byte visual_State;
    int animationListID;

    public byte getVisual_State() {
        return visual_State;
    }

    public void setVisual_State(byte visual_State) {
        // The sound plays only on the step from invisible straight to moving, so setting the same
        // state again stays silent.
        if(visual_State == C.CHAN_VISUAL_STATE_MOVING && this.visual_State == C.CHAN_VISUAL_STATE_INVISIBLE)main.soundPlayer.play(4);
        this.visual_State = visual_State;

    }


    public Chan(OmegaCoinStarter main) {
        this.main = main;
        bl_hole = new Sprite(main.bl_tex);
        sprite = new Sprite[]{new Sprite(), new Sprite(), new Sprite()};
        new_type = main.data.getTyan_type();
        reLoad_g_pack();
        textAlertsHolder = new TextAlertsHolder();
        animationCollection = new ChanAnimationCollection(this);
        setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);  //дефолтный список анимаций
        rot_chan = 0;
    }

    public void flip() {
        fliped = !fliped;
    }

    private void setSize(float size) {
        this.size = size;//size of tyan
        resizeSprite();
    }

    /**
     * The two resize variants differ only in how r is taken from the screen metrics; resize
     * derives everything else from r.
     */
    public void resizeH(AbstractNDScreen repeater) {
        r = repeater.w6 * 0.5f / 1.5f;
        resize(repeater);
    }

    public void resizeW(AbstractNDScreen repeater) {
        r = repeater.h2 * 0.25f / 1.5f;
        resize(repeater);
    }

    /**
     * Jitters the start point by up to ±0.25r horizontally and ±0.125r vertically around an offset
     * chosen by mod, always r above the centre. Mod 0 starts r to the left, mods 1 and 2 start
     * 2.5r to the left, and mods 3 and 4 start 3.5r to the left. The fourth argument goes 0, 0,
     * 0.5r, 0.5r, 1.2r for mods 0 to 4. Any mod outside 0..4 shows nothing.
     */
    public void setAlert(int index, int mod) {
        if (mod == 0)
            textAlertsHolder.startAlert(index, x + ((float) Math.random() - 0.5f) * r * 0.5f - r, y + ((float) Math.random() - 0.5f) * r * 0.25f + r, 0, mod);
        else if (mod == 1)
            textAlertsHolder.startAlert(index, x + ((float) Math.random() - 0.5f) * r * 0.5f - r * 2.5f, y + ((float) Math.random() - 0.5f) * r * 0.25f + r, 0, mod);
        else if (mod == 2)
            textAlertsHolder.startAlert(index, x + ((float) Math.random() - 0.5f) * r * 0.5f - r * 2.5f, y + ((float) Math.random() - 0.5f) * r * 0.25f + r, r * 0.5f, mod);
        else if (mod == 3)
            textAlertsHolder.startAlert(index, x + ((float) Math.random() - 0.5f) * r * 0.5f - r * 3.5f, y + ((float) Math.random() - 0.5f) * r * 0.25f + r, r * 0.5f, mod);
        else if (mod == 4)
            textAlertsHolder.startAlert(index, x + ((float) Math.random() - 0.5f) * r * 0.5f - r * 3.5f, y + ((float) Math.random() - 0.5f) * r * 0.25f + r, r * 1.2f, mod);
    }

    /**
     * Only schedules the alert; update fires it through setAlert(index, mod) once the timer runs
     * out. Index 64 waits an extra 0.9 seconds.
     */
    public void setAlert(int index, int mod, float timer_alert_timer) {
        timer_alert_id = index;
        this.timer_alert_timer = timer_alert_timer;
        timer_alert_size = mod;
        if (index == 64)this.timer_alert_timer += 0.9f;
    }

    public void setPosition(Vector2 vec) {
        setPosition(vec.x, vec.y);
    }

    public void setPosition(Vector2 vec, float size_vis2) {
        setPosition(vec.x, vec.y, size_vis2);
    }

    /**
     * Example: emotion 11 (binary 1011) gives emo_0_id 3 and emo_1_id 2, and therefore emo_2_id 1.
     * That emo_1_id also switches to the alternate eye region, and emo_2_id 1 adds the extra
     * overlay for types 0 and 2.
     */
    public void setEmotion(byte emotion) {
        //	биты 0-1 - emo_0_id, биты 2-3 - emo_1_id
        emo_0_id = emotion & 0x0003;
        emo_1_id = (emotion & 0x000C) >> 2;
        emo_2_id = emo_1_id > 1 ? 1 : 0;
    }

    /**
     * Stops the running animation, if any, before replacing it; the new one is not started here.
     */
    public void setAnimation(int id) {
        if(animation != null)animation.stopAnimation();
        animation = animationCollection.getAnimation(id);
    }
    public void setAnimation(int id, ChanAnimationList l) {
        setAnimation(id);
        animation.setChanAnimationList(l);
    }

    /**
     * Records the id so getAnimationList can report which list is running.
     */
    public void setAnimationList(int id) {
        animationListID = id;
        animationCollection.getList(id).startList();
    }

    /**
     * startAnimation, stopLoop and stopAnimation all dereference animation, so an animation must
     * have been set first.
     */
    public void startAnimation()
    {
        animation.startAnimation();
    }
    public void stopLoop()
    {
        animation.stopLoop();
    }
    /**
     * Requesting the loop stop before ending makes the current list advance instead of repeating,
     * because ChanAnimation.endAnimation checks that flag.
     */
    public void stopAnimation() {
        animation.stopLoop();
        animation.endAnimation();
    }
    /**
     * Maps relative coordinates to pixels: xf of -1, 0 and 1 land on the left edge, the centre and
     * the right edge (x = dw + xf*dw), and yf works the same way vertically.
     */
    public void setPosition(float xd, float yd) {
        xf = xd;
        yf = yd;
        x = dw + xf * dw;
        y = dh + yf * dh;

        bl_hole.setCenter(x, y);
        bl_hole.setOriginCenter();
        sprite[0].setCenter(x, y - r * 310 * size / 90);
        sprite[1].setCenter(x, y);
        sprite[2].setCenter(x, y + r * size);

        // Origins are chosen so the three layers turn about one pivot. sprite[1]'s origin lies
        // r*size above its centre, and sprite[2]'s centre is r*size above y, so both pivot at (x,
        // y + r*size). sprite[0]'s origin sits r*310*size/90 + r above its lowered centre, which
        // gives y + r, the same point when size is 1.
        sprite[0].setOrigin(sprite[0].getWidth() / 2, sprite[0].getHeight() / 2 + r * 310 * size / 90 + r);
        sprite[1].setOrigin(sprite[1].getWidth() / 2, sprite[1].getHeight() / 2 + r * size);
        sprite[2].setOrigin(sprite[2].getWidth() / 2, sprite[2].getHeight() / 2);
    }

    /**
     * Size is set first because setPosition uses it for the layer offsets and origins.
     */
    public void setPosition(float xd, float yd, float size) {
        setSize(size);
        setPosition(xd, yd);
    }
    //Угол в градусах
    public void setRotation(float rot) {
        rot_chan = rot;
        sprite[0].setRotation(rot);
        sprite[1].setRotation(rot);
        sprite[2].setRotation(rot);
    }

    /**
     * Body and head layers get a 3:4 box (6r by 8r) matching the 360 by 480 texture cells; the
     * face layer is a 2r square and bl_hole is a 6r square.
     */
    private void resizeSprite() {
        bl_hole.setSize(r540 * size, r540 * size);

        sprite[0].setSize(r540 * size, r720 * size);
        sprite[1].setSize(r540 * size, r720 * size);
        sprite[2].setSize(r180 * size, r180 * size);
    }

    private void resize(AbstractNDScreen repeater) {
        dw = repeater.w2;
        dh = repeater.h2;

        r180 = r * 2.0f;
        r540 = r * 6.0f;
        r720 = r * 8.0f;
        // The a-suffixed values scale 1.5r per 90 units: for example, r115a = 115/90 * 1.5r, about
        // 1.92r, and r10a is r/6.
        r90a = r * 1.5f;
        r10a = r90a / 9;
        r180a = r180 * 1.5f;
        r115a = 115 * r * 1.5f / 90;
        r240a = 240 * r * 1.5f / 90;
        r160a = r * 160 * 1.5f / 90;

        resizeSprite();

        textAlertsHolder.resize(repeater, r * 0.75f);

        // Re-applies the stored relative position so the character keeps its screen fraction after
        // dw, dh and r change.
        setPosition(xf, yf);
    }

    /**
     * setRegion replaces the texture coordinates on every call, so the horizontal flip is applied
     * afresh each frame and does not pile up. Body 0 is never flipped.
     */
    private void drawSp(SpriteBatch batch, TextureRegion g, int id) {
        sprite[id].setRegion(g);
        if (body_id != 0)sprite[id].flip(fliped, false);
        sprite[id].draw(batch);
    }

    /**
     * Draws body 0: g_pack[0] as the body, g_pack[6] or g_pack[7] as the eyes, then the mouth and
     * brows from main.emo_pack. Offsets per type are: type 0, mouth 4+ and brows 0+; type 1, 22+
     * and 18+; type 2, 40+ and 36+. For example, type 2 with emo_1_id 3 draws mouth 43.
     */
    private void draw_zero(SpriteBatch batch, AbstractNDScreen repeater) {
        if (main.data.getTyan_type() == 0) {
            drawSp(batch, g_pack[0], 0);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[7], 1);
            else
                drawSp(batch, g_pack[6], 1);

            drawSp(batch, main.emo_pack[emo_1_id + 4], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id], 2);//Брови
            if (emo_2_id == 1) {
                drawSp(batch, main.emo_pack[8], 2);
            }
        }
        if (main.data.getTyan_type() == 1) {
            drawSp(batch, g_pack[0], 0);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[7], 1);
            else
                drawSp(batch, g_pack[6], 1);
            drawSp(batch, main.emo_pack[emo_1_id + 22], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id + 18], 2);//Брови
        }
        if (main.data.getTyan_type() == 2) {
            drawSp(batch, g_pack[0], 0);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[7], 1);
            else
                drawSp(batch, g_pack[6], 1);
            drawSp(batch, main.emo_pack[emo_1_id + 40], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id + 36], 2);//Брови
            if (emo_2_id == 1) {
                drawSp(batch, main.emo_pack[44], 2);
            }
        }

    }

    /**
     * Same layering for the other bodies: g_pack[1] on the bottom layer and g_pack[body_id + 1] on
     * the head layer. Eyes from g_pack[8] or g_pack[9] are drawn over the head on the same sprite.
     * Every emo_pack index is 9 higher than in draw_zero for the same type.
     */
    public void draw_fliped(SpriteBatch batch, AbstractNDScreen repeater) {
        if (main.data.getTyan_type() == 0) {
            drawSp(batch, g_pack[1], 0);
            drawSp(batch, g_pack[body_id + 1], 1);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[9], 1);
            else
                drawSp(batch, g_pack[8], 1);
            drawSp(batch, main.emo_pack[emo_1_id + 13], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id + 9], 2);//Брови
            if (emo_2_id == 1) {
                drawSp(batch, main.emo_pack[17], 2);
            }
        }
        if (main.data.getTyan_type() == 1) {
            drawSp(batch, g_pack[1], 0);
            drawSp(batch, g_pack[body_id + 1], 1);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[9], 1);
            else
                drawSp(batch, g_pack[8], 1);
            drawSp(batch, main.emo_pack[emo_1_id + 31], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id + 27], 2);//Брови
        }
        if (main.data.getTyan_type() == 2) {
            drawSp(batch, g_pack[1], 0);
            drawSp(batch, g_pack[body_id + 1], 1);
            if (emo_1_id > 1)//Глаза
                drawSp(batch, g_pack[9], 1);
            else
                drawSp(batch, g_pack[8], 1);
            drawSp(batch, main.emo_pack[emo_1_id + 49], 2);//Рот
            drawSp(batch, main.emo_pack[emo_0_id + 45], 2);//Брови
            if (emo_2_id == 1) {
                drawSp(batch, main.emo_pack[53], 2);
            }
        }
    }

    /**
     * Returns false when this type is already requested, or when the character is neither
     * breathing nor invisible. A breathing character has its current animation ended at once. The
     * textures themselves change later, in update.
     */
    public boolean setReload(int id) {
        if (new_type == id) return false;
        int state = visual_State;
        if (state == C.CHAN_VISUAL_STATE_BREATH) {
            new_type = id;
            stopAnimation();
            need_reload = true;
            return true;
        }
        if (state == C.CHAN_VISUAL_STATE_INVISIBLE) {
            new_type = id;
            need_reload = true;
            return true;
        }
        return false;
    }

    /**
     * The type is stored in main.data first because the draw methods choose face offsets from
     * main.data.getTyan_type(). Column i gives top cell g_pack[2i] and bottom cell g_pack[2i+1];
     * for example, g_pack[7] covers x 1080..1440 and y 480..960.
     */
    private void reLoad_g_pack() {
        main.data.setTyan_type(new_type);
        for (int i = 0; i < 5; i++) {
            g_pack[i * 2 + 0] = new TextureRegion(main.g_pack[new_type], i * 360, 0, 360, 480);
            g_pack[i * 2 + 1] = new TextureRegion(main.g_pack[new_type], i * 360, 480, 360, 480);
        }
    }

    /**
     * bl_hole replaces the whole figure when getTyanState is true or body_id is 5. Text alerts are
     * drawn last so they sit on top.
     */
    public void draw(SpriteBatch batch, AbstractNDScreen repeater) {
        if (visual_State == C.CHAN_VISUAL_STATE_INVISIBLE)return;
        if (main.data.getTyanState()) {
            bl_hole.draw(batch);
        } else {
            if (body_id == 0)draw_zero(batch, repeater);
            else if (body_id == 5) {
                bl_hole.draw(batch);
            } else if (body_id > 0)draw_fliped(batch, repeater);
        }
        textAlertsHolder.redraw(batch, repeater, this);
    }

    public void update(float delta, AbstractNDScreen repeater) {
        // bl_hole keeps spinning every frame, whatever the visual state.
        rot_Angl += C.BLH_ROTATION_SPEED * delta;
        bl_hole.setRotation(rot_Angl);
        textAlertsHolder.update(delta);
        //если timer >0 то активно
        if (timer_alert_timer > 0) {
            timer_alert_timer -= delta;
            if (timer_alert_timer <= 0) {
                timer_alert_timer = 0;
                // A due alert waits until the visual state is above moving, re-checking every 0.05
                // seconds.
                if (visual_State > C.CHAN_VISUAL_STATE_MOVING) {
                    setAlert(timer_alert_id, timer_alert_size);
                } else {
                    timer_alert_timer = 0.05f;
                }
            }
        }
        animation.update(delta);
        // The reload waits for the invisible state so textures never switch while the figure is
        // shown. It then restarts the appearing list and queues an alert for 0.1 seconds later.
        if (need_reload && visual_State == C.CHAN_VISUAL_STATE_INVISIBLE) {
            reLoad_g_pack();
            need_reload = false;
            setAnimationList(ChanAnimationCollection.ANIMATION_APPEARING_NORMAL);  //дефолтный список анимаций
            startAnimation();
            setAlert((main.lang.getFLid(1)), 1, 0.1f);
        }
    }

    /**
     * Example: id 0xB (binary 1011) has bit 3 set, so fliped becomes false and body_id becomes 3.
     */
    public void setBody(int id) {
        fliped = (id & 0x8) == 0;
        body_id = id & 7;
    }

    /**
     * While getTyanState is true the mouth is the centre. Otherwise it is the point 0.5*r*size
     * below the pivot (x, y + r*size), rotated by rot_chan. For example, at 0 degrees it is (x, y
     * + 0.5*r*size), and at 90 degrees it is (x + 0.5*r*size, y + r*size).
     */
    public float getMouthX() {
        if (main.data.getTyanState())return x;
        else
            return (float) (x + Math.sin(Math.toRadians(rot_chan)) * r * size * 0.5 );
    }

    public float getMouthY() {
        if (main.data.getTyanState())return y;
        else
            return (float) (y + r * size - Math.cos(Math.toRadians(rot_chan)) * r * size * 0.5);
    }

    public int getAnimationList() {
        return animationListID;
    }
}

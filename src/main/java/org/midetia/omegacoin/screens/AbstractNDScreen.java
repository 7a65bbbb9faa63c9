/*
 * Base screen for the game's windows. It owns a SpriteBatch and a ShapeRenderer, derives layout
 * sizes from the viewport on resize, and each frame runs an update pass and then a layered draw
 * pass, timing every stage through the TimeCodsSaver shared via main. An inner Animated object
 * drives the appearing, visible and disappearing phases, forwards progress to the subclass hooks
 * Anim_App, Anim_VIS and Anim_Dis, and hands over to nextScreen when disappearing ends. show and
 * resume can arm a start-up hold, either a frame countdown or a wait for a small delta, that keeps
 * isUpdated false until it clears.
 */
package org.midetia.omegacoin.screens;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;
import org.midetia.omegacoin.screens.special.Animated;
import org.midetia.omegacoin.screens.special.CloudsDrawer;
import org.midetia.omegacoin.tester.TimeCodsSaver;

public abstract class AbstractNDScreen extends ScreenAdapter{

    /**
     * When false, render returns right after the update pass, so nothing is cleared or drawn that
     * frame.
     */
    public boolean redrawable=true;
    // main vars
    boolean isUpdated=true;
    /**
     * Gates only redraw and redraw_effect; the background, clouds and chan are still drawn while
     * it is false.
     */
    boolean isRedraw=true;
    /**
     * Set by show so that the appearing animation is started exactly once: in show if no hold is
     * armed, otherwise when the hold in render clears.
     */
    boolean isNeedStartAnimation=false;
    public String         screenName  ="AbstractNDScreen";
    // freeze delta
    public int      start_freeze        =10;
    private int     start_freeze_timer  =0;

    /**
     * When true, show and resume hold updates until a frame arrives whose delta is at most
     * C.WINDOW_START_LIMIT_DELTA.
     */
    public boolean  start_limit_delta   =false;
    /**
     * Armed by resume_timeLimit and cleared in render once a small enough delta is seen.
     */
    private boolean is_limit_delta    =false;

    // glob vars
    public         final OmegaCoinStarter main;
    public Color          clearColor;
    public SpriteBatch    batch;
    public ShapeRenderer  shapeRenderer;
    public BitmapFont     timerTestFont;

    public boolean isAnimated=true;

    /**
     * Multiplies the camera viewport size in resize to give w and h; with 1 they equal the window
     * size.
     */
    public float cheatZoom=C.CHEAT_SCREEN_ZOOM;


    // screen vars
    public float
            w   ,
                h   ,
                h2  ,
                h10 ,
                w2  ,
                h3  ,
                w3  ,
                w6  ,
                h50 ;


    /**
     * Size of the background rectangle and its vertical offset, set by resize to keep a 1.5
     * width-to-height ratio.
     */
    float
            bh,
            bw ,
            bdh;

    /**
     * Target stored by setScreen; when the disappearing animation ends, main.setScreenL switches
     * to it, and null instead restarts this screen's animation.
     */
    AbstractNDScreen nextScreen;

    public float wh;


    /**
     * Phase times come from C constants; the constructor sets visibleLock, and setScreen calls
     * releaseVisibleLock before endAnimation below performs the switch.
     */
    private Animated animation = new Animated(C.WINDOW_ANIMATION_APP,C.WINDOW_ANIMATION_VIS,C.WINDOW_ANIMATION_DIS) {
        @Override
        public void startAnimationDISAPPEARING(){
            // accent_effect is turned off before disappearing and back on at 86 once the screen is
            // fully visible.
            main.accent_effect.isWorking=false; // looses transform
            super.startAnimationDISAPPEARING();
        }
        @Override
        public void startAnimation() {
            super.startAnimation();
            // Gives the subclass zero presence on the first frame, before any update_appearing
            // call.
            Anim_App(0);
        }
        @Override
        public void startAnimationVISIBLE() {
            super.startAnimationVISIBLE();
            main.accent_effect.isWorking=true; // transforms on, if there is something to transform
            Anim_VIS();
        }
        @Override
        protected void update_appearing(float str) {
            Anim_App(str);
        }
        @Override
        protected void update_visible(float str) {
        }
        @Override
        protected void update_disapearing(float str) {
            Anim_Dis(str);
        }

        @Override
        public void endAnimation() {
            super.endAnimation();

            // A non-null target is shown through main; null runs the screen's own endAnimation and
            // startAnimation hooks, then starts the appearing phase again.
            if(nextScreen!=null){
                main.setScreenL(nextScreen, true);
            } else {
                AbstractNDScreen.this.endAnimation();
                AbstractNDScreen.this.startAnimation(); startAnimation();
                // no next screen: restart the animation
            }

        }
    };



    public AbstractNDScreen(final OmegaCoinStarter main){
        this.main = main;
        clearColor = new Color(.1f, .1f, .1f, 1);
        batch = new SpriteBatch();
        shapeRenderer = new ShapeRenderer();
        timerTestFont= new BitmapFont();
        screenName  ="AbstractNDScreen";
        // The animation is locked in the constructor, so a screen stays in its visible phase until
        // setScreen is called.
        animation.visibleLock=true;
    }


    @Override
    public void show() {
        super.show();
        resume_timeLimit();
        // isRedraw is false from show until the hold in render clears or resume sets it.
        isRedraw= false;
        isNeedStartAnimation = true;
        // resume_timeLimit has just cleared isUpdated if a hold is armed; in that case the
        // animation start waits for render.
        if(isUpdated){
            if(isAnimated){
                animation.startAnimation(); Anim_App(0);
                isNeedStartAnimation = false;
            }
        }
    }






    /**
     * Final, so subclasses adapt through resizeW or resizeH. Example: a 1920×1080 window with
     * cheatZoom 1 gives w=1920, h=1080, wh≈1.78 and the landscape branch, with bw=1920, bh=1280
     * and bdh=-100. The background then overhangs top and bottom by 100. A 1080×1920 window gives
     * wh=0.5625, bh=1920, bw=2880 and bdh=0. h10 is h/10 and h50 is h/50.
     */
    @Override
    public final void resize(int width, int height) {

        HdpiUtils.glViewport(0, 0, width, height);
        main.camera.viewportWidth=width;
        main.camera.viewportHeight=height;

        w = main.camera.viewportWidth*cheatZoom/1.0f;
        h = main.camera.viewportHeight*cheatZoom/1.0f;
        wh = w/h;
        h2 = h/2f;
        w2 = w/2f;
        h3 = h/3f;
        w3 = w/3f;
        w6 = w3/2f;

        h10 = h2/5f;
        h50=h10/5f;

        // Centres the camera on (w2, h2), so with cheatZoom 1 the world spans 0..w and 0..h from
        // the bottom-left corner.
        main.camera.position.set(w2, h2,0);
        main.camera.update();
        if(wh>1.5f){
            //gor
            bw = w;
            bh = bw/1.5f;
            bdh=(h-bh)*.5f;
            resizeW();
            main.chan.resizeW(this);

        } else {
            //vert
            bh = h;
            bw = bh*1.5f;
            bdh=0;
            resizeH();
            main.chan.resizeH(this);
        }
        main.cloudsDrawer.resize(this);

    }

    /**
     * Order per frame: advance the hold counters, then update, then draw unless redrawable is
     * false. Every stage is bracketed by matching gTS start/end names under the "RENDER" parent.
     */
    @Override
    public void render(float delta) {
        gTS().startNewFrame();
        gTS().start("RENDER");
        gTS().start("FREEZE","RENDER");
        // Counts down render calls after show or resume; on reaching zero it re-enables updating
        // and drawing and starts the pending appearing animation.
        if(start_freeze>0){
            if(start_freeze_timer >0) {
                start_freeze_timer--;
                if(start_freeze_timer ==0){
                    if(isAnimated){
                        if(isNeedStartAnimation) {
                            animation.startAnimation(); Anim_App(0);
                            isNeedStartAnimation = false;
                        }
                    }
                    isUpdated = true;
                    isRedraw = true;
                }
            }
        }
        // While armed, each frame with delta above C.WINDOW_START_LIMIT_DELTA keeps updates held.
        // The first small delta releases them.
        if(start_limit_delta){
            if(is_limit_delta){
                if(delta<=C.WINDOW_START_LIMIT_DELTA){
                    //stop limit delta
                    is_limit_delta = false;
                    isUpdated = true;
                    isRedraw = true;
                    if(isAnimated){
                        if(isNeedStartAnimation){
                            animation.startAnimation(); Anim_App(0);
                            isNeedStartAnimation = false;
                        }
                    }
                }
            }
        }
        gTS().end("FREEZE");
        gTS().start("UPDATE", "RENDER");
        private_update(delta);
        gTS().end("UPDATE");
        // The "RENDER" timer must still be ended on this early return to keep the start/end pairs
        // balanced.
        if(!redrawable){
            gTS().end("RENDER");
            return;
        }
        gTS().start("DRAW", "RENDER");
        if(C.CHEAT_WINGAME_DRAW_OBJECT_AREA){
            drawGrid();
        }

        draw();

        gTS().end("DRAW");
        gTS().end("RENDER");

    }



    private void drawGrid() {
        shapeRenderer.setProjectionMatrix(main.camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        redrawGrid(shapeRenderer);
        shapeRenderer.end();
    }

    /**
     * Hook called between begin and end of a Line-type ShapeRenderer with the camera projection
     * set; it draws nothing by default.
     */
    protected void redrawGrid(ShapeRenderer shapeRenderer) {

    }

    /**
     * Shared objects (accent effect, clouds, chan, music) advance every frame even during a hold
     * or pause. Only this screen's own update is gated by isUpdated, and while animated it runs
     * only in the visible state, although the animation itself keeps advancing.
     */
    private void private_update(float delta_time){
        main.accent_effect.update(delta_time);
        gTS().start("Cloud update","UPDATE");
        main.cloudsDrawer.update(delta_time,this);
        gTS().end("Cloud update");
        gTS().start("Chan update","UPDATE");
        main.chan.update(delta_time,this);
        gTS().end("Chan update");
        gTS().start("Screen update","UPDATE");

        if(isUpdated) {
            if(isAnimated) {
                animation.update(delta_time);
                // the screen itself is updated only while fully visible
                if (animation.getState() == C.ANIMATION_STATE_VISIBLE)
                    update(delta_time);
            } else update(delta_time );
        }
        gTS().end("Screen update");
        gTS().start("Music update","UPDATE");
        main.musicPlayer.update(delta_time);
        gTS().end("Music update");
    }

    /**
     * this used for rendering <br>
     *   draws in layers:<br>
     --- batch.begin()<br>
     ── background<br>
     ── main.cloudsDrawer.draw()<br>
     ── redraw()<br>
     ── main.chan.draw()<br>
     ── redraw_effect()<br>
     ────── batch.end()<br>
     */

    private void draw(){
        clearScreen();

        gTS().start("batch begin","DRAW");

        batch.setProjectionMatrix(main.camera.combined);
        batch.begin();
// draw background
        batch.setColor(Color.WHITE);
        gTS().end("batch begin");
        gTS().start("BG redraw","DRAW");

        // These two checks pick exactly one background each frame: background_clear in light mode,
        // background otherwise, both in the bw×bh rectangle at bdh.
        if (main.cloudsDrawer.getMode() != CloudsDrawer.MODE_LIGHT)
            batch.draw(main.background,0,bdh, bw,bh);

        if (main.cloudsDrawer.getMode() == CloudsDrawer.MODE_LIGHT)
            batch.draw(main.background_clear,0,bdh, bw,bh);

        gTS().end("BG redraw");
        gTS().start("Cloud redraw","DRAW");
        main.cloudsDrawer.draw(batch);
        gTS().end("Cloud redraw");

        if(isRedraw) {
            gTS().start("Screen redraw","DRAW");
            redraw(batch);
            gTS().end("Screen redraw");
        }

        gTS().start("Chan redraw","DRAW");
        main.chan.draw(batch,this);
        gTS().end("Chan redraw");

        if(isRedraw) {
            gTS().start("Effect redraw","DRAW");
            redraw_effect(batch);
            gTS().end("Effect redraw");
        }
        if (C.CHEAT_DRAW_MOUSE_COIN) main.testMouse.draw(batch);
        if (C.CHEAT_DRAW_SCREEN_NAMES) timerTestFont.draw(batch, screenName, 10, h - 10);
        gTS().start("batch end","DRAW");
        batch.end();
        gTS().end("batch end");

    }

    /**
     * Clears only the colour buffer, using clearColor set in the constructor.
     */
    private void clearScreen(){
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    }

    protected void redraw_effect(SpriteBatch batch){}

    /**
     * main abstract drawing method
     */
    protected abstract void redraw(SpriteBatch batch);

    /**
     * main abstract update method
     */
    protected abstract void update(float delta_time);
    /**
     * ANIMATION
     */
    public void startAnimation(){

    }

    public abstract void Anim_App(float presence);
    public abstract void Anim_Dis(float presence);
    public abstract void Anim_VIS();
    public void endAnimation(){
    }

// SETTING SETTING

    public abstract void setLoad();
    /**
     * resiZe. call for UI
     */
    protected abstract void resizeW();
    protected abstract void resizeH();

    /**
     * Stops updating but leaves drawing on, so a paused screen keeps rendering its last state.
     */
    @Override
    public void pause() {
        super.pause();
        isUpdated =false;
    }
    @Override
    public void resume() {
        super.resume();
        isUpdated =true;
        isRedraw= true;
        resume_timeLimit();
    }

    /**
     * Re-arms whichever holds are enabled; either one sets isUpdated false until render releases
     * it.
     */
    public void resume_timeLimit(){
        if(start_freeze>0) {
            start_freeze_timer = start_freeze;
            isUpdated =false;
        }
        if(start_limit_delta){
            is_limit_delta=true;
            isUpdated =false;
        }
    }

    /**
     * The switch is not immediate: the target is stored and the visible lock released, and
     * endAnimation performs the switch after the disappearing phase.
     */
    public void setScreen(AbstractNDScreen screen, boolean nothing){
        nextScreen=screen;
        animation.releaseVisibleLock();
    }

    public void setAnimationTime(float v, float w, float waitTime) {
        animation.setTimes(v,w,waitTime);
    }

    /**
     * Default input handlers do nothing; the boolean ones report the event as not handled.
     */
    public boolean touchDown(float screenX, float screenY){
        return false;
    }

    public void Move(float screenX, float screenY){

    }

    public void Click(float x, float y) {
    }

    public void Drag(float x, float y) {
    }

    public boolean touchUp(float screenX, float screenY){
        return false;
    }

    /**
     * libGDX keycodes 7 to 16 are NUM_0 to NUM_9, so subtracting 7 gives the digit. For example,
     * NUM_5 (12) enters 5.
     */
    public boolean keyDown(int keycode) {
        // number keys -> cheat digits
        if((keycode>6)&&(keycode<17)){
            C.enterCHEAT(keycode-7);
        }
        if(keycode==Input.Keys.H){
           // Each H press moves help_mode along the cycle LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4, OFF,
           // FIRST_RUN and back to LEVEL_1. Any other value is left unchanged.
           switch (main.data.help_mode){
               case C.HELP_MODE_LEVEL_1:
                   main.data.help_mode=C.HELP_MODE_LEVEL_2;
                   System.out.println("HELP_MODE_LEVEL_2\t ");
                   break;
               case C.HELP_MODE_LEVEL_2:
                   main.data.help_mode=C.HELP_MODE_LEVEL_3;
                   System.out.println("HELP_MODE_LEVEL_3\t ");
                   break;
               case C.HELP_MODE_LEVEL_3:
                   main.data.help_mode=C.HELP_MODE_LEVEL_4;
                   System.out.println("HELP_MODE_LEVEL_4\t ");
                   break;
               case C.HELP_MODE_LEVEL_4:
                   main.data.help_mode=C.HELP_MODE_OFF;
                   System.out.println("HELP_MODE_OFF\t\t ");
                   break;
               case C.HELP_MODE_OFF:
                   main.data.help_mode=C.HELP_MODE_FIRST_RUN;
                   System.out.println("HELP_MODE_FIRST_RUN");
                   break;
               case C.HELP_MODE_FIRST_RUN:
                   main.data.help_mode=C.HELP_MODE_LEVEL_1;
                   System.out.println("HELP_MODE_LEVEL_1\t ");
                   break;
           }

        }
        if (keycode==Input.Keys.O){
            main.data.openAll();
        }
        if (keycode==Input.Keys.T){
            // The first T press turns timing on; later presses save the collected times.
            if (gTS().isWorking()) saveTimSaver();
            else gTS().setWorking(true);
        }
        if (keycode==Input.Keys.N){
            setScreen(main.dance, false);
        }
        if (keycode==Input.Keys.M){
            setScreen(main.menu, false);
        }
        if (keycode==Input.Keys.G){
            // Adds one to every entry of main.data.stuff.
            for (int i = 0;i<main.data.stuff.length;i++){
                main.data.stuff[i]+=1;
            }
        }


        // Always reports the key as not handled, whichever branch ran.
        return false;

    }

    public boolean keyUp(int keycode) {
        return false;
    }

    public boolean keyTyped(char character) {
        return false;
    }
    /**
     * Writes per-frame times and averages to times.txt and times_avg.txt in local storage,
     * overwriting or appending as TimeCodsSaver decides.
     */
    public void saveTimSaver() {
        FileHandle file = Gdx.files.getFileHandle("times.txt", Files.FileType.Local);
        FileHandle file1 = Gdx.files.getFileHandle("times_avg.txt", Files.FileType.Local);

        main.timesSaver.Save(file);
        main.timesSaver.SaveAvg(file1);
    }

    public TimeCodsSaver gTS(){
        return main.timesSaver;
    }
}

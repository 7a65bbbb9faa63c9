/*
 * Base for objects that run a timed cycle of appearing, visible and disappearing phases, and are
 * invisible otherwise. Callers start it with startAnimation and call update each frame; update
 * advances a timer, hands subclasses a 0..1 progress value for the current phase, and fires the
 * startAnimationVISIBLE, startAnimationDISAPPEARING and endAnimation hooks at phase changes.
 * visibleLock holds the visible phase until releaseVisibleLock is called, and isLoop restarts the
 * cycle after disappearing unless stopLoop was requested.
 */
package org.midetia.omegacoin.screens.special;

import org.midetia.omegacoin.C;

public abstract class Animated {
    private byte animation_state = C.ANIMATION_STATE_INVISIBLE;//0 - DISAPEARED, 1 - APPEARING, 2 - VISIBLE, 3 - DISAPEARING
    public boolean isLoop = false;
    private boolean stopLoop = false;
    public boolean visibleLock = false;
    /**
     * Starts true and is set back to true after each release, so one releaseVisibleLock lets one
     * visible phase end while visibleLock stays set.
     */
    private boolean visibleLockp = true;
    
    /**
     * One timer serves all phases; it restarts at 0 on every phase change, discarding any
     * overshoot.
     */
    private float timer = 0;
    private float time_limit_app;
    private float time_limit_vis;
    private float time_limit_dis;
    
    public Animated(float time_app, float time_vis, float time_dis) {
        time_limit_app = time_app;
        time_limit_vis = time_vis;
        time_limit_dis = time_dis;
    }
    
    public void setTimes(float time_app, float time_vis, float time_dis) {
        time_limit_app = time_app;
        time_limit_vis = time_vis;
        time_limit_dis = time_dis;
    }
    
    public byte getState() {
        return animation_state;
    }
    
    /**
     * Returns phase progress: a limit of zero or less switches phase at once and returns 1;
     * otherwise, e.g. limit 0.5, timer 0.2, delta 0.1 yields 0.6, and the tick reaching the limit
     * returns 1 and switches.
     */
    private final float updateState(float delta, float time_limit, byte next_state) {
        if (time_limit <= 0) {
            animation_state = next_state;
            return 1;
        }

        timer += delta;
        if (timer >= time_limit) {
            timer = 0;
            animation_state = next_state;
            return 1;
        }
        return timer / time_limit;
    }
    
    public void startAnimation() {
        animation_state = C.ANIMATION_STATE_APPEARING;
        stopLoop=false;
        timer = 0;
    }
    
    public void startAnimationVISIBLE() {
    
    }
    
    public void startAnimationDISAPPEARING() {
    
    }
    
    public void stopAnimation() {
        animation_state = C.ANIMATION_STATE_INVISIBLE;
        stopLoop=false;
        timer = 0;
    }
    
    public void releaseVisibleLock() {
        visibleLockp = false;
    }
    
    public void stopLoop() {
        stopLoop = true;
    }
    
    public void endAnimation() {
    
    }
    
    public boolean isVisible() {
        return animation_state != C.ANIMATION_STATE_INVISIBLE;
    }

    public boolean isUnvisible() {
        return animation_state==C.ANIMATION_STATE_INVISIBLE;
    }
    
    public final void update(float delta) {
        switch (animation_state) {
            case C.ANIMATION_STATE_INVISIBLE:
                break;
            case C.ANIMATION_STATE_APPEARING:
                update_appearing(updateState(delta, time_limit_app, C.ANIMATION_STATE_VISIBLE));
                if (animation_state == C.ANIMATION_STATE_VISIBLE) {
                    startAnimationVISIBLE();
                }
                break;
            case C.ANIMATION_STATE_VISIBLE:
                update_visible(updateState(delta, time_limit_vis, C.ANIMATION_STATE_DISAPPEARING));
                if (animation_state == C.ANIMATION_STATE_DISAPPEARING) {
                    // When locked, the phase is put back to visible; the timer was already reset,
                    // so it waits a full time_limit_vis again before checking again.
                    if (!visibleLock | !visibleLockp) {
                        visibleLockp = true;
                        startAnimationDISAPPEARING();
                    } else {
                        animation_state = C.ANIMATION_STATE_VISIBLE;
                    }
                }
                break;
            case C.ANIMATION_STATE_DISAPPEARING:
                // The next state is APPEARING only when looping with no stop requested; that
                // branch then calls startAnimation so overriding subclasses restart as on a fresh
                // start.
                update_disapearing(updateState(delta, time_limit_dis, (isLoop & (!stopLoop) ? C.ANIMATION_STATE_APPEARING : C.ANIMATION_STATE_INVISIBLE)));
                if (animation_state == C.ANIMATION_STATE_INVISIBLE) {
                    stopLoop=false;
                    endAnimation();
                }else if(animation_state==C.ANIMATION_STATE_APPEARING){
                    stopLoop=false;
                    startAnimation();
                }
                break;
            default:break;
        }
    }
    
    /**
     * Each hook receives progress in 0..1, reaching 1 on the tick its phase ends.
     */
    protected abstract void update_appearing(float t);
    
    protected abstract void update_visible(float t);
    
    protected abstract void update_disapearing(float t);
    
}

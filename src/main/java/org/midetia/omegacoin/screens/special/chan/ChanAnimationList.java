/*
 * Walks a fixed sequence of codes, passing each to its Chan's setAnimation with itself as owner.
 * startList restarts at the first code, nextAnimation advances, and repeatAnimation replays the
 * current one.
 */
package org.midetia.omegacoin.screens.special.chan;

public class ChanAnimationList {
    Chan chan;
    public ChanAnimationList(Chan chan, byte[] list) {
        this.chan = chan;
        this.list = list;
    }
    byte[] list;
    int i = 0;
    /**
     * Nothing here sets it to true, so past the end both methods do nothing.
     */
    boolean isLoop = false;

    public void startList() {
        i = 0;
        chan.setAnimation(list[i], this);
    }

    public void repeatAnimation() {
        if(i < list.length) {
            chan.setAnimation(list[i], this);
            chan.startAnimation();
        } else if (isLoop) startList();
    }
    public void nextAnimation() {
        ++i;
        if(i < list.length) {
            chan.setAnimation(list[i], this);
            chan.startAnimation();
        } else if (isLoop) startList();
    }
}

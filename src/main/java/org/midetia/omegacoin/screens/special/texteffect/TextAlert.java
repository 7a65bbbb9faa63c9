/*
 * Animates one pop-up text alert. startAlert stores the message, position, text offset and
 * background size and starts the inherited appear, visible and disappear cycle. The phase
 * callbacks set alpha and y0, the height that redraw really uses. The drift per phase, dy, is set
 * only by resize, so it stays 0 until resize runs.
 */
package org.midetia.omegacoin.screens.special.texteffect;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.special.Animated;
import org.midetia.omegacoin.screens.special.chan.Chan;

public class TextAlert extends Animated {

    int message_id = 0;

    /**
     * y is the start height given to startAlert; y0 is the animated height derived from it in each
     * phase.
     */
    float x, y0, y;
    float dy;

    float yf;

    int size_id = 0;

    float alpha;

    public TextAlert() {
        super(C.ALERT_APPEARING_TIME, C.ALERT_VISIBLE_TIME, C.ALERT_DISAPPEARING_TIME);
    }

    public void startAlert(int message_id, float x, float y, float yf, int size_id) {
        this.message_id = message_id;

        this.x = x;
        this.y = y;
        this.yf = yf;
        this.size_id = size_id;

        startAnimation();
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen scr, Chan chan) {
        // Skips both the color change and all drawing while no phase is active.
        if (isUnvisible()) return;

        batch.setColor(1f, 1f, 1f, alpha);

        // Only size ids 0 to 4 have a background texture; any other id still draws the text, with
        // no background.
        switch (size_id) {

            case 0:
                batch.draw(scr.main.al_pack[0], x, y0, chan.r90a, chan.r90a);
                break;
            case 1:
                batch.draw(scr.main.al_pack[1], x, y0, chan.r180a, chan.r90a);
                break;
            case 2:
                batch.draw(scr.main.al_pack[2], x, y0, chan.r180a, chan.r115a);
                break;
            case 3:
                batch.draw(scr.main.al_pack[3], x, y0, chan.r240a, chan.r115a);
                break;
            case 4:
                batch.draw(scr.main.al_pack[4], x, y0, chan.r240a, chan.r160a);
                break;

        }

        scr.main.fontDrawer.font_alert.setColor(1f, 1f, 1f, alpha);
        scr.main.fontDrawer.font_alert.draw(batch, scr.main.lang.get(message_id),
                x + chan.r10a, y0 + chan.r + chan.r10a + yf);

    }

    public void resize(AbstractNDScreen scr, float dy) {
        this.dy = dy;
    }

    @Override
    protected void update_appearing(float timer01) {
        alpha = timer01;

        // Rises from y to y + dy across this phase. The visible phase continues from y + dy to y +
        // 2dy, and disappearing holds at y + 2dy, so the path has no jump when each timer01 runs
        // from 0 to 1.
        y0 = y + timer01 * dy;

    }

    @Override
    protected void update_visible(float timer01) {
        alpha = 1f;

        y0 = y + dy + timer01 * dy;
    }

    @Override
    protected void update_disapearing(float timer01) {
        alpha = 1f - timer01;

        y0 = y + dy + dy;
    }
}

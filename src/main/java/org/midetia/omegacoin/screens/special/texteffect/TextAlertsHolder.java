/*
 * Keeps a fixed ring of reusable TextAlert objects, all created in the constructor, so a new alert
 * overwrites the oldest slot. update, resize and redraw forward to every slot. redraw walks the
 * ring so that the newest alert is painted last, on top of the others.
 */
package org.midetia.omegacoin.screens.special.texteffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.AbstractNDScreen;
import org.midetia.omegacoin.screens.special.chan.Chan;

public class TextAlertsHolder {

    TextAlert alerts[] = new TextAlert[C.ALERTS_NUMER];

    int last_alert;

    public TextAlertsHolder() {
        for (int i = 0 ; i < C.ALERTS_NUMER ; i++) {
            alerts[i] = new TextAlert();
        }
    }

    public void startAlert(int message_id, float x, float y, float yf, int size_id) {
        // The index advances before it is used, so the first alert lands in slot 1 and slot 0 is
        // only reused after a full wrap.
        last_alert++;
        if (last_alert >= C.ALERTS_NUMER) last_alert = 0;
        alerts[last_alert].startAlert(message_id, x, y, yf, size_id);
    }

    public void redraw(SpriteBatch batch, AbstractNDScreen scr, Chan chan) {
        batch.setColor(Color.WHITE);

        // Starts at the slot after the newest: with 4 slots and last_alert 2, the draw order is 3,
        // 0, 1, 2.
        int current_alert = last_alert + 1;
        for (int i = 0 ; i < C.ALERTS_NUMER ; i++) {
            if (current_alert >= C.ALERTS_NUMER) current_alert = 0;

            alerts[current_alert].redraw(batch, scr, chan);

            current_alert ++;
        }
    }

    public void resize(AbstractNDScreen scr, float dy) {
        scr.main.fontDrawer.resize_font_alert(dy);

        for (int i = 0 ; i < C.ALERTS_NUMER ; i++) {
            alerts[i].resize(scr, dy);
        }
    }

    public final void update(float delta) {
        for (int i = 0 ; i < C.ALERTS_NUMER ; i++) {
            alerts[i].update(delta);
        }
    }

}

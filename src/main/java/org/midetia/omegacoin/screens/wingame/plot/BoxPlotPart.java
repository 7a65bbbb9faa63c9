/*
 * One candle of the chart. It holds a RadiusPoint that the manager moves, a bottom edge fixed at
 * creation, and a top edge plus random wicks fixed later by addDYcellUP. Chart-unit values are
 * scaled by wg.ch into drawing sizes in addDYcellUP and again in resize. update copies the point's
 * sprite position every frame, so that redraw can place the body and wicks; redraw draws nothing
 * until the candle is closed.
 */
package org.midetia.omegacoin.screens.wingame.plot;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractRedrawableObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class BoxPlotPart extends AbstractRedrawableObject implements RadiusPointManager.RadiusPointUpdateAble {
    public RadiusPoint point;
    public boolean isSetDYcell = false;
    public float dycelldn, dycellup;//границы свечи
    public float dyUp, dyDn;
    float spriteX, spriteY, drawX, drawY;
    float cellHeight, heightPx, upPx, dnPx;

    public BoxPlotPart(float spX, float spY, float startY, WinGame wg) {
        super(wg);

        point = new RadiusPoint();
        point.setX(spX);
        // The point sits 0.25 above spY, and addDYcellUP subtracts its later Y from that same 0.25
        // to get the top edge.
        point.setY(spY + 0.25f);
        // Half the offset from 0.25: a startY of -0.5 gives (-0.5 - 0.25) / 2 = -0.375.
        dycelldn = (startY - 0.25f) / 2;
        // dycellup is still 0 here, so this is just |dycelldn| scaled. redraw ignores it until
        // addDYcellUP replaces it.
        cellHeight = Math.abs(dycellup - dycelldn) * wg.ch;

    }

    public void addDYcellUP() {
        // Example: a point Y of -0.75 gives (0.25 + 0.75) / 2 = 0.5. With a bottom edge of -0.375,
        // the body is then 0.875 units tall.
        dycellup = (0.25f - point.getY()) / 2;
        isSetDYcell = true;
        cellHeight = Math.abs(dycellup - dycelldn);
        // Each wick is drawn independently for the top and the bottom, and each stays below half
        // the body height plus 0.25 units.
        dyUp = MathUtils.random() * cellHeight * 0.5f + MathUtils.random() * 0.25f;
        dyDn = MathUtils.random() * cellHeight * 0.5f + MathUtils.random() * 0.25f;
        heightPx = cellHeight * wg.ch;
        upPx = dyUp * wg.ch;
        dnPx = dyDn * wg.ch;

    }

    @Override
    public void resize() {
        spriteX = point.getSpriteX(wg);
        spriteY = point.getSpriteY(wg);
        heightPx = cellHeight * wg.ch;
        upPx = dyUp * wg.ch;
        dnPx = dyDn * wg.ch;
    }

    @Override
    public void updatePoints(RadiusPointManager points) {
        points.updatePoint(point);
    }

    @Override
    public void redraw(SpriteBatch batch) {
        if (!isSetDYcell)
            return;
        drawX = spriteX;
        drawY = spriteY;
        batch.setColor(C.COLOR_DORANGE);
        // The lower wick hangs below drawY and the upper wick rises above the body top, both
        // offset by wg.r18. Then two vertical sides and two short caps outline the body.
        batch.draw(wg.t1, drawX + wg.r18, drawY - dnPx, wg.r18, dnPx);
        batch.draw(wg.t1, drawX + wg.r18, drawY + heightPx, wg.r18, upPx);
        batch.draw(wg.t1, drawX, drawY, wg.r18, heightPx);
        batch.draw(wg.t1, drawX, drawY, wg.r6, wg.r18);
        batch.draw(wg.t1, drawX + wg.r9, drawY, wg.r18, heightPx);
        batch.draw(wg.t1, drawX, drawY + heightPx, wg.r6, wg.r18);
        // Restores white so later draws on the shared batch are not tinted.
        batch.setColor(Color.WHITE);
    }

    @Override
    public void update(float delta) {
        // Refreshed every frame because the manager keeps moving the point.
        spriteX = point.getSpriteX(wg);
        spriteY = point.getSpriteY(wg);
    }
}

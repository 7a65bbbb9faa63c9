/*
 * Drives the candle chart on the game screen and feeds the shared money plot. A PlotScore and a
 * list of BoxPlotPart candles each receive the RadiusPointManager offsets in updatePoints. Then
 * update closes the newest candle once it scrolls past -C.BOX_PLOT_DW2, opens a new one past
 * -C.BOX_PLOT_DW, drops candles whose point reports RadiusPoint.AFTER, and pushes the current time
 * and money to the MoneyPlot. construction resets all of this for a new run.
 */
package org.midetia.omegacoin.screens.wingame.plot;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.WinGame;
import org.midetia.omegacoin.screens.wingame.gameobject.AbstractRedrawableObject;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPoint;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class BoxPlot extends AbstractRedrawableObject implements RadiusPointManager.RadiusPointUpdateAble {
    public PlotScore score;
    private Array<BoxPlotPart> arrPart;
    public MoneyPlot moneyPlot;
    /**
     * Highest score seen since the last construction; update only ever raises it.
     */
    public double record;

    public BoxPlot(WinGame wg) {
        super(wg);
        score = new PlotScore();
        moneyPlot = wg.main.moneyPlot;
        arrPart = new Array<BoxPlotPart>();
        // Seed candle at the origin with a start Y of -0.5, which BoxPlotPart turns into a bottom
        // edge of -0.375.
        arrPart.add(new BoxPlotPart(0f, 0f, -0.5f, wg));

        // Restores time and money from the last stored plot point. An empty plot gives 0 for both,
        // so the score starts at 0, not 1.
        score.setScore(moneyPlot.getLastX(), moneyPlot.getLastY());

    }

    @Override
    public void resize() {
        for (BoxPlotPart part : arrPart)
            part.resize();
    }

    @Override
    public void updatePoints(RadiusPointManager points) {
        score.updatePoints(points);
        for (int i = 0, size = arrPart.size; i < size; i++)
            arrPart.get(i).updatePoints(points);
    }

    @Override
    public void redraw(SpriteBatch batch) {

        for (int i = 0, size = arrPart.size; i < size; i++)
            arrPart.get(i).redraw(batch);

    }

    @Override
    public void update(float delta) {

        record = score.score > record ? score.score : record;

        // With no candles left, update does nothing at all, and that includes the money plot feed.
        if (arrPart.size > 0) {
            BoxPlotPart lastPart = arrPart.get(arrPart.size - 1);
            // A candle is first closed, with its top edge fixed, at -BOX_PLOT_DW2. Only after that
            // does passing -BOX_PLOT_DW spawn the next candle, which starts at the closed candle's
            // Y.
            if (lastPart.isSetDYcell) {
                if (lastPart.point.getX() < -C.BOX_PLOT_DW)
                    arrPart.add(new BoxPlotPart(0f, 0f, lastPart.point.getY(), wg));
            } else {
                if (lastPart.point.getX() < -C.BOX_PLOT_DW2) {
                    lastPart.addDYcellUP();
                    score.setNewPoint();
                    moneyPlot.AddPoint(score.timeX, score.moneyF);
                }
            }


            // The index advances only when nothing was removed, because removeIndex shifts the
            // next candle into slot i.
            for (int i = 0; i < arrPart.size; ) {

                BoxPlotPart part = arrPart.get(i);
                if (part.point.objectAreaState == RadiusPoint.AFTER) {
                    arrPart.removeIndex(i);
                    continue;
                }
                part.update(delta);
                i++;
            }


            // Runs every frame. MoneyPlot.AddPoint drops points spaced closer than its first gap,
            // while newPoint only grows the axis maxima.
            moneyPlot.AddPoint(score.timeX, score.moneyF);
            moneyPlot.newPoint((float) score.timeX, (float) score.moneyF);
        }
    }

    public void construction() {
        score.construction();
        moneyPlot.clear();
        arrPart.clear();
        score.clear();
        // Same seed candle as the constructor, but the score is not restored here, because the
        // plot was just cleared.
        arrPart.add(new BoxPlotPart(0f, 0f, -0.5f, wg));
        record = 0;
    }
}

/*
 * Stores the run's (time, money) history and draws it as a dotted line chart with two axes, inside
 * the rectangle given by resize. Points arrive through AddPoint, which drops points that are too
 * close together, and MoneyPlotData halves the list once it grows too long. newPoint and
 * updatePlotSize keep the maxima that scale the chart. Anim_App, Anim_VIS and Anim_Dis set a fade
 * level, which redraw turns into both the batch alpha and a zoom of the axes and data.
 */
package org.midetia.omegacoin.screens.wingame.plot;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.OmegaCoinStarter;

public class MoneyPlot {
    TextureRegion pixel;
    public MoneyPlotData plot;
    public float h, w;
    public float x, y;
    public double maxX, maxY;
    public float px, py;
    public float r;
    public float r2;
    OmegaCoinStarter main;
    double firstSpacing, lastSpacing;

    private float alpha;
    private float alpha0;

    public MoneyPlot(OmegaCoinStarter main) {
        maxX = 0;
        maxY = 0;
        alpha = 1;
        alpha0 = 1;
        this.main = main;
        plot = new MoneyPlotData();
        // A 1x1 texture that redraw stretches into the axis bars. The Pixmap is disposed once the
        // Texture has been built from it.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
        pixmap.drawPixel(0, 0, 0x4d4112ff);
        Texture texture = new Texture(pixmap, true);
        pixmap.dispose();
        pixel = new TextureRegion(texture, 0, 0, 1, 1);
    }

    /**
     * An empty plot reports 0 for both coordinates.
     */
    public double getLastX() {
        if (plot.points.size > 0)
            return plot.points.get(plot.points.size - 1).x;
        else return 0;
    }

    public double getLastY() {
        if (plot.points.size > 0)
            return plot.points.get(plot.points.size - 1).y;
        else return 0;
    }

    public void resize(float x, float y, float w, float h, float r) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.r = r;
        // Half of r, used to centre dots and axis caps.
        r2 = r / 2;
    }

    public void AddPoint(double x, double y) {
        // The spacing check starts only once the list holds more than C.PLOT_MINIMUM_PART_SIZE
        // points. Example: with the first two x at 0 and 4 and the last at 10, a new x of 12 gives
        // a gap of 2 < 4 and is dropped, while 14 gives 4 and is kept. After a thinning doubles
        // the first gap, later points must be spaced that much wider too.
        if (plot.points.size > C.PLOT_MINIMUM_PART_SIZE) {
            firstSpacing = Math.abs(plot.points.get(1).x - plot.points.get(0).x);
            lastSpacing = Math.abs(x - plot.points.get(plot.points.size - 1).x);
            if (firstSpacing > lastSpacing)
                return;
        }
        plot.AddPoint(x, y);
    }

    public void newPoint(double x, double y) {
        // The maxima only grow, and only clear resets them. The float cast rounds them.
        if (x > maxX)
            maxX = (float) x;
        if (y > maxY)
            maxY = (float) y;
    }

    public void updatePlotSize() {
        // Only raises the maxima to cover the stored points; it never lowers them.
        if (plot.points.size > 0)
            for (Point point : plot.points)
                newPoint(point.x, point.y);
    }

    public void clear() {
        plot.points.clear();
        maxX = 0;
        maxY = 0;
    }

    public void redraw(SpriteBatch batch) {
        // Below 0.35 the chart is hidden. Above it, alpha maps alpha0 from 0.3..1 onto 0..1, so
        // 0.65 gives 0.5.
        if (alpha0 < 0.35f)
                return;
        alpha = (alpha0 - 0.3f) / 0.7f;
        batch.setColor(1f, 1f, 1f, alpha);

        if (plot.points.size == 0) return;
        // The scales are divided by alpha while the axes are multiplied by it. As alpha falls, the
        // axes shrink and the data stretches, and the clipping tests below cut dots that leave the
        // rectangle. The y scale uses alpha squared.
        float sx = (float) (w / (maxX * alpha));
        float sy = (float) (h / (maxY * (alpha * alpha)));

        float d2 = 2 * r;

        batch.draw(pixel, x - r2, y, w * alpha + r, r);
        batch.draw(main.ot_pack[12], x + w * alpha, y, r, r);
        batch.draw(pixel, x - r2, y, r, h * alpha + r2);
        batch.draw(main.ot_pack[12], x - r2, y + h * alpha, r, r);

        boolean isPoint1VI, isPoint2VI;
        // Screen lengths, in multiples of half the dot size. They decide whether a segment is
        // merged into the next one, drawn as a lone start dot, or dotted.
        float minStep = r2 * C.PLOT_MINIMUM_R;
        float dotStep = r2 * C.PLOT_MAXIMUM_R;
        // Tracks the highest segment start on screen, which is later marked with ot_pack[13].
        float maxPickX = 0, maxPickY = 0;
        float dx, dy, ds, x0, y0, pd;
        batch.setColor(1f, 1f, 1f, alpha * 0.6f);
        Point fromPoint = plot.points.get(0);
        Point toPoint;
        for (int i = 0; i < plot.points.size - 1; i++) {
            toPoint = plot.points.get(i + 1);

            dx = (float) (toPoint.x - fromPoint.x) * sx;
            dy = (float) (toPoint.y - fromPoint.y) * sy;
            ds = (float) Math.pow(dx * dx + dy * dy, 0.5d);

            x0 = (float) (x + fromPoint.x * sx);
            y0 = (float) (y + fromPoint.y * sy);
            if (y0 > maxPickY) {
                maxPickX = x0;
                maxPickY = y0;
            }

            // Segments longer than dotStep are dotted at about that spacing. Segments up
            // to minStep keep fromPoint, so tiny steps merge into the next segment instead of
            // piling dots.
            if (ds > minStep) {
                if (ds > dotStep) {
                    // pd may be fractional, and the loop draws a dot for each whole step below it.
                    // For example, ds 25 with dotStep 10 gives pd 2.5 and dots at 0, 10 and 20
                    // along the segment.
                    pd = ds / dotStep;
                    dx = dx / pd;
                    dy = dy / pd;
                    for (float t = 0; t < pd; t++) {
                        px = x0 - r2 + dx * t;
                        py = y0 + dy * t;

                        // Dots past the right or top edge of the chart rectangle are skipped.
                        isPoint1VI = (px <= x + w);
                        isPoint2VI = (py <= y + h);

                        if (isPoint1VI & isPoint2VI) {//draw
                            batch.draw(main.ot_pack[12], px, py, r, r);
                        }
                    }
                }
            } else
                toPoint = fromPoint;
            // A start dot is drawn for every segment, so after a merged step the same start is
            // drawn again on the next pass.
            px = x0 - r2;
            py = y0;
            isPoint1VI = (px <= x + w);
            isPoint2VI = (py <= y + h);

            if (isPoint1VI & isPoint2VI) { //draw
                batch.draw(main.ot_pack[12], x0 - r2, y0, r, r);
            }

            fromPoint = toPoint;
        }
        // The last point and the peak marker appear only when alpha0 is exactly 1.
        if (alpha == 1f) {
            batch.setColor(1f, 1f, 1f, 1f);
            // The loop draws only segment starts, so the last point is drawn here and also counted
            // when finding the peak.
            toPoint = plot.points.get(plot.points.size - 1);
            dx = (float) (x + toPoint.x * sx);
            dy = (float) (y + toPoint.y * sy);
            if (dy > maxPickY) {
                maxPickX = dx;
                maxPickY = dy;
            }
            batch.draw(main.ot_pack[12], dx - r2, dy, r, r);
            batch.draw(main.ot_pack[13], maxPickX - r, maxPickY - r2, d2, d2);
        }
        batch.setColor(1f, 1f, 1f, 1f);


    }

    /**
     * alpha0 follows scd directly. Anim_Dis runs the opposite way, and Anim_VIS pins alpha0 at
     * fully visible.
     */
    public void Anim_App(float scd) {
        alpha0 = (scd);
    }

    public void Anim_VIS() {
        alpha0 = 1f;
    }

    public void Anim_Dis(float scd) {
        alpha0 = 1 - (scd);
    }

    public static class Point {
        double x;
        double y;

        public Point(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    public static class MoneyPlotData {
        Array<Point> points;

        public MoneyPlotData() {
            points = new Array<Point>();
        }

        /**
         * Returns true when this add caused a thinning. Removing index ++i while the list shifts
         * keeps every even original index: at a limit of 6, [p0..p5] becomes [p0, p2, p4], so the
         * first point always survives.
         */
        public boolean AddPoint(double x, double y) {
            Point point = new Point(x, y);
            points.add(point);
            if (points.size >= C.PLOT_MAX_POINTS_AMOUNT) {
                for (int i = 0, size = points.size / 2; i < size; )
                    points.removeIndex(++i);
                return true;

            } else {
                return false;
            }
        }
    }
}

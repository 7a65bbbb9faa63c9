/*
 * Tracks the run's score, elapsed time, money and level. updatePoints applies each frame's manager
 * offsets: Y lowers the score, X adds to the time, money is the score to the fourth power divided
 * by porog, and the level and progress within it come from the C.level_* thresholds. setNewPoint
 * snapshots the money when a candle closes, and setScore rebuilds the score from a stored money
 * value.
 */
package org.midetia.omegacoin.screens.wingame.plot;

import java.util.Locale;

import org.midetia.omegacoin.C;
import org.midetia.omegacoin.screens.wingame.gameobject.RadiusPointManager;

public class PlotScore implements RadiusPointManager.RadiusPointUpdateAble {
    public double score, moneyF, timeX;
    double deltaMoney, lastMoney, lastTime;
    public int level, easy_level;
    public float dlevel;
    /**
     * Divisor of the money curve, set to 100 by the constructor.
     */
    float porog;

    /**
     * Same score-to-money curve as updatePoints with porog at 100: a score of 10 gives 10^4 / 100
     * = 100.
     */
    public static float getRealScore(double currScore) {
        return (float) Math.pow(currScore, 4) / 100.0f;
    }

    /**
     * Inverse of getRealScore: 100 gives (100 * 100)^0.25 = 10.
     */
    public static double getUnRealScore(double currScore) {
        return Math.pow(currScore * 100.0d, 0.25d);
    }

    public PlotScore() {
        porog = 100.0f;
        score = 1;
        timeX = 0;
        level = 0;
        easy_level = 0;
        dlevel = 0;
        moneyF = 0;
        deltaMoney = 0;
        lastMoney = 0;
        lastTime = 0;
    }

    @Override
    public void updatePoints(RadiusPointManager points) {

        // Score falls as the Y offset rises and is capped at 131072.
        score -= points.getY();
        score = score > C.level_17 ? C.level_17 : score;

        // Time grows by the size of X whichever way the point moves.
        timeX += Math.abs(points.getX());
        // The score has no lower limit, but the fourth power keeps money at zero or above.
        moneyF = Math.pow(score, 4) / porog;
        level = getLevel(score);
        // A copy of level clamped to 0..15, while level itself ranges from -1 to 16.
        easy_level = level < 0 ? 0 : (level > 15 ? 15 : level);

        // Fraction of the way from this level's threshold to the next. If level 3 started at 8 and
        // level 4 at 16, a score of 12 would give 0.5. Level 16 uses level_17 as its upper bound,
        // and nothing clamps the result.
        dlevel = (float) (score - getLevelNumber(level)) / (float) (getLevelNumber(level + 1) - getLevelNumber(level));

    }

    public void setNewPoint() {
        // Positive when money has fallen since the previous candle closed.
        deltaMoney = lastMoney - moneyF;
        lastMoney = moneyF;
        lastTime = timeX;
    }

    /**
     * Resets only the score and the time. Money, level and the deltas keep their values until the
     * next updatePoints or clear.
     */
    public void construction() {
        score = 1;
        timeX = 0;
    }

    public void setScore(double timeX, double moneyF) {
        this.timeX = timeX;
        this.moneyF = moneyF;
        // Inverts the money curve, so a moneyF of 100 gives a score of 10, and a moneyF of 0 gives
        // 0 rather than the starting score of 1.
        score = Math.pow(moneyF * porog, 0.25d);

    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, "(%.0f,%.0f): %.2f$ %.2f$ %+.2f$", score, timeX, moneyF, lastMoney, deltaMoney);
    }

    public double get() {
        return score;
    }

    public void clear() {
        score = 1;
        timeX = 0;
        level = 0;
        easy_level = 0;
        dlevel = 0;
        moneyF = 0;
        deltaMoney = 0;
        lastMoney = 0;
        lastTime = 0;
    }

    public static int getLevel(double score) {
        // Expects ascending thresholds. A score in [level_k, level_(k+1)) gives k, a score below
        // level_00 gives -1, and level_16 or more gives 16.
        if (score < C.level_00)
            return -1;
        else if (score < C.level_01)
            return 0;
        else if (score < C.level_02)
            return 1;
        else if (score < C.level_03)
            return 2;
        else if (score < C.level_04)
            return 3;
        else if (score < C.level_05)
            return 4;
        else if (score < C.level_06)
            return 5;
        else if (score < C.level_07)
            return 6;
        else if (score < C.level_08)
            return 7;
        else if (score < C.level_09)
            return 8;
        else if (score < C.level_10)
            return 9;
        else if (score < C.level_11)
            return 10;
        else if (score < C.level_12)
            return 11;
        else if (score < C.level_13)
            return 12;
        else if (score < C.level_14)
            return 13;
        else if (score < C.level_15)
            return 14;
        else if (score < C.level_16)
            return 15;
        else
            return 16;
    }

    public static int getLevelNumber(int level) {
        // Covers -3 through 16. Every other level returns level_17, including the 17 that
        // updatePoints asks for when the level is 16.
        if (level == -3)
            return C.level_m3;
        else if (level == -2)
            return C.level_m2;
        else if (level == -1)
            return C.level_m1;
        else if (level == 0)
            return C.level_00;
        else if (level == 1)
            return C.level_01;
        else if (level == 2)
            return C.level_02;
        else if (level == 3)
            return C.level_03;
        else if (level == 4)
            return C.level_04;
        else if (level == 5)
            return C.level_05;
        else if (level == 6)
            return C.level_06;
        else if (level == 7)
            return C.level_07;
        else if (level == 8)
            return C.level_08;
        else if (level == 9)
            return C.level_09;
        else if (level == 10)
            return C.level_10;
        else if (level == 11)
            return C.level_11;
        else if (level == 12)
            return C.level_12;
        else if (level == 13)
            return C.level_13;
        else if (level == 14)
            return C.level_14;
        else if (level == 15)
            return C.level_15;
        else if (level == 16)
            return C.level_16;
        else
            return C.level_17;
    }
}

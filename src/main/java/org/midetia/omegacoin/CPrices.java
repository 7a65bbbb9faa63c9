/*
 * Two price tables, filled once at class initialisation by passing each listed amount through
 * PlotScore.getUnRealScore. They therefore hold that method's results, not the literals
 * themselves. STUFF has 16 entries and COIN has 24, and in both the input amounts rise strictly
 * with the index; COIN starts from 0, marked free.
 */
package org.midetia.omegacoin;

import org.midetia.omegacoin.screens.wingame.plot.PlotScore;

/**
 * Many amounts are float literals such as 12e15f, which keep only about seven significant digits
 * before being passed on. 3.1415927f * 1e6f is also multiplied in float. Both arrays are final,
 * but their elements can still be overwritten.
 */
public final class CPrices {

    //stuff prices
    public static final double[] STUFF =
            {PlotScore.getUnRealScore(0.01f),
             PlotScore.getUnRealScore(0.16f),
             PlotScore.getUnRealScore(2),
             PlotScore.getUnRealScore(50),
             PlotScore.getUnRealScore(6000),
             PlotScore.getUnRealScore(15_000),
             PlotScore.getUnRealScore(305_000),
             PlotScore.getUnRealScore(1e6),
             PlotScore.getUnRealScore(4e6),
             PlotScore.getUnRealScore(5e7),
             PlotScore.getUnRealScore(12000000000d),
             PlotScore.getUnRealScore(175000000000f),
             PlotScore.getUnRealScore(3000000000000f),
             PlotScore.getUnRealScore(45000000000000f),
             PlotScore.getUnRealScore(750000000000000f),
             PlotScore.getUnRealScore(12e15f)
            };

    //costs of coins
    public final static double[] COIN =
            {PlotScore.getUnRealScore(0.00f), //0 free
            PlotScore.getUnRealScore(0.20f),
            PlotScore.getUnRealScore(5.00f),
            PlotScore.getUnRealScore(15f),
            PlotScore.getUnRealScore(800),
            PlotScore.getUnRealScore(12_000),
            PlotScore.getUnRealScore(350_000),
            PlotScore.getUnRealScore(1e6f), //1M
            PlotScore.getUnRealScore(3.1415927f * 1e6f), //3.14M
            PlotScore.getUnRealScore(12e6f), //12M
            PlotScore.getUnRealScore(64e6f), //64M = 6.4e7
            PlotScore.getUnRealScore(240e6f), //240M
            PlotScore.getUnRealScore(1e9f), //1G
            PlotScore.getUnRealScore(3e9f),
            PlotScore.getUnRealScore(11e9f),
            PlotScore.getUnRealScore(120e9f),
            PlotScore.getUnRealScore(1e12f),
            PlotScore.getUnRealScore(20e12f),
            PlotScore.getUnRealScore(250e12f),
            PlotScore.getUnRealScore(1e15f),
            PlotScore.getUnRealScore(50e15f),
            PlotScore.getUnRealScore(100e15f),
            PlotScore.getUnRealScore(520e15f),
            PlotScore.getUnRealScore(1e18f),
    };
}

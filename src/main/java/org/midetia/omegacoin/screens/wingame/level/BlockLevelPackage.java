/*
 * Holds a package id, a coin speed and two colors, with no behavior.
 */
package org.midetia.omegacoin.screens.wingame.level;

public class BlockLevelPackage {
    int package_id = 0;
    float coin_speed = 0;
    int color1 = 0;
    int color2 = 0;

    public BlockLevelPackage() {
    }
}

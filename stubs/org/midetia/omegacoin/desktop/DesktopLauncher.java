package org.midetia.omegacoin.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import org.midetia.omegacoin.OmegaCoinStarter;

/**
 * Stand-in for the Android device on a desktop machine: hands the game to libGDX's own desktop
 * backend in a 1080x720 window, as AndroidLauncher hands it to the phone.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Omega Coin");
        config.setWindowedMode(1080, 720);
        new Lwjgl3Application(new OmegaCoinStarter(), config);
    }
}

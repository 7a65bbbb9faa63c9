/*
 * Builds the launcher activity through create() only, then checks which listener libGDX was given
 * and how the window's navigation bar and flags were set by that point.
 */
package org.midetia.omegacoin;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/**
 * Runs the Android entry point under Robolectric, with the device's EGL stood in for by the test
 * class com.google.android.gles_jni.EGLImpl.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void launcherColoursTheNavigationBarAndHandsTheGameToLibgdx() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();

        assertTrue(launcher.getApplicationListener() instanceof OmegaCoinStarter);
        // Both bar colours are expected to be the same opaque ARGB value, with alpha FF, compared
        // as the int the window returns.
        assertEquals(0xFF4D2D1E, launcher.getWindow().getNavigationBarColor());
        assertEquals(0xFF4D2D1E, launcher.getWindow().getNavigationBarDividerColor());
        // Each flag is checked by masking the window's flag word, so other flags set alongside it
        // do not affect the result.
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        assertTrue((launcher.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }
}

/*
 * Android entry activity that builds a libGDX configuration with the status bar hidden, tints the
 * navigation bar on newer devices and then hands control to OmegaCoinStarter.
 */
package org.midetia.omegacoin;

import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.hideStatusBar = true;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //Build 21
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				// ARGB 0xFF4D2D1E is the same colour as C.COLOR_DORANGE written in RGBA. The
				// divider call has its own check because it needs API 28.
				getWindow().setNavigationBarColor(0xFF4D2D1E);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) //Build 28
						getWindow().setNavigationBarDividerColor(0xFF4D2D1E);
		}

		initialize(new OmegaCoinStarter(), config);
	}
}

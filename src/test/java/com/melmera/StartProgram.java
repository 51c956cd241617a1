package com.melmera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.melmera.activity.MainActivity;
import com.melmera.palmgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (./run.sh start): the shop server stand-in up, MainActivity created, the current tab's activity
 * launched from the tab's intent as the system would, its screen printed as text and saved as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
	@Test
	public void start() throws Exception {
		// Started before any activity is built.
		Screens.startServer();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The current tab's content is an intent; Screens.launch builds its activity as the system
		// would.
		Activity tab = Screens.launch(shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent());
		final ImageView banner = (ImageView) tab.findViewById(R.id.topAdImage);
		// The placeholder is kept so the wait below ends only when a different drawable has
		// replaced it.
		final android.graphics.drawable.Drawable placeholder = banner.getDrawable();
		Screens.idleUntil(() -> banner.getDrawable() != null && banner.getDrawable() != placeholder);
		// Half a second more lets delayed posts run before the screen is printed and captured.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		System.out.println(Screens.text(tab));
		Screens.savePng(tab, "target/screen.png");
	}
}

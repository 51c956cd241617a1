package com.melmera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

/** What the tests and the start command share: the shop server, the main looper, launching and showing screens. */
public class Screens {
	private static ShopServer server;

	/**
	 * The shop server stand-in on the port that Common.URL names, started once for the JVM with fresh seed data; a test
	 * class in another Robolectric sandbox finds it already bound there.
	 */
	public static synchronized void startServer() throws Exception {
		// Started at most once per copy of this class.
		if (server == null) {
			try {
				server = ShopServer.start(java.net.URI.create(com.zalmero.electricmall.base.Common.URL).getPort());
			} catch (java.net.BindException running) {
				return;
			}
		}
	}

	/** Runs the main looper until the condition holds (AsyncTask and FinalHttp results arrive through it). */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		// A 15-second limit makes a condition that never holds fail the test instead of hanging
		// it.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Results posted to the main looper run only while it idles, so it idles before each
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
			// The short sleep gives background threads time to post their results.
			Thread.sleep(20);
		}
	}

	/** Starts the activity an intent names, as the system would. */
	public static Activity launch(Intent intent) throws Exception {
		// The intent must name a component; its class is loaded by that name.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** The screen as text: each shown view, indented, with its text where it has one. */
	public static String text(Activity activity) {
		StringBuilder out = new StringBuilder();
		text(activity.getWindow().getDecorView(), "", out);
		return out.toString();
	}

	private static void text(View view, String indent, StringBuilder out) {
		// Hidden views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) return;
		// Only ids in the app package (top byte 0x7f) are looked up by name; any other id prints
		// without one.
		String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(name).append(": ").append(((TextView) view).getText()).append('\n');
		} else if (!name.isEmpty()) {
			out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(name).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) text(group.getChildAt(i), indent + "  ", out);
		}
	}

	/** The first view of the screen showing this text (the views of onClick handlers have no id). */
	public static View withText(Activity activity, String text) {
		return withText(activity.getWindow().getDecorView(), text);
	}

	private static View withText(View view, String text) {
		// Depth-first in child order, matching the whole text exactly; the first hit wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = withText(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Draws the screen into a PNG file (needs @GraphicsMode(NATIVE)). */
	public static void savePng(Activity activity, String file) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// Measured and laid out at a fixed 480 × 800 before drawing, so the picture size does not
		// depend on the host display.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream png = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
	}
}

/*
 * Starts the home screen against the server and checks the upgrade prompt, the rotating advert
 * banner with its SharedPreferences cache, and the buttons that open other screens. start records
 * each controller so that stop can pause and stop every screen after a test, and it returns only
 * after the screen's task finishes. shown reads banner addresses back from the HomeActivity log
 * tag, keeping only messages that start with http. Two tests point a static Common address at a
 * missing path and restore it in finally, so later tests see the real address.
 */
package com.zalmero.electricmall.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;

import com.melmera.Screens;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeClassActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private static final String AD = Common.URL + "/img/ad90";

	/**
	 * Holds every screen a test started, including a second start within one test, so that stop
	 * can end all of them.
	 */
	private final List<ActivityController<HomeActivity>> started = new ArrayList<ActivityController<HomeActivity>>();

	@Before
	public void server() throws Exception {
		Screens.startServer();
	}

	/** Stops the screens (and so their banner timers) as leaving them would. */
	@After
	public void stop() {
		for (ActivityController<HomeActivity> home : started) home.pause().stop();
	}

	private HomeActivity start() throws Exception {
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		started.add(controller);
		HomeActivity home = controller.get();
		// Returning only after the task finishes lets the tests read the dialogs and toasts it
		// raised.
		Screens.idleUntil(() -> home.getTaskStatus() == AsyncTask.Status.FINISHED);
		return home;
	}

	/** The banner addresses shown so far (the rotation logs each one it shows). */
	private static List<String> shown() {
		List<String> urls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HomeActivity")) {
			if (item.msg.startsWith("http")) urls.add(item.msg);
		}
		return urls;
	}

	/** The server's newer version raises the upgrade dialog; "是" opens the apk address. */
	@Test
	public void newerVersionOpensTheApk() throws Exception {
		HomeActivity home = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("升级提醒", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs any work the click left on the main looper before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Common.URL + "/apk/palmgame-1.0.1.apk", view.getDataString());
	}

	/** The adverts of 1019 rotate every 2 s and their addresses are cached. */
	@Test
	public void bannerRotatesAndIsCached() throws Exception {
		HomeActivity home = start();
		Screens.idleUntil(() -> shown().contains(AD + "2.png"));
		// Waiting for the second address proves at least one rotation, and the first address shown
		// must be ad901. Cache key img2 holds the third advert, so the keys count from 0.
		assertEquals(AD + "1.png", shown().get(0));
		SharedPreferences sp = home.getSharedPreferences("homeactivity", 0);
		assertEquals(AD + "3.png", sp.getString("img2", null));
	}

	/** Login, business circle, classifications and mall buttons. */
	@Test
	public void buttonsOpenTheirScreens() throws Exception {
		HomeActivity home = start();
		String[] texts = { "登录", "商圈", "分类", "商城" };
		Class<?>[] screens = { LoginActivity.class, BusinessFoldAvtivity.class, ShoppeClassActivity.class, ShoppeActivity.class };
		for (int i = 0; i < texts.length; i++) {
			Screens.withText(home, texts[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Only a version other than the installed one raises the dialog; no answer gives the failure tip. */
	@Test
	public void versionCompare() throws Exception {
		// The installed version is made equal to the one in the server's apk address, so no dialog
		// should appear.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0.1";
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		String url = Common.App_VERSION;
		Common.App_VERSION = Common.URL + "/none";
		try {
			start();
			assertEquals("亲，版本获取失败了！", ShadowToast.getTextOfLatestToast());
		} finally {
			Common.App_VERSION = url;
		}
		// A failed version request shows only the toast and raises no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** A new advert list replaces the whole cache; when 1019 fails the cached addresses rotate. */
	@Test
	public void bannerFallsBackToTheCache() throws Exception {
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("homeactivity", 0);
		sp.edit().putString("img7", AD + "0.png").commit();
		start();
		// The stale img7 key is gone after a successful load: the new list of three replaces the
		// whole cache instead of merging with it.
		assertEquals(new HashSet<String>(Arrays.asList("img0", "img1", "img2")), sp.getAll().keySet());
		// With only one cached address and the advert request pointed at a missing path, the
		// rotation must fall back to the cache.
		sp.edit().clear().putString("img0", Common.URL + "/img/cached.png").commit();
		String url = Common.App_HOME;
		Common.App_HOME = Common.URL + "/none";
		try {
			start();
		} finally {
			Common.App_HOME = url;
		}
		Screens.idleUntil(() -> shown().contains(Common.URL + "/img/cached.png"));
	}
}

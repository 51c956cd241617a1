/*
 * Opens the seller dialog screen with a TFoldSeller carrying only an id, a phone and a user name,
 * and waits for its product request. It then checks the gallery, the call intent and the
 * login-gated private message. next asserts the class of the activity the dialog started and
 * returns that intent for further checks.
 */
package com.zalmero.electricmall.businessfold.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Gallery;

import com.melmera.Screens;
import com.melmera.activity.ChatActivity;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeGoodContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusinessFoldDialogActivityTest {
	@Before
	public void server() throws Exception {
		Screens.startServer();
	}

	/** The seller as the seller list hands it on. */
	private static BusinessFoldDialogActivity start(String id) throws Exception {
		TFoldSeller seller = new TFoldSeller();
		seller.setbId(id);
		seller.setbTel("13900000" + id);
		seller.setUser_name("shop" + id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessFoldDialogActivity.class).putExtra("TFoldSeller", seller);
		BusinessFoldDialogActivity dialog = (BusinessFoldDialogActivity) Screens.launch(intent);
		Screens.idleUntil(() -> dialog.getTaskStatus() == AsyncTask.Status.FINISHED);
		return dialog;
	}

	/** The seller's products in the gallery, a product opens its goods; call; message: login, then chat. */
	@Test
	public void productsCallAndMessage() throws Exception {
		BusinessFoldDialogActivity dialog = start("204");
		Gallery gallery = (Gallery) dialog.findViewById(R.id.gallery);
		// Seller 204 has two products on the server; the second, at position 1, is product 402.
		assertEquals(2, gallery.getAdapter().getCount());
		gallery.performItemClick(null, 1, 1);
		Intent goods = next(dialog, ShoppeGoodContentActivity.class);
		assertEquals("402", goods.getStringExtra("id"));
		Screens.withText(dialog, "打电话").performClick();
		Intent call = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000204", call.getDataString());
		Screens.withText(dialog, "私信").performClick();
		// This first message click only opens login because isload is still false. Setting isload
		// directly lets the second click pass the login check.
		next(dialog, LoginActivity.class);
		((MyApplication) dialog.getApplication()).isload = true;
		Screens.withText(dialog, "私信").performClick();
		// The chat friend id is the seller's user name followed by @localhost.
		assertEquals("shop204@localhost", next(dialog, ChatActivity.class).getStringExtra("FRIENDID"));
	}

	/** A seller without products: the gallery area and its label are hidden. */
	@Test
	public void noProductsHidesTheGallery() throws Exception {
		// Seller 201 has no products on the server, so both the gallery area and its label are set
		// to GONE.
		BusinessFoldDialogActivity dialog = start("201");
		assertEquals(View.GONE, dialog.findViewById(R.id.layoutlin).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.text).getVisibility());
	}

	private static Intent next(Activity activity, Class<?> screen) {
		// Each call takes the next intent off the shadow's queue, so calls must follow the order
		// in which the clicks started the activities.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}
}

/*
 * Opens the seller detail screen with a TFoldSeller built as the list would pass it, for a chosen
 * user or none, and checks recommend, call and collect. start sets the application's login flag
 * and user id before launching, because the screen's buttons read them. click waits for the
 * screen's task to finish, so the toast and label it sets can be read. The collect case is
 * confirmed through the local BaseDB row.
 */
package com.zalmero.electricmall.businessfold.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BusinessFoldDetailActivityTest {
	/**
	 * Runs before each test, as every test launches a screen whose buttons call the server.
	 */
	@Before
	public void server() throws Exception {
		Screens.startServer();
	}

	/** The seller as the seller list hands it on, seen by user (null: not logged in). */
	private static BusinessFoldDetailActivity start(String id, String user) throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.isload = user != null;
		app.userId = user;
		TFoldSeller seller = new TFoldSeller();
		seller.setbId(id);
		seller.setBrandName("店" + id);
		seller.setbDescript("简介" + id);
		seller.setbTel("13900000" + id);
		seller.setbPic(com.zalmero.electricmall.base.Common.URL + "/img/big" + id + ".png");
		// The recommend count starts at 8, so a successful recommend shows 9 on the button.
		seller.setIs_tj("8");
		return (BusinessFoldDetailActivity) Screens.launch(new Intent(app, BusinessFoldDetailActivity.class).putExtra("TFoldSeller", seller));
	}

	private static void click(BusinessFoldDetailActivity detail, int id) throws Exception {
		detail.findViewById(id).performClick();
		// Used only for clicks that start a task. The not-logged-in clicks below call performClick
		// directly, because they only open login.
		Screens.idleUntil(() -> detail.getTaskStatus() == AsyncTask.Status.FINISHED);
	}

	/** The seller shown; recommend, call and collect (type "2", the shop tab of the collection). */
	@Test
	public void recommendCallAndCollect() throws Exception {
		BusinessFoldDetailActivity detail = start("203", "2");
		assertEquals("店203", ((TextView) detail.findViewById(R.id.sqxq_shop_title)).getText().toString());
		click(detail, R.id.sqxq_btn_intro);
		assertEquals("推荐成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("9推荐", ((TextView) detail.findViewById(R.id.sqxq_btn_intro)).getText().toString());
		detail.findViewById(R.id.sqxq_onekey_call).performClick();
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000203", call.getDataString());
		click(detail, R.id.sqxq_btn_collect);
		assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
		// The row looked up has seller id 203, with both the user and the collect type equal to 2.
		assertTrue(new BaseDB(detail).selectGoodsItem("2", "203", "2"));
	}

	/** Recommend and collect ask for login first; a seller is recommended once; a refused one fails. */
	@Test
	public void recommendOnce() throws Exception {
		BusinessFoldDetailActivity detail = start("201", null);
		detail.findViewById(R.id.sqxq_btn_intro).performClick();
		assertEquals("亲，请先登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		detail.findViewById(R.id.sqxq_btn_collect).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// User 1 has already recommended seller 201 on the server, so the label keeps its plain
		// text with no count. User 999 is refused outright.
		detail = start("201", "1");
		click(detail, R.id.sqxq_btn_intro);
		assertEquals("亲，您已经推荐过了哦！", ShadowToast.getTextOfLatestToast());
		assertEquals("推荐", ((TextView) detail.findViewById(R.id.sqxq_btn_intro)).getText().toString());
		detail = start("201", "999");
		click(detail, R.id.sqxq_btn_intro);
		assertEquals("推荐失败！", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Tests the comments list of market goods and the form that posts a comment. The first test reads
 * the comments of goods 301, follows 我要评价 to the form, stops the list screen while the form is up,
 * posts once logged in, and checks the new text is listed after the list screen restarts. The
 * second test checks the remaining-characters tip, the refusal of empty and over-long text, a
 * failed post to an address where nothing listens, and then a successful post.
 */
package com.zalmero.electricmall.marketplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melmera.Screens;
import com.melmera.palmgame.R;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.load.view.LoginActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A market goods' comments, reloaded on return; posting a comment (login first, length rules, tip). */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceCommentsActivityTest {
	@Before
	public void server() throws Exception {
		Screens.startServer();
	}

	private static String shown(ListView lv) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getCount(); i++) {
			// Reads every adapter position from 0, one line per comment, so a test can look for a
			// text with contains.
			s.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.content)).getText()).append('\n');
		}
		return s.toString();
	}

	@Test
	public void postedCommentShownOnReturn() throws Exception {
		ActivityController<MarketplaceCommentsActivity> c = Robolectric.buildActivity(MarketplaceCommentsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MarketplaceCommentsActivity.class).putExtra("str_id", "301")).setup();
		ListView lv = (ListView) c.get().findViewById(R.id.comm_LV);
		Screens.idleUntil(() -> shown(lv).contains("面料很好，穿着舒服。"));
		c.get().findViewById(R.id.btn_public).performClick(); // 我要评价
		Intent post = shadowOf(c.get()).getNextStartedActivity();
		// Pausing and stopping stands for the list going behind the form, so restart().resume()
		// below runs the path that brings the list back.
		c.pause().stop();
		Activity f = Screens.launch(post);
		// nanoTime keeps the text unique between runs on the same server, so contains(text) can
		// only match this post.
		String text = "第" + System.nanoTime() + "位买家：好评";
		((EditText) f.findViewById(R.id.et_feedback)).setText(text);
		f.findViewById(R.id.btn_submit).performClick();
		// Not logged in, submit starts LoginActivity instead of posting.
		assertEquals(LoginActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
		MarketplaceContentActivityTest.login();
		f.findViewById(R.id.btn_submit).performClick();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(f.isFinishing());
		c.restart().resume();
		Screens.idleUntil(() -> shown(lv).contains(text));
	}

	/** At most 120 characters: the tip counts down from 120; empty and longer text are refused, trimmed text of 120 is posted. */
	@Test
	public void lengthAndRemainingTip() throws Exception {
		MarketplaceContentActivityTest.login();
		Activity f = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MarketplaceFeedbackActivity.class).putExtra("str_id", "301"));
		TextView tip = (TextView) f.findViewById(R.id.feedback_remain_num);
		EditText et = (EditText) f.findViewById(R.id.et_feedback);
		assertEquals("还可以输入120字", tip.getText().toString());
		f.findViewById(R.id.btn_submit).performClick();
		assertEquals("请把信息输入完整", ShadowToast.getTextOfLatestToast());
		// 121 NUL characters, each replaced by 好, give a text one over the limit.
		String long121 = new String(new char[121]).replace('\0', '好');
		et.setText(long121);
		assertEquals("还可以输入-1字", tip.getText().toString());
		f.findViewById(R.id.btn_submit).performClick();
		assertEquals("内容不能大于120", ShadowToast.getTextOfLatestToast());
		// 120 characters plus two spaces on each side make 124, so the tip shows 120 - 124 = -4
		// while the trimmed text fits.
		et.setText("  " + long121.substring(1) + "  "); // 120 once trimmed
		assertEquals("还可以输入-4字", tip.getText().toString());
		String url = Common.URL;
		// Port 0 takes a free port and the try-with-resources closes it again, so the URL points
		// at a port where nothing listens.
		try (ServerSocket closed = new ServerSocket(0)) {
			Common.URL = "http://127.0.0.1:" + closed.getLocalPort();
		}
		try {
			f.findViewById(R.id.btn_submit).performClick(); // no server to answer
		} finally {
			Common.URL = url;
		}
		assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
		// The same text with the real address is posted.
		f.findViewById(R.id.btn_submit).performClick();
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Exercises login, registration and password recovery through the real screens: it types into
 * their fields, clicks buttons found by their text, and reads the toast each click ends with.
 * screen tracks the current activity, so type and button act on it. clickButton counts toasts
 * before the click and waits until a new one appears. nextStart builds a fresh MyApplication on
 * the same base context to see what a later start restores from saved settings. tearDown
 * disconnects the chat connection shared through XmppConnection.getConnection, so one test's login
 * does not carry into the next.
 */
package com.zalmero.electricmall.load.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.d3.yiqi.service.XmppConnection;
import com.framework.FrameworkApplication;
import com.melmera.Screens;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Login, register and find password against the shop server and the chat server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * The activity the helpers act on; open and the relaunches in the tests replace it.
	 */
	private Activity screen;

	@Before
	public void setUp() throws Exception {
		Screens.startServer();
	}

	/** The chat connection as the program's start leaves it: not logged in. */
	@After
	public void tearDown() {
		XmppConnection.getConnection().disconnect();
	}

	private Activity open(Class<? extends Activity> cls) throws Exception {
		return screen = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	private void type(int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The view showing the text, the last one where the title shows it too. */
	private View button(String text) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(found.size() - 1);
	}

	/** Clicks the button, then waits for the toast that follows. */
	private String clickButton(String text) throws Exception {
		// Counting toasts first, instead of checking the latest one, keeps an older toast with the
		// same text from satisfying the wait.
		final int shown = ShadowToast.shownToastCount();
		button(text).performClick();
		Screens.idleUntil(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The application as the next start of the program builds it from what is saved. */
	private MyApplication nextStart() {
		MyApplication next = new MyApplication();
		// attachBaseContext is protected, so reflection attaches the running application's base
		// context. This gives the new object the same saved settings before onCreate reads them.
		ReflectionHelpers.callInstanceMethod(ContextWrapper.class, next, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		next.onCreate();
		return next;
	}

	@Test
	public void registerThenLogin() throws Exception {
		// A name taken from the clock keeps reruns from hitting the server's duplicate-account
		// check. Its digits also build the phone number.
		String name = "u" + System.nanoTime() % 1000000000L;
		open(LoginActivity.class);
		button("注册").performClick();
		// Under Robolectric the register click only starts an intent; launching that intent makes
		// the register screen current.
		screen = Screens.launch(shadowOf(screen).getNextStartedActivity());
		type(R.id.userNameEdt, name);
		type(R.id.passwordEdt, "secret1");
		type(R.id.rightPwdEdt, "secret1");
		type(R.id.phoneEdt, "139" + name.substring(1));
		type(R.id.emailEdt, name + "@example.com");
		assertEquals("注册成功！", clickButton("注册"));
		assertTrue(screen.isFinishing());
		// then the chat account (1022) reports
		final int shown = ShadowToast.shownToastCount();
		Screens.idleUntil(() -> ShadowToast.shownToastCount() > shown);
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());

		// Disconnecting first makes the login below open and authenticate the chat connection
		// itself.
		XmppConnection.getConnection().disconnect();
		open(LoginActivity.class);
		type(R.id.userNameEdt, name);
		type(R.id.passwordEdt, "secret1");
		assertEquals("登录成功！", clickButton("登录"));
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		assertTrue(app.isload && app.userId != null && screen.isFinishing());
		assertEquals(name, app.userName);
		// Login also sets the framework's user and logs the chat connection in as the name
		// followed by @ and the server.
		assertEquals(name, FrameworkApplication.user);
		assertTrue(XmppConnection.getConnection().isAuthenticated());
		assertTrue(XmppConnection.getConnection().getUser().startsWith(name + "@"));
	}

	@Test
	public void loginRefusesEmptyAndWrong() throws Exception {
		open(LoginActivity.class);
		assertEquals("亲，用户名不能为空！", clickButton("登录"));
		type(R.id.userNameEdt, "zhangsan");
		assertEquals("亲，密码不能为空！", clickButton("登录"));
		type(R.id.passwordEdt, "wrong1");
		assertEquals("登录失败！", clickButton("登录"));
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Failed checks leave the screen open and the user logged out.
		assertFalse(app.isload || screen.isFinishing());
		assertEquals(null, app.userId);
	}

	@Test
	public void rememberedPassword() throws Exception {
		open(LoginActivity.class);
		// Ticking the check image saves the password, which nextStart then restores along with the
		// name.
		screen.findViewById(R.id.checkImgV).performClick();
		type(R.id.userNameEdt, "lisi");
		type(R.id.passwordEdt, "654321");
		assertEquals("登录成功！", clickButton("登录"));
		assertEquals("2", ((MyApplication) RuntimeEnvironment.getApplication()).userId);
		MyApplication next = nextStart();
		assertTrue(next.isPWD);
		assertEquals("lisi", next.userName);
		assertEquals("654321", next.password);
		assertTrue(XmppConnection.getConnection().getUser().startsWith("lisi@"));

		// reopened in the same run it shows both; unticked, the next start does not fill it
		open(LoginActivity.class);
		assertEquals("654321", ((EditText) screen.findViewById(R.id.passwordEdt)).getText().toString());
		// Clicking again unticks it, so the next login clears the saved password to an empty
		// string.
		screen.findViewById(R.id.checkImgV).performClick();
		type(R.id.userNameEdt, "zhangsan");
		type(R.id.passwordEdt, "123456");
		assertEquals("登录成功！", clickButton("登录"));
		assertFalse(nextStart().isPWD);
		assertEquals("", nextStart().password);
		// the chat goes on as the second user
		assertTrue(XmppConnection.getConnection().getUser().startsWith("zhangsan@"));
	}

	@Test
	public void registerValidationAndServerAnswers() throws Exception {
		open(RegisterActivity.class);
		String[][] cases = {
				// user, password, again, phone, email, message
				{ "abcde", "secret1", "secret1", "1", "e@x", "用户名格式不对！" },
				{ "abcdef", "12345", "12345", "1", "e@x", "密码格式不对！" },
				{ "abcdef", "secret1", "secret2", "1", "e@x", "两次输入的密码不同！" },
				{ "abcdef", "secret1", "secret1", "", "e@x", "手机号不能为空！" },
				{ "abcdef", "secret1", "secret1", "1", "", "邮箱不能为空！" },
				{ "zhangsan", "secret1", "secret1", "1", "e@x", "注册账号重复！" },
				{ "newname1", "secret1", "secret1", "13800000002", "e@x", "电话号码重复！" },
				{ "newname1", "secret1", "secret1", "1", "wangwu@example.com", "邮箱重复！" } };
		// The same screen is refilled for each case, and each row fails one check in turn. The
		// last three rows use an account, a phone and an email the server already has, and the
		// screen must never finish.
		for (String[] c : cases) {
			type(R.id.userNameEdt, c[0]);
			type(R.id.passwordEdt, c[1]);
			type(R.id.rightPwdEdt, c[2]);
			type(R.id.phoneEdt, c[3]);
			type(R.id.emailEdt, c[4]);
			// The user and password lead the assertion message, to show which case failed.
			assertEquals(c[0] + "/" + c[1], c[5], clickButton("注册"));
		}
		assertFalse(screen.isFinishing());
	}

	@Test
	public void findPassword() throws Exception {
		open(LoginActivity.class);
		button("忘记密码？").performClick();
		screen = Screens.launch(shadowOf(screen).getNextStartedActivity());
		// Both fields are kept so their visibility can be checked after each mode switch.
		View phone = screen.findViewById(R.id.inputPhoneEdt), email = screen.findViewById(R.id.inputemailEdt);
		assertEquals("手机不能为空！", clickButton("找回密码"));
		type(R.id.inputPhoneEdt, "13999999999");
		assertEquals("密码找回失败！", clickButton("找回密码"));
		type(R.id.inputPhoneEdt, "13800000001");
		assertEquals("短信已发出！", clickButton("找回密码"));

		// Switching to email hides the phone field but keeps its entry. Switching back therefore
		// sends the SMS again without retyping.
		screen.findViewById(R.id.findemail).performClick();
		assertEquals(View.GONE, phone.getVisibility());
		assertEquals(View.VISIBLE, email.getVisibility());
		assertEquals("邮箱不能为空！", clickButton("找回密码"));
		type(R.id.inputemailEdt, "lisi@example.com");
		assertEquals("邮件已发出！", clickButton("找回密码"));
		type(R.id.inputemailEdt, "nobody@example.com");
		assertEquals("密码找回失败！", clickButton("找回密码"));

		screen.findViewById(R.id.findPhone).performClick();
		assertEquals(View.VISIBLE, phone.getVisibility());
		assertEquals("短信已发出！", clickButton("找回密码"));
	}
}

/*
 * Tests MoreTask with id 1021, which changes the mobile and password of a user. LoadTask with id
 * 1017 and a fresh name answers "1", after which id 1016 with that name and password returns the
 * TUsers. After the change the old password gives null and the new one returns the new mobile; an
 * unknown uid gives null.
 */
package com.zalmero.electricmall.more.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.framework.android.Task;
import com.melmera.Screens;
import com.zalmero.electricmall.entity.TUsers;
import com.zalmero.electricmall.load.task.LoadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreTaskUserInfoTest {

	/**
	 * The id selects the request the task makes; the task runs on AsyncTask, the test idles until
	 * FINISHED and returns the first element of the result array.
	 */
	private static Object run(Task<Object, Object> task, int id, Object... params) throws Exception {
		task.setId(id);
		task.execute(params);
		Screens.idleUntil(() -> task.getStatus() == android.os.AsyncTask.Status.FINISHED);
		return task.get()[0];
	}

	/**
	 * Ignores every callback; run reads the result through get() instead.
	 */
	private static final Task.TaskListener NOBODY = new Task.TaskListener() {
		public void onPreExecute(Task<?, ?> t) {}
		public void onPostExecute(Task<?, ?> t, Object[] r) {}
		public void onProgressUpdate(Task<?, ?> t, String... v) {}
	};

	@Test
	public void updatesTheUsersMobileAndPassword() throws Exception {
		Screens.startServer();
		// nanoTime keeps the name unique, so repeated runs on the same server don't meet an
		// earlier user.
		String name = "info" + System.nanoTime();
		android.content.Context context = RuntimeEnvironment.getApplication();
		assertEquals("1", run(new LoadTask(NOBODY, context), 1017, name, "old123", "", "", "1"));
		TUsers user = (TUsers) run(new LoadTask(NOBODY, context), 1016, name, "old123");

		assertEquals("1", run(new MoreTask(NOBODY, context), 1021, user.getUid(), "13912345678", "new 456"));
		// The old password no longer returns a user.
		assertNull(run(new LoadTask(NOBODY, context), 1016, name, "old123"));
		assertEquals("13912345678", ((TUsers) run(new LoadTask(NOBODY, context), 1016, name, "new 456")).getTel());

		assertNull(run(new MoreTask(NOBODY, context), 1021, "999999", "13912345678", "x")); // no such user: "0"
	}
}

/*
 * Runs one shared script of task rules against each of three activity bases, each subclassed here
 * by a host that logs listener callbacks into a list. Gated tasks block their background thread on
 * a latch, so the test decides when each one finishes. Screens.idleUntil then drains the main
 * looper until the log reaches an expected size. The script covers task status with nothing
 * registered, the progress dialog for an unregistered task, a dialog that stays up until the last
 * registered task ends, alerts for BusinessException results, and cancellation on pause.
 */
package com.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.framework.BusinessException;
import com.framework.R;
import com.framework.widget.CustomProgressDialog;
import com.melmera.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The three base activities run tasks alike: listener told, progress dialog, error alert, cancel on pause. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivitiesTest {

	/** A task that waits at its gate, then answers what it was given. */
	static class Gated extends Task<Object, Object> {
		/**
		 * Opened once by the test; until then doInBackground blocks, which keeps the task running
		 * while dialog state is checked.
		 */
		final CountDownLatch gate = new CountDownLatch(1);
		final Object[] answer;

		Gated(TaskListener listener, Object... answer) {
			super(listener);
			this.answer = answer;
		}

		@Override
		protected Object[] doInBackground(Object... params) {
			try {
				// An interrupt of the wait, which the pause step relies on, gives a null result
				// instead of the answer.
				gate.await();
			} catch (InterruptedException e) {
				return null;
			}
			return answer;
		}
	}

	/**
	 * What rules needs from each activity: starting a task either registered through addTask or
	 * not, the base's combined task status, and the ordered callback log.
	 */
	interface Host extends Task.TaskListener {
		void start(Task<Object, ?> task, boolean showDialog);

		void runUntracked(Task<Object, ?> task);

		android.os.AsyncTask.Status getTaskStatus();

		List<String> seen();
	}

	/**
	 * The three hosts differ only in the base they extend. seen gets "pre" before the base handles
	 * onPreExecute, and "post " plus checkTaskResult after the base handles onPostExecute, so the
	 * log shows whether a result counted as success.
	 */
	public static class Plain extends ActivityBase implements Host {
		final List<String> seen = new ArrayList<String>();
		public void onClick(View v) {}
		public List<String> seen() { return seen; }
		/**
		 * The flag is set before execute so it is already in place when onPreExecute runs inside
		 * execute on this thread.
		 */
		public void start(Task<Object, ?> task, boolean show) { progressDialogFlag = show; addTask(task); task.execute(); }
		/**
		 * Unlike start, this skips addTask and always asks for the dialog.
		 */
		public void runUntracked(Task<Object, ?> task) { progressDialogFlag = true; task.execute(); }
		public void onPreExecute(Task<?, ?> task) { seen.add("pre"); super.onPreExecute(task); }
		public void onPostExecute(Task<?, ?> task, Object[] result) { super.onPostExecute(task, result); seen.add("post " + checkTaskResult(result)); }
	}

	public static class Epmmis extends ActivityEPMMISBase implements Host {
		final List<String> seen = new ArrayList<String>();
		public void onClick(View v) {}
		public List<String> seen() { return seen; }
		public void start(Task<Object, ?> task, boolean show) { progressDialogFlag = show; addTask(task); task.execute(); }
		public void runUntracked(Task<Object, ?> task) { progressDialogFlag = true; task.execute(); }
		public void onPreExecute(Task<?, ?> task) { seen.add("pre"); super.onPreExecute(task); }
		public void onPostExecute(Task<?, ?> task, Object[] result) { super.onPostExecute(task, result); seen.add("post " + checkTaskResult(result)); }
	}

	public static class Group extends ActivityGroupBase implements Host {
		final List<String> seen = new ArrayList<String>();
		public void onClick(View v) {}
		public List<String> seen() { return seen; }
		public void start(Task<Object, ?> task, boolean show) { progressDialogFlag = show; addTask(task); task.execute(); }
		public void runUntracked(Task<Object, ?> task) { progressDialogFlag = true; task.execute(); }
		public void onPreExecute(Task<?, ?> task) { seen.add("pre"); super.onPreExecute(task); }
		public void onPostExecute(Task<?, ?> task, Object[] result) { super.onPostExecute(task, result); seen.add("post " + checkTaskResult(result)); }
	}

	@Test
	public void activityBase() throws Exception {
		rules(Robolectric.buildActivity(Plain.class).setup());
	}

	@Test
	public void activityEPMMISBase() throws Exception {
		rules(Robolectric.buildActivity(Epmmis.class).setup());
	}

	@Test
	public void activityGroupBaseInsideItsHost() throws Exception {
		ActivityController<Group> group = Robolectric.buildActivity(Group.class).setup();
		// The group activity is checked with a parent activity set, as when it runs embedded in a
		// host.
		shadowOf(group.get()).setParent(Robolectric.buildActivity(Activity.class).setup().get());
		rules(group);
	}

	/**
	 * Each step depends on the log and the dialog state left by the one before, so the steps
	 * cannot be reordered freely.
	 */
	private void rules(ActivityController<? extends Activity> controller) throws Exception {
		final Host host = (Host) controller.get();
		// 尚无登记的任务: 状态为完成; 未登记的任务结束时也关闭等待框
		assertEquals(android.os.AsyncTask.Status.FINISHED, host.getTaskStatus());
		Gated untracked = new Gated(host, "ok");
		host.runUntracked(untracked);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		untracked.gate.countDown();
		// Two entries, pre and post, mark the untracked task as done. Clearing the log afterwards
		// makes the later counts start from zero.
		Screens.idleUntil(() -> host.seen().size() == 2);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		host.seen().clear();

		Gated first = new Gated(host, "ok");
		// Its answer is an exception object, which checkTaskResult reports as false and the base
		// turns into an alert showing the exception's message.
		Gated second = new Gated(host, new BusinessException(BusinessException.NET_ERROR, "网络不通"));
		// 第一个任务要求等待框, 第二个不要求: 框在最后一个任务结束后才关
		host.start(first, true);
		host.start(second, false);
		// Taken right after both starts, so this is the dialog opened for first; the later checks
		// watch this same object.
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof CustomProgressDialog && progress.isShowing());
		assertEquals("请稍候...", ((TextView) progress.findViewById(R.id.textView)).getText().toString());
		first.gate.countDown();
		// Three entries: pre, pre and first's post. second still waits at its gate.
		Screens.idleUntil(() -> host.seen().size() == 3);
		assertEquals(Arrays.asList("pre", "pre", "post true"), host.seen());
		assertTrue(progress.isShowing());
		second.gate.countDown();
		Screens.idleUntil(() -> host.seen().size() == 4);
		assertEquals("post false", host.seen().get(3));
		assertFalse(progress.isShowing());
		// The alert carries the exception's own message.
		assertEquals("网络不通", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// 没有信息的异常: 通用提示; 未设标志时不显示等待框
		Gated silent = new Gated(host, new BusinessException(BusinessException.SESSION_ERROR));
		host.start(silent, false);
		assertFalse(progress.isShowing());
		silent.gate.countDown();
		// Six entries: the four before plus this task's pre and post.
		Screens.idleUntil(() -> host.seen().size() == 6);
		assertEquals("post false", host.seen().get(5));
		// An exception built without a message gets a fixed generic text instead.
		assertEquals("发生未知错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// 暂停: 任务取消, 等待框关闭, 结果不再送达
		Gated late = new Gated(host, "late");
		host.start(late, true);
		assertTrue(progress.isShowing());
		// Pausing cancels the registered task that is still running and closes the dialog.
		controller.pause();
		assertTrue(late.isCancelled());
		assertFalse(progress.isShowing());
		// late's gate is never opened, so it can only finish through an interrupted wait. A log of
		// seven entries, late's pre plus the six before, shows its onPostExecute never ran.
		Screens.idleUntil(() -> late.getStatus() == android.os.AsyncTask.Status.FINISHED);
		assertEquals(7, host.seen().size());
	}
}

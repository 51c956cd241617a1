/*
 * Base for an activity group that tracks registered background tasks and shows one progress dialog
 * while they run. The dialog is built on first use with a fixed waiting message and is shown only
 * if progressDialogFlag is set. Each finished task is removed, and the dialog is dismissed when
 * none are left. Pausing cancels every tracked task, empties the list and hides the dialog, and
 * checkTaskResult alerts on an exception placed first in a result.
 */
package com.framework.android;

import android.app.ActivityGroup;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.framework.widget.CustomProgressDialog;

import java.util.ArrayList;

public abstract class ActivityGroupBase extends ActivityGroup implements
		Task.TaskListener, View.OnClickListener {

	private static final String UNDEFINE_ERROR = "发生未知错误";
	private static final String PLAESE_WAITING = "请稍候...";
	// 任务列表
	private ArrayList<Task<?, ?>> m_tasks;
	// 加载判断
	protected boolean progressDialogFlag;
	// 等待进度条
	private CustomProgressDialog m_progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉自带标题栏
	}

	@Override
	public void onPreExecute(Task<?, ?> task) {
		if (m_progressDialog == null) {
			// The dialog is created against the parent activity rather than the group itself, and
			// its message is never changed afterwards.
			m_progressDialog = Utils.startProgressDialog(getParent(),
					PLAESE_WAITING);
		}
		if (progressDialogFlag) {
			m_progressDialog.show();
		}
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {

		// Creating the list here keeps remove from failing when no task was ever added. A task not
		// in the list leaves the count unchanged, and at zero it still dismisses the dialog.
		if (m_tasks == null) {
			m_tasks = new ArrayList<Task<?, ?>>();
		}
		if (m_tasks != null) {
			m_tasks.remove(task);
			if ((m_tasks.size() == 0) && (m_progressDialog != null)
					&& (m_progressDialog.isShowing())) {
				progressDialogFlag = false;
				m_progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onProgressUpdate(Task<?, ?> task, String... values) {
	}

	public void addTask(Task<?, ?> task) {
		if (m_tasks == null) {
			m_tasks = new ArrayList<Task<?, ?>>();
		}
		m_tasks.add(task);
	}

	public void cancelTask(Task<?, ?> task) {
		task.cancel(true);
	}

	public void cancelAllTasks() {
		if (m_tasks != null) {
			for (int i = 0; i < m_tasks.size(); i++) {
				m_tasks.get(i).cancel(true);
			}
		}
	}

	public AsyncTask.Status getTaskStatus() {
		for (int i = 0; m_tasks != null && i < m_tasks.size(); i++) {
			AsyncTask.Status status = m_tasks.get(i).getStatus();
			if (status != AsyncTask.Status.FINISHED) {
				return AsyncTask.Status.RUNNING;
			}
		}
		return AsyncTask.Status.FINISHED;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Tasks are cancelled before the list is cleared, because clearing first would leave
		// nothing to cancel.
		cancelAllTasks();
		if (this.m_tasks != null) {
			this.m_tasks.clear();
		}
		if (m_progressDialog != null && (m_progressDialog.isShowing())) {
			progressDialogFlag = false;
			m_progressDialog.dismiss();
		}
	}

	/*
	 * 错误信息判断 true(没有异常信息) false(有异常信息或结果为空)
	 */
	public boolean checkTaskResult(Object[] result) {
		boolean bStatus = false;
		if (result == null || result.length == 0) {

		} else if (result[0] instanceof Exception) {
			Exception e = (Exception) result[0];
			if (e.getMessage() != null && !e.getMessage().equals("")) {
				Utils.getAlertDialog(this, e.getMessage()).show();
			} else {
				Utils.getAlertDialog(this, UNDEFINE_ERROR).show();
			}
		} else {
			bStatus = true;
		}
		return bStatus;
	}

}

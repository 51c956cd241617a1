/*
 * Base screen that tracks the background tasks it is given and drives one progress dialog around
 * them. Subclasses register each task with addTask and set progressDialogFlag before it starts.
 * onPreExecute creates or updates the dialog and shows it only when that flag is set, and
 * onPostExecute drops the finished task and closes the dialog once none remain. Pausing cancels
 * and forgets every tracked task, and checkTaskResult turns an exception placed first in a result
 * array into an alert.
 */
package com.framework.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.framework.widget.CustomProgressDialog;

import java.util.ArrayList;

public abstract class ActivityBase extends Activity implements Task.TaskListener, View.OnClickListener {

	private static final String UNDEFINE_ERROR = "发生未知错误";
	// 任务列表
	private ArrayList<Task<?, ?>> m_tasks;
	// 加载判断
	protected boolean progressDialogFlag;
	// 等待进度条
	protected CustomProgressDialog m_progressDialog;
	// 提示语
	protected String plaeseWaiting = "请稍候...";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before any content view is set, so subclasses call super.onCreate before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉自带标题栏
	}
	
	@Override
	public void onPreExecute(Task<?, ?> task) {
		if (m_progressDialog == null) {
			m_progressDialog = Utils.startProgressDialog(this,plaeseWaiting);
		}
		else
		{
			m_progressDialog.setMessage(plaeseWaiting);
		}
		
		if(progressDialogFlag)
		{
			m_progressDialog.show();
		} 
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {

		if (m_tasks == null) {
			m_tasks = new ArrayList<Task<?, ?>>();
		}
		if (m_tasks != null) {
			m_tasks.remove(task);
			// The dialog closes only after the last tracked task finishes: with two added, the
			// first finish leaves one and the dialog stays up.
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
		// Any tracked task not yet FINISHED, including one still pending, makes this report
		// RUNNING; an empty or missing list reports FINISHED.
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
		cancelAllTasks();
		if(this.m_tasks != null)
		{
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

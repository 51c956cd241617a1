/*
 * Wraps AsyncTask so that one TaskListener hears a task's start, its progress strings and its
 * Object[] result on the UI thread. The task itself is passed along with each call, so a listener
 * serving several tasks can tell them apart by the id given with setId.
 */
package com.framework.android;

import android.os.AsyncTask;

/**
 * 功能: 异步任务基类, 开始、进度和结束时通知监听者
 */
public abstract class Task<P, Q> extends AsyncTask<P, String, Object[]> {

	// 任务编号, 子类按编号选择请求
	private int m_id;
	private TaskListener m_listener;

	public Task(TaskListener listener) {
		m_listener = listener;
	}

	public void setId(int id) {
		m_id = id;
	}

	public int getId() {
		return m_id;
	}

	@Override
	protected void onPreExecute() {
		m_listener.onPreExecute(this);
	}

	@Override
	protected void onPostExecute(Object[] result) {
		m_listener.onPostExecute(this, result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		m_listener.onProgressUpdate(this, values);
	}

	/**
	 * 任务监听
	 */
	public static interface TaskListener {
		void onPreExecute(Task<?, ?> task);

		void onPostExecute(Task<?, ?> task, Object[] result);

		void onProgressUpdate(Task<?, ?> task, String... values);
	}
}

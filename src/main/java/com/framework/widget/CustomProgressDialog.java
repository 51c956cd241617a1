/*
 * A dialog in the CustomProgressDialog style that shows the progress_dailog layout. A touch
 * outside does not close it, and setMessage writes its text.
 */
package com.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.framework.R;

/**
 * 功能: 等待进度框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.progress_dailog);
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 设置提示语
	 */
	public void setMessage(String message) {
		((TextView) findViewById(R.id.textView)).setText(message);
	}
}

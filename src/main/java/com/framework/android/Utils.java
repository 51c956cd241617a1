/*
 * Small screen helpers: a progress dialog that is built but not shown, a notice with one button
 * that just closes it, and dp-to-pixel conversion.
 */
package com.framework.android;

import android.app.AlertDialog;
import android.content.Context;

import com.framework.widget.CustomProgressDialog;

/**
 * 功能: 界面常用方法
 */
public class Utils {

	/**
	 * 创建等待进度框(不显示)
	 */
	public static CustomProgressDialog startProgressDialog(Context context, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	/**
	 * 提示框
	 */
	public static AlertDialog getAlertDialog(Context context, String message) {
		return new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).create();
	}

	/**
	 * dip转px
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density
		// 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dpValue * scale + 0.5f);
	}
}

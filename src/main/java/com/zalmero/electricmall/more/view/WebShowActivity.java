/*
 * Shows a web page chosen by the "TagTitle" extra, which is also used as the header text. initData
 * runs BusFoldTask id 1030 with no arguments. onPostExecute takes the first returned MoreWebView
 * and picks the camp, micro-marketing or micro-website URL by comparing the title with three fixed
 * strings. The chosen URL is then passed to loadUrl.
 */
package com.zalmero.electricmall.more.view;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.MoreWebView;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 网页显示页面： 大本营、微营销、微网站
 * 
 */
public class WebShowActivity extends ActivityEPMMISBase {
	private TextView title_left, title_center, title_right;
	private WebView webView;
	String tag;
	SQLiteDatabase sql;
	private BusFoldTask moreTask;
	ArrayList<MoreWebView> webList = new ArrayList<MoreWebView>();
	private String strTag;
	private String str_url = "";
	private String str_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_show_page);
		title_center = (TextView) findViewById(R.id.text);
		str_title = getIntent().getStringExtra("TagTitle");
		title_center.setText(str_title);
		webView = (WebView) findViewById(R.id.webView);
		// When the page finishes loading, progressDialogFlag is cleared, which undoes the true set
		// in initData and loadUrl.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressDialogFlag = false;
			}
		});

		initData();
	}

	private void initData() {
		moreTask = new BusFoldTask(this, this);
		moreTask.setId(1030);
		progressDialogFlag = true;
		addTask(moreTask);
		moreTask.execute();
	}

	/**
	 * Does nothing if the WebView is null; otherwise it loads the URL, sets progressDialogFlag to
	 * true and reloads.
	 */
	public void loadUrl(String url) {
		if (webView != null) {
			webView.loadUrl(url);
			progressDialogFlag = true;
			webView.reload();
		}
	}

	@Override
	public void onClick(View v) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1030:
			// Only the first list entry is read. If the title matches none of the three strings,
			// str_url keeps its initial "" and that is what gets loaded.
			if (result != null && result[0] != null) {
				webList.addAll((ArrayList<MoreWebView>) result[0]);
				if (str_title.equals("大本营")) {
					str_url = webList.get(0).getCamp();
				} else if (str_title.equals("微营销")) {
					str_url = webList.get(0).getMicro_marketing();
				} else if (str_title.equals("微网站")) {
					str_url = webList.get(0).getMicro_website();
				}
				loadUrl(str_url);
			}
			break;

		default:
			break;
		}
	}
}

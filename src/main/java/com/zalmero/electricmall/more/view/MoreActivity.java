/*
 * Hub screen whose click handlers each open another screen. Login, push messages and web pages
 * open directly. Orders and collections first pass checkLoad, which sends a logged-out user to the
 * login screen instead.
 */
package com.zalmero.electricmall.more.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

/**
 * 更多：登录、我的订单、我的收藏、推送消息、大本营、微营销、微网站
 */
public class MoreActivity extends ActivityEPMMISBase {

	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		app = (MyApplication) getApplication();
	}

	public void clickLogin(View v) {
		startActivity(new Intent(this, LoginActivity.class));
	}

	public void clickForm(View v) {
		// The order list opens with order_state "1" only when logged in; otherwise checkLoad has
		// already started the login screen.
		if (checkLoad()) {
			Intent intent = new Intent(this, MyFormActivity.class);
			intent.putExtra("title", "我的订单");
			intent.putExtra("order_state", "1");
			startActivity(intent);
		}
	}

	public void clickCollect(View v) {
		if (checkLoad()) {
			startActivity(new Intent(this, MyCollectActivity.class));
		}
	}

	public void clickPush(View v) {
		startActivity(new Intent(this, PushActivity.class));
	}

	/**
	 * 大本营、微营销、微网站：按钮上的字即网页标题
	 */
	public void clickWeb(View v) {
		Intent intent = new Intent(this, WebShowActivity.class);
		// The cast requires the clicked view to be a TextView, so this handler suits only text
		// buttons.
		intent.putExtra("TagTitle", ((TextView) v).getText().toString());
		startActivity(intent);
	}

	// 订单和收藏按用户查询，未登录时先去登录
	private boolean checkLoad() {
		// Reads the login flag held by the MyApplication instance on each call, so a login made on
		// another screen counts here too.
		if (!app.isload) {
			Toast.makeText(this, "您尚未登录，请先登录！", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, LoginActivity.class));
		}
		return app.isload;
	}

	@Override
	public void onClick(View v) {

	}
}

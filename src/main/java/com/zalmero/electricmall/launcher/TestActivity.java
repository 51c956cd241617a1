package com.zalmero.electricmall.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.melmera.palmgame.R;

public class TestActivity extends Activity {

	private TextView title, content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; window features cannot be requested after content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_push);
		title = (TextView) findViewById(R.id.title);
		content = (TextView) findViewById(R.id.content);
		Intent i = getIntent();
		if (i != null && i.getExtras() != null) {
			// Opened from a JPush notification, the extras carry the notification title and alert
			// text. An intent with no extras leaves both fields empty.
			Bundle bundle = getIntent().getExtras();
			String t = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String c = bundle.getString(JPushInterface.EXTRA_ALERT);
			title.setText(t);
			content.setText(c);
		}
	}

}

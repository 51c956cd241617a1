/*
 * Shows a web page inside the app, with the title text from extra "descriptName" and the URL from
 * extra "descript".
 */
package com.zalmero.electricmall.shoppe.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.melmera.palmgame.R;

/**
 * 商品详情网页：标题 descriptName，网址 descript
 */
public class ShoppeGoodsDetailWebActivity extends ActivityEPMMISBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview_show_page);
		((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("descriptName"));
		WebView webView = (WebView) findViewById(R.id.webView);
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to an external browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("descript"));
	}

	@Override
	public void onClick(View v) {

	}
}

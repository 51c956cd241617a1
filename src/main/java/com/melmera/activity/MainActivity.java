/*
 * Hosts five child activities as tabs of one TabHost and switches between them from a RadioGroup.
 * onCreate builds one Intent per screen, registers this activity as the group's listener, then
 * adds the tabs tagged "ONE" to "FIVE". onCheckedChanged maps each checked radio id to one of
 * those tags, so a tag renamed in one method must be renamed in the other.
 */
package com.melmera.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;

import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.melmera.palmgame.R;

public class MainActivity extends TabActivity implements
		OnCheckedChangeListener {
	private RadioGroup mainTab;
	private Intent intent1;
	private Intent intent2;
	private Intent intent3;
	private Intent intent4;
	private Intent intent5;
	/**
	 * Comes from getTabHost(), which requires the layout set just before to contain the standard
	 * tab host view.
	 */
	private TabHost tabHost;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		// 首页
		intent1 = new Intent(MainActivity.this, HomeActivity.class);
		// 商圈
		intent2 = new Intent(MainActivity.this, BusinessFoldAvtivity.class);
		// 市场
		intent3 = new Intent(MainActivity.this, MarketplaceActivity.class);
		// 商场
		intent4 = new Intent(MainActivity.this, ShoppeActivity.class);
		// 更多
		intent5 = new Intent(MainActivity.this, MoreActivity.class);
		tabHost = getTabHost();
		mainTab = (RadioGroup) this.findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(this);

		// The first tab added becomes current, so the "ONE" screen shows at start before any radio
		// button is checked.
		tabHost.addTab(tabHost.newTabSpec("ONE").setIndicator("ONE")
				.setContent(intent1));
		tabHost.addTab(tabHost.newTabSpec("TWO").setIndicator("TWO")
				.setContent(intent2));
		tabHost.addTab(tabHost.newTabSpec("THREE").setIndicator("THREE")
				.setContent(intent3));
		tabHost.addTab(tabHost.newTabSpec("FOUR").setIndicator("FOUR")
				.setContent(intent4));
		tabHost.addTab(tabHost.newTabSpec("FIVE").setIndicator("FIVE")
				.setContent(intent5));
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// A checked id that matches none of the five cases leaves the current tab as it was.
		switch (checkedId) {
		case R.id.zhuye:
			tabHost.setCurrentTabByTag("ONE");
			break;
		case R.id.shangquan:
			tabHost.setCurrentTabByTag("TWO");
			break;
		case R.id.zixun:
			tabHost.setCurrentTabByTag("THREE");
			break;
		case R.id.shangcheng:
			tabHost.setCurrentTabByTag("FOUR");
			break;
		case R.id.more:
			tabHost.setCurrentTabByTag("FIVE");
			break;
		}

	}
}

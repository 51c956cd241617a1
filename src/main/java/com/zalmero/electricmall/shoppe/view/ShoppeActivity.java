/*
 * Home screen of the mall: one request fetches recommended, hot and activity items, which fill two
 * grids and a list, and taps open a goods detail screen or an activity screen. The three adapters
 * are bound to empty lists in onCreate. The request's callback appends the parsed entries and then
 * notifies each adapter.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.ActivityDetails;
import com.zalmero.electricmall.entity.ActivityGoods;
import com.zalmero.electricmall.entity.HotGoods;
import com.zalmero.electricmall.entity.IntroduceGoods;
import com.zalmero.electricmall.entity.ShopMainList;
import com.zalmero.electricmall.shoppe.adapter.ActivityGridAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商城首页：推荐商品、热销商品、活动
 */
public class ShoppeActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {

	private GridView introGV;// 推荐商品
	private GridView hotGV;// 热销商品
	private ListView activityLV;// 活动
	private List<ActivityDetails> introList = new ArrayList<ActivityDetails>();
	private List<ActivityDetails> hotList = new ArrayList<ActivityDetails>();
	private List<Map<String, String>> activityList = new ArrayList<Map<String, String>>();
	private ActivityGridAdapter introAdapter;
	private ActivityGridAdapter hotAdapter;
	private SimpleAdapter activityAdapter;
	private FinalBitmap fb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe);
		fb = FinalBitmap.create(this);
		introGV = (GridView) findViewById(R.id.introGV);
		hotGV = (GridView) findViewById(R.id.hotGV);
		activityLV = (ListView) findViewById(R.id.activityLV);
		introAdapter = new ActivityGridAdapter(this, introList);
		introGV.setAdapter(introAdapter);
		hotAdapter = new ActivityGridAdapter(this, hotList);
		hotGV.setAdapter(hotAdapter);
		// 活动：图片
		activityAdapter = new SimpleAdapter(this, activityList, R.layout.activity_details_item,
				new String[] { "pic" }, new int[] { R.id.img_activity_item }) {
			@Override
			public void setViewImage(ImageView v, String value) {
				fb.display(v, value);
			}
		};
		activityLV.setAdapter(activityAdapter);
		introGV.setOnItemClickListener(this);
		hotGV.setOnItemClickListener(this);
		activityLV.setOnItemClickListener(this);

		// The request URL ends with the current circle id from Common, so the content depends on
		// which circle is selected.
		new FinalHttp().get(ServerUrl.INTRO_HOT_ACTIVITY + ServerUrl.MALLID + Common.circleid,
				new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				ShopMainList smList = JsonData.shopMainJson(t);
				// When parsing yields null, nothing is added and the grids and list stay empty.
				if (smList != null) {
					for (IntroduceGoods g : smList.getIntroList()) {
						introList.add(goods(g.getId(), g.getTitle(), g.getSell_price(), g.getImg_small()));
					}
					for (HotGoods g : smList.getHotList()) {
						hotList.add(goods(g.getId(), g.getTitle(), g.getSell_price(), g.getImg_small()));
					}
					for (ActivityGoods g : smList.getActivityList()) {
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", g.getId());
						map.put("pic", g.getActivity_pic());
						activityList.add(map);
					}
					introAdapter.notifyDataSetChanged();
					hotAdapter.notifyDataSetChanged();
					activityAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	// 推荐、热销商品按 ActivityGridAdapter 的格子显示
	private ActivityDetails goods(String id, String title, String price, String pic) {
		// Both goods types are copied into ActivityDetails so one grid adapter can show them; the
		// source img_small is stored as img_url.
		ActivityDetails ad = new ActivityDetails();
		ad.setId(id);
		ad.setTitle(title);
		ad.setSell_price(price);
		ad.setImg_url(pic);
		return ad;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// The activity list is told apart by identity; both grids share the else branch.
		if (parent == activityLV) {
			intent = new Intent(this, ActivityListActivity.class);
			// The map's "id" entry, stored in onSuccess, is the activity id passed on.
			intent.putExtra("id", activityList.get(position).get("id"));
		} else {
			intent = new Intent(this, ShoppeGoodContentActivity.class);
			// This cast requires ActivityGridAdapter's getItem to return the ActivityDetails
			// entries built by goods().
			intent.putExtra("id", ((ActivityDetails) parent.getItemAtPosition(position)).getId());
		}
		startActivity(intent);
	}

	/**
	 * 商品分类
	 */
	public void clickClassify(View v) {
		startActivity(new Intent(this, ShoppeClassActivity.class));
	}

	@Override
	public void onClick(View v) {

	}
}

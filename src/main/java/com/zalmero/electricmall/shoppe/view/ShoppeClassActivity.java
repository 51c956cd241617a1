/*
 * Browses the category tree level by level: each instance reads mode "6" categories under its pid
 * from the local ShopDB and lists their names. Tapping a category opens a new instance with that
 * category's id as pid and its name as title. When the local level is empty, the screen requests
 * that category's goods from the server instead, lists them, and taps open the goods detail
 * screen.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.shoppe.adapter.ShoppeGoodsListAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.dataaccess.ShopDB;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 商城分类：本地库中模式 "6" 的分类，点一项进入它的下级（extra "pid"，顶级为 "0"）；
 * 没有下级的分类列出它的商品。
 */
public class ShoppeClassActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {

	private ListView classLV;
	private ArrayList<TClassify> classList;// 本级分类
	private List<ShopClassifySearch> goodsList;// 末级分类的商品

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppe_class);
		String pid = getIntent().getStringExtra("pid");
		if (pid == null) {
			pid = "0";
		}
		if (getIntent().getStringExtra("title") != null) {
			((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
		}
		classLV = (ListView) findViewById(R.id.classLV);
		classLV.setOnItemClickListener(this);
		classList = new ShopDB(this).selectShopClassify("6", pid);
		// Example: a category with id "12" and no local children opens with pid "12", finds
		// nothing here and falls through to the server request for category 12.
		if (classList.size() > 0) {
			ArrayList<String> names = new ArrayList<String>();
			for (TClassify classify : classList) {
				names.add(classify.getsName());
			}
			classLV.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		} else {
			new FinalHttp().get(ServerUrl.MALL_LIST + ServerUrl.CATEGORYID + pid + "&" + ServerUrl.CIRCLEID
					+ Common.circleid, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					goodsList = JsonData.scsListJson(t);
					if (goodsList != null) {
						classLV.setAdapter(new ShoppeGoodsListAdapter(ShoppeClassActivity.this, goodsList));
					}
				}
			});
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent;
		// goodsList is set only in the server callback, so it tells which kind of list is showing;
		// the position indexes that same list.
		if (goodsList != null) {
			intent = new Intent(this, ShoppeGoodContentActivity.class);
			intent.putExtra("id", goodsList.get(position).getId());
		} else {
			intent = new Intent(this, ShoppeClassActivity.class);
			intent.putExtra("pid", classList.get(position).getsId());
			intent.putExtra("title", classList.get(position).getsName());
		}
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {

	}
}

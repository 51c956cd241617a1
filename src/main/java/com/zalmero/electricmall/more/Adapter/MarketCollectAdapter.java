/*
 * Shows each collected market product as just its picture, loaded by FinalBitmap from the
 * CollectGoods pic address. The id and type are not used here, and the caller's list is read live
 * for counts and views.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalmero.electricmall.entity.CollectGoods;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 收藏的市场商品，每项显示商品图片
 */
public class MarketCollectAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<CollectGoods> list;
	private FinalBitmap fb;

	public MarketCollectAdapter(Context context, ArrayList<CollectGoods> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		fb = FinalBitmap.create(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_collect, null);
		}
		// Set on every call, since a recycled view would otherwise keep the previous item's
		// picture.
		fb.display((ImageView) convertView.findViewById(R.id.goodsImg), list.get(position).getPic());
		return convertView;
	}
}

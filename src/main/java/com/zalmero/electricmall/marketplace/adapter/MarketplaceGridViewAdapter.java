/*
 * Reuses BusFoldTypeAdapter's count, item and id handling, but overrides getView with a grid cell
 * layout. Each cell shows the category picture, loaded through FinalBitmap, and the category name.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.entity.TClassify;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 市场分类九宫格，每格显示分类图片和名称
 */
public class MarketplaceGridViewAdapter extends BusFoldTypeAdapter {

	/**
	 * A second inflater is kept because the parent's inflater is private and cannot be reached
	 * from here.
	 */
	private LayoutInflater layoutInflater;
	private FinalBitmap fb;//afinal框架图片加载工具

	public MarketplaceGridViewAdapter(Context context, ArrayList<TClassify> list) {
		super(context, list);
		layoutInflater = LayoutInflater.from(context);
		fb = FinalBitmap.create(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_marketplace_gridview, null);
		}
		// The list lives in the parent, so the item is fetched through getItem and cast back to
		// TClassify.
		TClassify item = (TClassify) getItem(position);
		fb.display((ImageView) convertView.findViewById(R.id.market_pic), item.getPic());
		((TextView) convertView.findViewById(R.id.nameTV)).setText(item.getsName());
		return convertView;
	}
}

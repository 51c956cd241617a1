/*
 * Backs a gallery or list in which each item is one product image. The afinal FinalBitmap loader
 * fills it from the product's image address. The product list belongs to the caller and is read
 * live on every count and view request.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalmero.electricmall.entity.ProductEntity;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 商家产品画廊，每项显示产品图片
 */
public class BusFoldDialogAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<ProductEntity> list;
	/**
	 * Image loader created once per adapter and reused for every item view.
	 */
	private FinalBitmap fb;

	public BusFoldDialogAdapter(Context context, ArrayList<ProductEntity> list) {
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
			convertView = layoutInflater.inflate(R.layout.adapter_busfold_dialog, null);
		}
		// A recycled view is reused as it is, so the image must be set on every call or an earlier
		// product's picture would stay shown.
		fb.display((ImageView) convertView.findViewById(R.id.goodsImg), list.get(position).getImg_url());
		return convertView;
	}
}

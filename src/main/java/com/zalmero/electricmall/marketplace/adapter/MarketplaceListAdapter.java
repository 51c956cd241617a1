/*
 * Turns the caller's list of MarketplaceClass items into rows showing image, title, seller name
 * and price. A view holder spares each recycled row its findViewById lookups, and images are
 * loaded through FinalBitmap.
 */
package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.electricmall.entity.MarketplaceClass;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 商店分类商品列表：图片、标题、商家名称、价格
 */
public class MarketplaceListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<MarketplaceClass> list;
	private FinalBitmap fb;
	MyApplication app;

	public MarketplaceListAdapter(Context context, ArrayList<MarketplaceClass> list, MyApplication app) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.app = app;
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

	/**
	 * Caches the four child views of one row. It is stored as the row's tag when the row is first
	 * inflated.
	 */
	class ViewHolder {
		ImageView goodsImg;
		TextView goodsTitle, nameTV, goodsPrice;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_marketplace_list, null);
			holder = new ViewHolder();
			holder.goodsImg = (ImageView) convertView.findViewById(R.id.goodsImg);
			holder.goodsTitle = (TextView) convertView.findViewById(R.id.goodsTitle);
			holder.nameTV = (TextView) convertView.findViewById(R.id.nameTV);
			holder.goodsPrice = (TextView) convertView.findViewById(R.id.goodsPrice);
			convertView.setTag(holder);
		} else {
			// A recycled row always carries a holder here, because every new row gets one before
			// it is returned.
			holder = (ViewHolder) convertView.getTag();
		}
		MarketplaceClass item = list.get(position);
		fb.display(holder.goodsImg, item.getImg_url());
		holder.goodsTitle.setText(item.getTitle());
		holder.nameTV.setText(item.getUser_name());
		// The price string is shown behind a yuan sign with no formatting or rounding; for
		// example, sell_price "12.50" displays as ￥12.50.
		holder.goodsPrice.setText("￥" + item.getSell_price());
		return convertView;
	}
}

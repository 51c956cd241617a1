/*
 * Builds one row per MarketplaceNews item showing an image, title, content and add time. Rows are
 * recycled through a view holder stored in each row's tag. The image is the item's big picture,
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

import com.zalmero.electricmall.entity.MarketplaceNews;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

/**
 * 市场新闻列表：图片、标题、内容、发布时间
 */
public class MarketplaceNewsAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<MarketplaceNews> list;
	private FinalBitmap fb;

	public MarketplaceNewsAdapter(Context context, ArrayList<MarketplaceNews> list) {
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

	/**
	 * Holds the row's image view and three text views, so rebinding a recycled row needs no
	 * lookups.
	 */
	class ViewHolder {
		ImageView newsImg;
		TextView title, content, time;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflation and holder setup happen together, so every row handed out carries a
			// ViewHolder tag and the cast in the else branch holds.
			convertView = layoutInflater.inflate(R.layout.adapter_marketplace_news, null);
			holder = new ViewHolder();
			holder.newsImg = (ImageView) convertView.findViewById(R.id.newsImg);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		MarketplaceNews news = list.get(position);
		// All four views are set on every call, so a recycled row keeps nothing from its previous
		// item.
		fb.display(holder.newsImg, news.getBig_compic());
		holder.title.setText(news.getTitle());
		holder.content.setText(news.getContent());
		holder.time.setText(news.getAdd_time());
		return convertView;
	}
}

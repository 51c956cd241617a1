package com.zalmero.electricmall.marketplace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.entity.TClassify;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 市场分类列表，每行显示分类名称
 */
public class MarketplaceClassTypeAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private ArrayList<TClassify> list;

	public MarketplaceClassTypeAdapter(Context context, ArrayList<TClassify> list) {
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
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
			convertView = layoutInflater.inflate(R.layout.adapter_businessfold_type, null);
		}
		((TextView) convertView.findViewById(R.id.nameTV)).setText(list.get(position).getsName());
		return convertView;
	}
}

/*
 * Shows each Order as a row with its number, time and total, followed by one line per ordered
 * item. The item lines come from a fresh ShoppeGoodsListAdapter built for that order and are added
 * into a LinearLayout inside the row. The rows themselves are recycled through a view holder.
 */
package com.zalmero.electricmall.more.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.shoppe.adapter.ShoppeGoodsListAdapter;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 我的订单列表：订单号、下单时间、总价，订单商品由 ShoppeGoodsListAdapter 逐行生成
 */
public class FormAdapter extends BaseAdapter {

	/**
	 * Kept because every getView builds a new ShoppeGoodsListAdapter, which needs a context.
	 */
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<Order> list;

	public FormAdapter(Context context, ArrayList<Order> list) {
		this.context = context;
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

	class ViewHolder {
		TextView orderNo, orderTime, orderPrice;
		LinearLayout orderGoodsLL;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_myform, null);
			holder = new ViewHolder();
			holder.orderNo = (TextView) convertView.findViewById(R.id.orderNo);
			holder.orderTime = (TextView) convertView.findViewById(R.id.orderTime);
			holder.orderPrice = (TextView) convertView.findViewById(R.id.orderPrice);
			holder.orderGoodsLL = (LinearLayout) convertView.findViewById(R.id.orderGoodsLL);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Order order = list.get(position);
		holder.orderNo.setText("订单号：" + order.getOrder_no());
		holder.orderTime.setText("下单时间：" + order.getOrder_time());
		holder.orderPrice.setText("总价：￥" + order.getTotal_price());
		// 列表项内不能再嵌套可滚动的列表，商品行直接加到 LinearLayout 中
		holder.orderGoodsLL.removeAllViews();
		// Each bind creates a new item adapter and asks it for every item line with a null
		// convertView, so no item line is reused between binds.
		ShoppeGoodsListAdapter goodsAdapter = new ShoppeGoodsListAdapter(context, order.getProlist());
		for (int i = 0; i < goodsAdapter.getCount(); i++) {
			// The old item lines were removed just above, so an order with 3 items shows exactly 3
			// lines even if the recycled row last showed 5.
			holder.orderGoodsLL.addView(goodsAdapter.getView(i, null, holder.orderGoodsLL));
		}
		return convertView;
	}
}

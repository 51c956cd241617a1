/*
 * Binds a list of Comment objects to rows showing user name, time and content, reusing row views
 * through a ViewHolder stored in each row's tag.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmero.electricmall.entity.Comment;
import com.melmera.palmgame.R;

import java.util.List;

/**
 * 商品评论列表：评论人、时间、内容
 */
public class CommentListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List<? extends Comment> list;

	/**
	 * Keeps the caller's list reference, so later changes to it show only after
	 * notifyDataSetChanged.
	 */
	public CommentListAdapter(Context context, List<? extends Comment> list) {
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
		// Row ids are just positions, so they change when the list changes.
		return position;
	}

	class ViewHolder {
		TextView nameTV, time, content;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its three text views are looked up once; recycled rows take
		// them back from the tag and skip the findViewById calls.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.adapter_comment, null);
			holder = new ViewHolder();
			holder.nameTV = (TextView) convertView.findViewById(R.id.nameTV);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTV.setText(list.get(position).getUser_name());
		holder.time.setText(list.get(position).getAddtime());
		holder.content.setText(list.get(position).getContent());
		return convertView;
	}
}

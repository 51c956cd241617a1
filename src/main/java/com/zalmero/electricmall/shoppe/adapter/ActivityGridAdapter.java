/*
 * Binds a list of ActivityDetails to grid cells, each showing a remote image, a title and a unit
 * price. The grid calls getCount and getView. getView inflates a cell only when no recycled view
 * is offered, keeps its child views in a ViewHolder stored as the view's tag, and refills them
 * from the list entry at that position.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.electricmall.entity.ActivityDetails;
import com.melmera.palmgame.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ActivityGridAdapter extends BaseAdapter{
	
	private LayoutInflater layoutInflater;
	
	private List<ActivityDetails> list;
	
	private FinalBitmap fb;//afinal框架图片加载工具
	
	class ViewHolder{//ViewHolder缓存实例
		ImageView imgView;
		TextView txtTitle;
		TextView txtPrice;
	}
	//构造方法
	public ActivityGridAdapter(Context context, List<ActivityDetails> list){
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
		// One FinalBitmap per adapter loads and caches the remote images for every cell.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		// A null convertView means there is no recycled cell, so the layout is inflated and its
		// child lookups are done once; otherwise the holder saved in the tag is reused.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.activity_details_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imgView = (ImageView)convertView.findViewById(R.id.img_activity_item);
			viewHolder.txtTitle = (TextView)convertView.findViewById(R.id.txt_activity_title);
			viewHolder.txtPrice = (TextView)convertView.findViewById(R.id.txt_activity_price);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// 图片渲染
		fb.display(viewHolder.imgView, list.get(position).getImg_url());
		// 标题赋值
		viewHolder.txtTitle.setText(list.get(position).getTitle());
		// 价格赋值
		viewHolder.txtPrice.setText("单价："+list.get(position).getSell_price()+"元");
		
		return convertView;
	}

}

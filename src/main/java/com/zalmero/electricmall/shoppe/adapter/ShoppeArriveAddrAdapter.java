/*
 * Shows saved delivery addresses, each row with a city heading, the full address, the recipient's
 * name and phone, and edit and delete icons. getView reuses rows through a ViewHolder kept in the
 * view's tag and sets both icon listeners for each row. Edit opens ShoppeAddrInfoActivity with the
 * ArriveAddr as a serializable extra. Delete removes the record through BaseDB, drops it from the
 * list and refreshes. The list passed to the constructor is the one changed, so the caller sees
 * deletions.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.ArriveAddr;
import com.zalmero.electricmall.shoppe.view.ShoppeAddrInfoActivity;
import com.melmera.palmgame.R;

import java.util.ArrayList;

public class ShoppeArriveAddrAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	
	private final ArrayList<ArriveAddr> list ;
	
	BaseDB helper;
	
	class ViewHolder{//ViewHolder缓存实例
		private TextView addrTitle;
		private TextView goodsArriveAddr;//具体地址
		private TextView nameTV;//名字
		private TextView phoneTV;//手机号
		private LinearLayout addrLayout;
		private ImageView editImg;//编辑
		private ImageView deleteImg;//删除
	}
	
	private Context context;
	//构造方法
	public ShoppeArriveAddrAdapter(Context context, ArrayList<ArriveAddr> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		// Created once here and used only by the delete handler.
		helper = new BaseDB(context);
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
		final ViewHolder viewHolder;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.adapter_shoppe_arriveaddr, null);
			viewHolder = new ViewHolder();
			viewHolder.addrTitle = (TextView)convertView.findViewById(R.id.addrTitle);
			viewHolder.goodsArriveAddr = (TextView)convertView.findViewById(R.id.goodsArriveAddr);
			viewHolder.nameTV = (TextView)convertView.findViewById(R.id.nameTV);
			viewHolder.phoneTV = (TextView)convertView.findViewById(R.id.phoneTV);
			viewHolder.addrLayout = (LinearLayout)convertView.findViewById(R.id.addrLayout);
			viewHolder.editImg = (ImageView)convertView.findViewById(R.id.editImg);
			viewHolder.deleteImg = (ImageView)convertView.findViewById(R.id.deleteImg);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		//title
		String title = list.get(position).getAddress();
		// Keeps the text up to and including the last "市", so "X省Y市Z路" gives "X省Y市". With no such
		// character, lastIndexOf gives -1, the substring runs from 0 to 0 and the heading is
		// empty.
		title = title.substring(0, title.lastIndexOf("市")+1);
		viewHolder.addrTitle.setText(title);
		//详细地址
		viewHolder.goodsArriveAddr.setText(list.get(position).getAddress());
		//收货人姓名
		viewHolder.nameTV.setText(list.get(position).getName());
		//收货人手机
		viewHolder.phoneTV.setText(list.get(position).getPhone());
		//跳转到编辑地址方法
		viewHolder.editImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ShoppeAddrInfoActivity.class);
				Bundle bundle = new Bundle();
				// The address is stored under the key "ArriveAddr", and the receiving activity has
				// to read it with the same key.
				bundle.putSerializable("ArriveAddr", list.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}
		});
		//删除地址方法
		viewHolder.deleteImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The stored row is removed first, by user id and address id, and then the entry
				// in memory, so the list on screen matches storage.
				helper.deleteAddr(list.get(position).getUserId(), list.get(position).getId());
				list.remove(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}

/*
 * Lists goods from a classify search, each row with an image loaded through FinalBitmap, a title,
 * a price, a purchase count and one "name:" value line per attribute. getView reuses rows through
 * a ViewHolder stored in the view's tag. It rebuilds the attribute lines every time a row is
 * bound.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmero.electricmall.entity.AttributeSingle;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ShoppeGoodsListAdapter extends BaseAdapter{

	/**
	 * The empty starting list is replaced by the constructor's argument, so getCount and getView
	 * use the caller's list.
	 */
	private List<ShopClassifySearch> list = new ArrayList<ShopClassifySearch>();
	
	private LayoutInflater layoutInflater;
	
	private FinalBitmap fb;
	
	public ShoppeGoodsListAdapter(Context context,List<ShopClassifySearch> list){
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
		ViewHolder viewHolder;
		// Child lookups run only when a row is first inflated; a recycled row gets its holder back
		// from the tag.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.adapter_shoppe_goodslist, null);
			viewHolder = new ViewHolder();
			viewHolder.goodsImg = (ImageView)convertView.findViewById(R.id.goodsImg);
			viewHolder.goodsTitle = (TextView)convertView.findViewById(R.id.goodsTitle);
			viewHolder.goodsPrice = (TextView)convertView.findViewById(R.id.goodsPrice);
			viewHolder.goodsNum = (TextView)convertView.findViewById(R.id.goodspro2);
			viewHolder.attrLL = (LinearLayout)convertView.findViewById(R.id.ll_goods_attrs);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		fb.display(viewHolder.goodsImg, list.get(position).getImgUrl());
		viewHolder.goodsTitle.setText(list.get(position).getTitle());
		viewHolder.goodsPrice.setText("￥"+list.get(position).getSellPrice());
		viewHolder.goodsNum.setText(list.get(position).getNum());
		
		LinearLayout llAttr;
		TextView txtName;
		TextView txtValue;
		List<AttributeSingle> attrList = list.get(position).getAttribute();
		// A recycled row still holds the previous item's attribute lines, so they are cleared
		// first; a null attribute list leaves the block empty.
		viewHolder.attrLL.removeAllViews();
		if(attrList!=null){
			for(int i=0; i<attrList.size(); i++){
				llAttr = (LinearLayout)layoutInflater.inflate(R.layout.cart_contents_attrs, null);
				txtName = (TextView)llAttr.findViewById(R.id.txt_cart_attr_name);
				txtValue = (TextView)llAttr.findViewById(R.id.txt_cart_attr_value);
				// A colon is added to the type name, so type Color with content Red reads "Color:"
				// followed by "Red".
				txtName.setText(attrList.get(i).getTypes()+":");
				txtValue.setText(attrList.get(i).getContent());
				viewHolder.attrLL.addView(llAttr);
			}
		}
		return convertView;
	}

	//ViewHolder缓存实例
	class ViewHolder{
		private ImageView goodsImg;//商品主图
		private TextView goodsTitle;//商品标题
		private TextView goodsPrice;//商品单价
		private TextView goodsNum;//商品购买件数
		private LinearLayout attrLL;//属性
	}
}

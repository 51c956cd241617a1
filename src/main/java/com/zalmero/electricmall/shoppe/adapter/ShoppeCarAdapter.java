/*
 * Drives the shopping cart list: each row shows an image, title, price, quantity and attribute
 * pairs, and tapping the row toggles whether the item is selected. After a toggle, the prices of
 * all selected items are summed, rounded to two decimals and broadcast with the number of selected
 * items. In edit mode, selected rows also show plus and minus controls that change the quantity
 * and rewrite the price as average times quantity. Each change is written into the caller's
 * ShoppingCart objects, and notifyDataSetChanged then redraws the list.
 */
package com.zalmero.electricmall.shoppe.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalmero.electricmall.entity.AttributeSingle;
import com.zalmero.electricmall.entity.ShoppingCart;
import com.melmera.palmgame.R;

import java.math.BigDecimal;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ShoppeCarAdapter extends BaseAdapter {
	
	/**
	 * When true, selected rows show the quantity controls; in all other cases those controls stay
	 * hidden.
	 */
	private boolean isWrite = false;//是否是编辑
	
	private Context context;
	
	/**
	 * Count of selected items, recomputed by the total calculation and sent with each broadcast.
	 */
	private int count;//选中数量
	
	private LayoutInflater layoutInflater;
	
	private final List<ShoppingCart> list ;
	
	Intent intent;
	
	private FinalBitmap fb;

	class ViewHolder{//ViewHolder缓存实例
		private LinearLayout linShopCar;//点击整个布局
		private ImageView selectImg;//选中icon
		private ImageView goodsImg;//商品主图
		private TextView goodsTitle;//商品标题
		private TextView goodsPrice;//价格
		private TextView goodsNum;//数量
		private  LinearLayout attrLL;
		private TextView number;//数量
		private LinearLayout layoutbelow;//加减那块的布局
		private ImageView reduceImg;//减号
		private ImageView plusImg;//加号
	}
	//构造方法
	public ShoppeCarAdapter(Context context, List<ShoppingCart> list, boolean isWrite) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.isWrite = isWrite;
		// The same Intent is reused for every broadcast, and putExtra overwrites "total" and
		// "count" each time.
		intent = new Intent("com.zalmero.wsq.carttotal");
		fb = FinalBitmap.create(context);
		count = 0;
	}
	
	//设置是否是编辑的方法
	public void setIsWrite(boolean isWrite){
		this.isWrite = isWrite;
	}
	
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.adapter_shoppe_car, null);
			viewHolder = new ViewHolder();
			viewHolder.linShopCar = (LinearLayout)convertView.findViewById(R.id.linShopCar);
			viewHolder.selectImg = (ImageView)convertView.findViewById(R.id.selectImg);
			viewHolder.selectImg.setTag(position);
			viewHolder.goodsImg = (ImageView)convertView.findViewById(R.id.goodsImg);
			viewHolder.goodsTitle = (TextView)convertView.findViewById(R.id.goodsTitle);
			viewHolder.goodsPrice = (TextView)convertView.findViewById(R.id.goodsPrice);
			viewHolder.goodsNum = (TextView)convertView.findViewById(R.id.goodspro2);
			viewHolder.attrLL = (LinearLayout)convertView.findViewById(R.id.ll_attrs);
			viewHolder.number = (TextView)convertView.findViewById(com.framework.R.id.number);
			viewHolder.layoutbelow = (LinearLayout)convertView.findViewById(R.id.layoutbelow);
			viewHolder.reduceImg = (ImageView)convertView.findViewById(R.id.reduceImg);
			viewHolder.plusImg = (ImageView)convertView.findViewById(R.id.plusImg);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		LinearLayout llAttr;
		TextView txtName;
		TextView txtValue;
		List<AttributeSingle> attrList = list.get(position).getAttribute();
		// A recycled row still holds the previous item's attribute views, so they are cleared
		// first; otherwise the rows would pile up.
		viewHolder.attrLL.removeAllViews();
		if(attrList!=null){
			for(int i=0; i<attrList.size(); i++){
				llAttr = (LinearLayout)layoutInflater.inflate(R.layout.cart_contents_attrs, null);
				txtName = (TextView)llAttr.findViewById(R.id.txt_cart_attr_name);
				txtValue = (TextView)llAttr.findViewById(R.id.txt_cart_attr_value);
				txtName.setText(attrList.get(i).getTypes());
				txtValue.setText(attrList.get(i).getContent());
				viewHolder.attrLL.addView(llAttr);
			}
		}
		//是否选中&是否可编辑 
		if(isWrite){//编辑
			if(list.get(position).isIs_selected()){//选中
				viewHolder.layoutbelow.setVisibility(View.VISIBLE);
			}
			else{
				viewHolder.layoutbelow.setVisibility(View.GONE);
			}
		}
		else {
			viewHolder.layoutbelow.setVisibility(View.GONE);
		}
		//选中&取消选中
		if(list.get(position).isIs_selected()){//选中
			viewHolder.selectImg.setBackgroundResource(R.drawable.g_cart2);
		}
		else{
			viewHolder.selectImg.setBackgroundResource(R.drawable.g_cart1);
		}
		viewHolder.linShopCar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Flips the item's selection, then recomputes the total over the whole list, not
				// only this row.
				if(list.get(position).isIs_selected()){//选中->未选中
					list.get(position).setIs_selected(false);
					notifyDataSetChanged();
				}
				else{//未选中->选中
					list.get(position).setIs_selected(true);
					notifyDataSetChanged();
				}
				float total = FloatTwoPoints(caculator());
				System.out.println("total2->"+total);
				intent.putExtra("total", total);
				intent.putExtra("count", count);
				context.sendBroadcast(intent);
			}
			//Float保留2位小数
			private float FloatTwoPoints(float f){
				// Rounds half up to two places using the float's exact binary value, so a sum of
				// 3.456 becomes 3.46.
				return new BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			}
			//商品总价计算方法
			private float caculator(){
				// Parses each selected item's price text, so a price that is not a number throws
				// NumberFormatException. Two selected items priced 5 and 7.5 give a total of 12.5
				// and a count of 2.
				float total = 0;
				count = 0;
				for(int i=0; i<list.size(); i++){
					System.out.println("list["+i+"] select is "+list.get(i).isIs_selected());
					if(list.get(i).isIs_selected()){
						float f = Float.parseFloat(list.get(i).getSell_price());
						System.out.println("f->"+f);
						total += f;
						count++;
					}
				}
				System.out.println("total->"+total);
				return total;
			}
		});
		
		// The quantity is stored as text and parsed here; the same number fills both the plain
		// quantity field and the edit-mode quantity field.
		int num = Integer.parseInt(list.get(position).getQuantity());
		//商品主图
		fb.display(viewHolder.goodsImg, list.get(position).getImg_url());
		//标题
		viewHolder.goodsTitle.setText(list.get(position).getTitle());
		//单价
		viewHolder.goodsPrice.setText("￥"+list.get(position).getSell_price());
		//数量，非编辑模式
		viewHolder.goodsNum.setText(num+"");
		//数量&减号
		viewHolder.number.setText(num+"");
		viewHolder.reduceImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int mNum = Integer.parseInt(list.get(position).getQuantity());
				// The quantity never drops below 1, but the price is still rewritten. With an
				// average of 2.5, a quantity of 3 becomes 2 and the price becomes 5.
				if(mNum>1){
					mNum--;
				}
				//更改数量
				list.get(position).setQuantity(mNum+"");
				//设置每个商品的总价格
				list.get(position).setSell_price((list.get(position).getAverage() * mNum)+"");
				notifyDataSetChanged();
			}
		});
		//数量&加号
		viewHolder.plusImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int mNum = Integer.parseInt(list.get(position).getQuantity());
				// There is no upper bound: a quantity of 2 at an average of 2.5 becomes 3, with a
				// price of 7.5.
				mNum++;
				//改变数量
				list.get(position).setQuantity(mNum+"");
				//设置每个商品总价
				list.get(position).setSell_price((list.get(position).getAverage() * mNum)+"");
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

}

/*
 * Binds a list of TFoldSeller entries to rows of a list view, reusing inflated rows through a
 * tag-held ViewHolder and loading each row's thumbnail with FinalBitmap. The list reference comes
 * from the caller and is stored as-is, so the owner fills it and then calls notifyDataSetChanged.
 * Tapping a row's image or "more" icon opens BusinessFoldDetailActivity with the seller serialized
 * under the key "TFoldSeller". While binding, getView also works out the haversine distance from
 * the application's stored user coordinates to the seller and stores it on the entity.
 */
package com.zalmero.electricmall.businessfold.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmero.electricmall.businessfold.view.BusinessFoldDetailActivity;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class BusFoldListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<TFoldSeller> list;	
	private FinalBitmap fb;
	MyApplication app;
	public BusFoldListAdapter(Context context,ArrayList<TFoldSeller> list,MyApplication app){
		this.context=context;
		layoutInflater=LayoutInflater.from(context);
		this.list=list;
		this.app=app;
		fb = FinalBitmap.create(context);
		// Placeholder drawable shown in each ImageView until its remote picture has loaded.
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);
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
		// The id is the position, so an item-click handler can use the id directly as an index
		// into the same list.
		return position;
	}
	
	class ViewHolder{				
			TextView goods_title, goods_descript,goods_price,goods_call;
			ImageView goods_image,goods_more;	
		}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflate and look up child views only for a new row; a recycled row gets its holder back
		// from the tag, so findViewById runs once per row view.
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.adapter_businessfold_sellers,null);
			holder=new ViewHolder();
			holder.goods_title=(TextView) convertView.findViewById(R.id.sc_item_title);
			holder.goods_descript=(TextView) convertView.findViewById(R.id.sc_item_content);
			holder.goods_price=(TextView) convertView.findViewById(R.id.sc_item_price);
			holder.goods_image=(ImageView) convertView.findViewById(R.id.sc_goodsImage); 
			holder.goods_call=(TextView) convertView.findViewById(R.id.sc_item_call);
			holder.goods_more=(ImageView) convertView.findViewById(R.id.sc_goodss_more);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Rows use the small picture (gPic), while the detail screen shows the big one (bPic).
		fb.display(holder.goods_image, list.get(position).getgPic());
		holder.goods_descript.setText("\t\t"+list.get(position).getbDescript());
		holder.goods_title.setText(list.get(position).getBrandName());	
		// Listeners are set again on every bind, so a recycled row always opens the seller at its
		// current position, not the one it was first created for.
		holder.goods_image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,BusinessFoldDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("TFoldSeller", list.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
				
			}			
		});
		
		holder.goods_more.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {				
				Intent intent=new Intent(context,BusinessFoldDetailActivity.class);
				Bundle bundle=new Bundle();
				bundle.putSerializable("TFoldSeller", list.get(position));
				intent.putExtras(bundle);
				context.startActivity(intent);
			}			
		});
	    // Distance is only worked out when both user coordinates are non-empty; a seller
	    // coordinate that is not a number leaves the distance unset.
	    if(app.latitude!=null && !app.latitude.equals("") && app.longitude !=null && !app.longitude.equals("") ) {
	    	try {
	    	// GetDistance takes longitude before latitude for both points, so the user and seller
	    	// arguments are each passed as lon, lat.
	    	double d = GetDistance(Double.valueOf(app.longitude),Double.valueOf(app.latitude),
	    			Double.valueOf(list.get(position).getbLon()),Double.valueOf(list.get(position).getbLat()));
			// The distance is only written onto the entity; this adapter does not display it.
			list.get(position).setDistance(d);
	    	} catch (NumberFormatException e) {
	    	}
		}
		return convertView;
	}
	
	
	/***
	 * 计算两点间的距离（千米）
	 */
	private static final double EARTH_RADIUS = 6378137.0;
	/**
	 * Converts degrees to radians, e.g. 180 becomes π.
	 */
	private static double rad(double d)
	{
	return d * Math.PI / 180.0;
	}
	/**
	 * Haversine distance in kilometres on a sphere of radius EARTH_RADIUS metres; for example, two
	 * points on the same meridian one degree apart give 0.0174533 rad × 6378137 ≈ 111319.49 m,
	 * which becomes 111.319 km.
	 */
	public static double GetDistance(double lon1, double lat1, double lon2, double lat2)
	{
	double radLat1 = rad(lat1);
	double radLat2 = rad(lat2);
	double a = radLat1 - radLat2;
	double b = rad(lon1) - rad(lon2);
	// Central angle in radians: 2·asin of the square root of sin²(Δlat/2) +
	// cos(lat1)·cos(lat2)·sin²(Δlon/2).
	double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
	Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
	s = s * EARTH_RADIUS;
	// Math.round returns a long and the division by the int 10000 is integer division, so this
	// keeps whole metres (111319.49 becomes 111319).
	s = Math.round(s * 10000) / 10000;
	s /= 1000;
	return s;
	}
	 
}

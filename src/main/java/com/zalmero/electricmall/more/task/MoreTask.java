/*
 * Background task that either fetches a user's orders or sends a user-info update, chosen by task
 * id, and puts the outcome in the single slot of the returned array. Both paths send a
 * query-string URL as a POST through HttpConnection and treat a null reply or the body "0" as
 * failure, which gives null. The order path parses nested JSON, with orders holding products and
 * products holding optional attributes, into Order objects. The update path returns the raw reply
 * text.
 */
package com.zalmero.electricmall.more.task;

import android.content.Context;

import com.framework.android.Task;
import com.framework.base.HttpConnection;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.AttributeSingle;
import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.entity.ShopClassifySearch;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreTask extends Task<Object, Object>{

	Context context;
	public MoreTask(Task.TaskListener mHandler, Context mCt) {
		super(mHandler);
		this.context=mCt;
	}

	@Override
	protected Object[] doInBackground(Object... params) {
		String url;
		Object[] ob = new Object[1]; 
		switch (getId()) 
		{
			case 1020:
				// Expects order state, user id and circle id, in that order.
				url = Common.App_ORDER+"order_state="+params[0].toString()+"&userid="+params[1].toString()+"&circleid="+params[2].toString();
				try 
				{
					ob[0] = selectFormSearchList(url);
				} 
				catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 1021:
				// params[0] is appended directly after the constant with no key. Mobile and
				// password are URL-encoded so that characters such as & or spaces cannot break the
				// query.
				url = Common.App_USER_CENTER+params[0].toString()+"&mobile="+encodeParam(params[1].toString())+"&password="+encodeParam(params[2].toString());
				ob[0] = updateUserInfo(url);
				break;
		}
		return ob;
	}
	
	/**
	 * Percent-encodes a value as UTF-8 form data; for example "a b&c" becomes "a+b%26c". Every
	 * Java platform must support UTF-8, so the checked exception is rethrown unchecked instead of
	 * being handled.
	 */
	private static String encodeParam(String value)
	{
		try
		{
			return URLEncoder.encode(value, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
	
	private String updateUserInfo(String url)
	{
		String result;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		result = http.execute();
		if (result == null || result.equals("0")) 
		{
			result = null;
		}
		return result;
	}
	
	/**
	 * OrderList sits at the top level of the reply, unlike the marketplace parsers, and each order
	 * carries a ProList of products.
	 */
	private ArrayList<Order> selectFormSearchList(String url) throws JSONException
	{
		ArrayList<Order> list;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		if (result != null && !result.equals("0")) 
		{
			list = new ArrayList<Order>();
			JSONObject jsons = new JSONObject(result);
			JSONArray jsonarray = jsons.getJSONArray("OrderList");

			for (int i = 0; i < jsonarray.length(); i++) 
			{
				Order order = new Order();
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				// optString lets a missing orderid through, while the other keys use getString and
				// fail the whole parse if absent.
				String orderid = jsonchild.optString("orderid");
				String order_no = jsonchild.getString("order_no");
				String total_price = jsonchild.getString("total_price");
				String datetime = jsonchild.getString("datetime");
				
				JSONArray jsonarray1 = jsonchild.getJSONArray("ProList");
				
				ArrayList<ShopClassifySearch> list1 = new ArrayList<ShopClassifySearch>();
				for (int j = 0; j < jsonarray1.length(); j++) 
				{
					ShopClassifySearch scs = new ShopClassifySearch();
					JSONObject jsonchild1 = jsonarray1.getJSONObject(j);
					String id = jsonchild1.getString("id");
					String goods_name = jsonchild1.getString("goods_name");
					String goods_price = jsonchild1.getString("goods_price");
					String point = jsonchild1.getString("point");
					String img_url = jsonchild1.getString("img_url");
					
					// attribute may be missing. optJSONArray then returns null and setAttribute is
					// skipped, so the product keeps whatever attribute value it was built with.
					JSONArray jsonarray2 = jsonchild1.optJSONArray("attribute");
					ArrayList<AttributeSingle> attribute = new ArrayList<AttributeSingle>();
					
					if(jsonarray2!=null){
					    for (int k = 0; k < jsonarray2.length(); k++) 
					    {
					    	AttributeSingle abs = new AttributeSingle();
							JSONObject jsonchild2 = jsonarray2.getJSONObject(k);
							String ids = jsonchild2.getString("id");
							String types = jsonchild2.getString("types");
							String content = jsonchild2.getString("content");
							abs.setId(ids);
							abs.setTypes(types);
							abs.setContent(content);
							attribute.add(abs);
						}
					    scs.setAttribute(attribute);
					}
					if(id!=null){    
						scs.setId(id);
					}
					scs.setTitle(goods_name);
					scs.setSellPrice(goods_price);
					scs.setPoint(point);
					scs.setImgUrl(img_url);
					list1.add(scs);
				}
				order.setOrderid(orderid);
				order.setOrder_no(order_no); 
				order.setTotal_price(total_price);
				order.setProlist(list1);
				order.setOrder_time(datetime);
				
				list.add(order);
			}
		}
		else
		{
			list = null;
		}
		return list;
	}
}

/*
 * Background network task that picks one of four marketplace requests by its task id, builds a
 * query URL from positional params, sends it as a POST through HttpConnection and parses the JSON
 * reply into entity objects. doInBackground is the single entry: it switches on getId(), calls one
 * parser and stores that parser's result in the only slot of a one-element array. Each parser
 * treats a null reply or the literal body "0" as no data and returns null. A malformed reply
 * throws JSONException, which doInBackground prints and swallows, so the caller sees a null slot
 * in both cases.
 */
package com.zalmero.electricmall.marketplace.task;

import android.content.Context;

import com.framework.android.Task;
import com.framework.base.HttpConnection;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.MarketPlaceComments;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.entity.MarketplaceNews;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketplaceTask extends Task<Object, Object> {
	
	public MarketplaceTask(Task.TaskListener mHandler, Context mCt) {
		super(mHandler);
	}

	@Override
	protected Object[] doInBackground(Object... params) {
		String url;
		// One slot whatever the branch; it stays null for an id outside 6001 to 6004 or when
		// parsing throws.
		Object[] ob = new Object[1]; 
		switch (getId()) 
		{
			case 6001:   
				// Expects four params in order: category id, area id, order id and page. Each is
				// turned to text with toString, so a null param throws NullPointerException, which
				// is not caught here, before any request is sent.
				url = Common.App_CIRCLE_MARKETPLACE_CLASS+"&categoryid="+ params[0].toString()+"&areaid="+params[1].toString()+"&orderid="+params[2].toString()+"&page="+params[3].toString();
				try 
				{
					ob[0] = selectCircleSearchList(url);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				break;
			case 6002:
				// Only params[0], the item id, is used, and id= is appended directly after the
				// constant with no separator added here.
				url = Common.MARKET_PLACE_COMMENTS+"id="+params[0].toString();
				try 
				{
					ob[0] = selectMarketCommentsList(url);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				break;
			case 6003:
				url = Common.TASK_MARKET_PRODUCT_IFNFO+"id="+params[0].toString();
				try 
				{
					ob[0] = selectMarketplaceInfo(url);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				break;
			case 6004:
				// Needs a circle id and a page number, in that order.
				url = Common.TASK_MARKET_NEWS+"circleid="+params[0].toString()+"&page="+params[1].toString();
				try 
				{
					ob[0] = selectMarketNewsList(url);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			 	break;
		}
		return ob;
	}
	
	/**
	 * Parses the reply nested as MarketSearch.MarketSearchList. Every listed key must exist in
	 * every element, since getString throws on a missing key and the whole list is then lost.
	 */
	private ArrayList<MarketplaceClass> selectCircleSearchList(String url) throws JSONException
	{
		ArrayList<MarketplaceClass> list;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		// A null body or the text "0" means no results and gives null, while an empty
		// MarketSearchList still gives an empty, non-null list.
		if (result != null && !result.equals("0")) 
		{

			list = new ArrayList<MarketplaceClass>();
			JSONObject jsons = new JSONObject(result);
			JSONObject json = jsons.getJSONObject("MarketSearch");
			JSONArray jsonarray = json.getJSONArray("MarketSearchList");

			for (int i = 0; i < jsonarray.length(); i++) 
			{
				MarketplaceClass item = new MarketplaceClass();
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				String id = jsonchild.getString("id");
				String userid = jsonchild.getString("userid");
				String landlogin = jsonchild.getString("landlogin");   
				String is_vip = jsonchild.getString("is_vip");      
				String mobile = jsonchild.getString("mobile");   
				String title = jsonchild.getString("title");      
				String content = jsonchild.getString("content");        
				String market_price = jsonchild.getString("market_price");    
				String sell_price = jsonchild.getString("sell_price");
				String img_url = jsonchild.getString("img_url");    
				String category_id = jsonchild.getString("category_id"); 
				String ContAdd = jsonchild.getString("ContAdd");
				String user_name = jsonchild.getString("user_name");
				
				item.setId(id);
				item.setUserid(userid);
				item.setLandlogin(landlogin);
				item.setIs_vip(is_vip);
				item.setMobile(mobile);
				item.setTitle(title);
				item.setContent(content);
				item.setMarket_price(market_price);
				item.setSell_price(sell_price);
				item.setImg_url(img_url);
				item.setCategory_id(category_id);
				item.setContAdd(ContAdd);
				item.setUser_name(user_name);
				
				list.add(item);
			}
		}
		else
		{
			list = null;
		}
		return list;
	}
	
	/**
	 * Same shape as the search parser, but reads MarketPinglun.MarketPinglunList and five fields
	 * per comment.
	 */
	private ArrayList<MarketPlaceComments> selectMarketCommentsList(String url) throws JSONException
	{
		ArrayList<MarketPlaceComments> list;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		if (result != null && !result.equals("0")) 
		{

			list = new ArrayList<MarketPlaceComments>();
			JSONObject jsons = new JSONObject(result);
			JSONObject json = jsons.getJSONObject("MarketPinglun");
			JSONArray jsonarray = json.getJSONArray("MarketPinglunList");

			for (int i = 0; i < jsonarray.length(); i++) 
			{
				MarketPlaceComments item = new MarketPlaceComments();
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				String id = jsonchild.getString("id");
				String user_name = jsonchild.getString("user_name");
				String content = jsonchild.getString("content");        
				String addtime = jsonchild.getString("addtime");    
				String num = jsonchild.getString("num");     
				
				item.setId(id);
				item.setUser_name(user_name);
				item.setContent(content);
				item.setAddtime(addtime);
				item.setNum(num);
				
				list.add(item);
			}
		}
		else
		{
			list = null;
		}
		return list;
	}
	
	/**
	 * Builds one item from the first element of MarketDetail.MarketDetailList and ignores any
	 * further elements. It reads the same keys as the search parser except user_name. An empty
	 * array makes getJSONObject(0) throw, which ends as a null result slot.
	 */
	private MarketplaceClass selectMarketplaceInfo(String url) throws JSONException
	{
		MarketplaceClass item;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		if (result != null && !result.equals("0")) 
		{
			JSONObject jsons = new JSONObject(result);
			JSONObject json = jsons.getJSONObject("MarketDetail");
			JSONArray jsonarray = json.getJSONArray("MarketDetailList");

			
			item = new MarketplaceClass();
			JSONObject jsonchild = jsonarray.getJSONObject(0);
			String id = jsonchild.getString("id");
			String userid = jsonchild.getString("userid");
			String landlogin = jsonchild.getString("landlogin");   
			String is_vip = jsonchild.getString("is_vip");      
			String mobile = jsonchild.getString("mobile");   
			String title = jsonchild.getString("title");      
			String content = jsonchild.getString("content");        
			String market_price = jsonchild.getString("market_price");    
			String sell_price = jsonchild.getString("sell_price");
			String img_url = jsonchild.getString("img_url");    
			String category_id = jsonchild.getString("category_id"); 
			String ContAdd = jsonchild.getString("ContAdd");
			
			item.setId(id);
			item.setUserid(userid);
			item.setLandlogin(landlogin);
			item.setIs_vip(is_vip);
			item.setMobile(mobile);
			item.setTitle(title);
			item.setContent(content);
			item.setMarket_price(market_price);
			item.setSell_price(sell_price);
			item.setImg_url(img_url);
			item.setCategory_id(category_id);
			item.setContAdd(ContAdd);
		}
		else
		{
			item = null;
		}
		return item;
	}
	
	/**
	 * Reads MarketNews.MarketNewsList. Some JSON keys differ from the setters they feed: auther
	 * goes to setComname and pic goes to setBig_compic.
	 */
	private ArrayList<MarketplaceNews> selectMarketNewsList(String url) throws JSONException
	{
		ArrayList<MarketplaceNews> list;
		HttpConnection http = new HttpConnection(HttpConnection.Method.POST, url, null);
		String result = http.execute();
		if (result != null && !result.equals("0")) 
		{
			list = new ArrayList<MarketplaceNews>();
			JSONObject jsons = new JSONObject(result);
			JSONObject json = jsons.getJSONObject("MarketNews");
			JSONArray jsonarray = json.getJSONArray("MarketNewsList");
			for (int i = 0; i < jsonarray.length(); i++) 
			{
				MarketplaceNews item = new MarketplaceNews();
				JSONObject jsonchild = jsonarray.getJSONObject(i);
				String id = jsonchild.getString("id");
				String title = jsonchild.getString("title");
				String content = jsonchild.getString("content");
				String add_time = jsonchild.getString("add_time");    
				String comname = jsonchild.getString("auther");     
				String big_compic = jsonchild.getString("pic");
				String ContAdd = jsonchild.getString("ContAdd");
				
				item.setId(id);
				item.setContAdd(ContAdd);
				item.setTitle(title);
				item.setContent(content);
				item.setAdd_time(add_time);
				item.setComname(comname);
				item.setBig_compic(big_compic);
				// is_tj is read inline but, like the other keys, must be present or the whole
				// parse fails.
				item.setIs_tj(jsonchild.getString("is_tj"));
				
				list.add(item);
			}
		}
		else
		{
			list = null;
		}
		return list;
	}
}

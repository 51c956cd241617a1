/*
 * Turns the mall server's JSON responses into entity objects. Each static method parses the text
 * with org.json, walks a fixed path of keys and copies the values it needs as strings into new
 * entities. A JSONException is caught, printed and reported to the caller as a null result, so
 * callers must tell null (unparseable text or a required key missing) from an empty list (a valid
 * response with no items). Keys read with optString default to an empty string, while getString or
 * getJSONArray make the whole call fail; the methods differ on which they use.
 */
package com.zalmero.electricmall.shoppe.utils;

import com.zalmero.electricmall.entity.ActivityDetails;
import com.zalmero.electricmall.entity.ActivityGoods;
import com.zalmero.electricmall.entity.AttributeSingle;
import com.zalmero.electricmall.entity.Comment;
import com.zalmero.electricmall.entity.GoodsDetails;
import com.zalmero.electricmall.entity.HotGoods;
import com.zalmero.electricmall.entity.IntroduceGoods;
import com.zalmero.electricmall.entity.ShopClassifySearch;
import com.zalmero.electricmall.entity.ShopMainList;
import com.zalmero.electricmall.entity.ShoppingCart;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析商城 json
 */

public class JsonData {

	/*
	 * 解析主界面json数据
	 */
	public static ShopMainList shopMainJson(String result) {
		ShopMainList smList = new ShopMainList();
		
		List<IntroduceGoods> introList = new ArrayList<IntroduceGoods>();
		List<HotGoods> hotList = new ArrayList<HotGoods>();
		List<ActivityGoods> activityList = new ArrayList<ActivityGoods>();
		
		try {
			JSONObject jo = new JSONObject(result);
			// All three arrays are fetched before the loops because joo is reused as the per-item
			// variable and the first loop overwrites it.
			JSONObject joo = jo.optJSONObject("MallSearchList");
			// optJSONArray returns null when a key is absent, and that list then stays empty.
			JSONArray jaIntro = joo.optJSONArray("TuijianList");
			JSONArray jaHot = joo.optJSONArray("HotList");
			JSONArray jaActive = joo.optJSONArray("ActivityList");
			for (int i = 0; jaIntro != null && i < jaIntro.length(); i++) {
				joo = jaIntro.optJSONObject(i);
				IntroduceGoods introGoods = new IntroduceGoods();
				// Missing fields become empty strings, so one incomplete item never voids the
				// list.
				introGoods.setId(joo.optString("id"));
				introGoods.setTitle(joo.optString("title"));
				introGoods.setSell_price(joo.optString("sell_price"));
				introGoods.setImg_small(joo.optString("img_small"));
				introList.add(introGoods);
			}
			for (int i = 0; jaHot != null && i < jaHot.length(); i++) {
				joo = jaHot.optJSONObject(i);
				HotGoods hotGoods = new HotGoods();
				hotGoods.setId(joo.optString("id"));
				hotGoods.setTitle(joo.optString("title"));
				hotGoods.setSell_price(joo.optString("sell_price"));
				hotGoods.setImg_small(joo.optString("img_small"));
				hotList.add(hotGoods);
			}
			// Activity entries carry only id, picture and end time, unlike the two goods lists.
			for (int i = 0; jaActive != null && i < jaActive.length(); i++) {
				joo = jaActive.optJSONObject(i);
				ActivityGoods activityGoods = new ActivityGoods();
				activityGoods.setId(joo.optString("id"));
				activityGoods.setActivity_pic(joo.optString("activity_pic"));
				activityGoods.setEnd_time(joo.optString("end_time"));
				activityList.add(activityGoods);
			}
			
			smList.setIntroList(introList);
			smList.setHotList(hotList);
			smList.setActivityList(activityList);
			return smList;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/* ***********************************
	 * 			分类查询商品列表json解析
	 * 
	 */
	public static List<ShopClassifySearch> scsListJson(String result) { 
		List<ShopClassifySearch> scsList = new ArrayList<ShopClassifySearch>();
		JSONObject jo = null;
		try {
			 jo = new JSONObject(result);
			// Unlike shopMainJson, the list key here is read strictly and must hold an array; if
			// it is absent, the method returns null.
			JSONArray jArray = jo.getJSONArray("MallSearchList");
			
			for (int i = 0; i < jArray.length(); i++) {
				ShopClassifySearch shoppingSearch = new ShopClassifySearch();
				JSONObject jChild = jArray.optJSONObject(i);
				// These fields use getString, so a single item lacking any one of them, such as
				// point, discards the whole list and yields null.
				shoppingSearch.setId(jChild.getString("id"));
				shoppingSearch.setTitle(jChild.getString("title"));
				shoppingSearch.setSellPrice(jChild.getString("sell_price"));
				shoppingSearch.setPoint(jChild.getString("point"));
				shoppingSearch.setImgUrl(jChild.getString("img_url"));
				// An item without attribute still gets an empty attribute list, never null.
				JSONArray atAr = jChild.optJSONArray("attribute");
				List<AttributeSingle> attList = new ArrayList<AttributeSingle>();
				if (atAr != null) {
					for (int j = 0; j < atAr.length(); j++) {
						JSONObject joo = atAr.optJSONObject(j);
						AttributeSingle as = new AttributeSingle();
						as.setId(joo.getString("id"));
						as.setTypes(joo.getString("types"));
						as.setContent(joo.getString("content"));
						attList.add(as);
					}
				}
				shoppingSearch.setAttribute(attList);
				scsList.add(shoppingSearch);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return scsList;
	}
	
	/* *****************************************************************
	 * 					商品详情json数据解析封装
	 * 
	 */
	public static GoodsDetails gdJson(String result) {
		// On a JSONException the catch sets this object to null, and the shared return then hands
		// back null.
		GoodsDetails goodsDetails = new GoodsDetails();
		List<String> imgList = null;
		JSONObject jo;
		try {
			jo = new JSONObject(result);
			// The content object must be present, and id, title, price, content and is_tj are read
			// strictly.
			JSONObject jChild = jo.optJSONObject("content");
			goodsDetails.setId(jChild.getString("id"));
			goodsDetails.setTitle(jChild.getString("title"));
			goodsDetails.setPrice(jChild.getString("price"));
			goodsDetails.setContent(jChild.getString("content"));
			goodsDetails.setIs_tj(jChild.getString("is_tj"));
			JSONArray imgUrl = jChild.optJSONArray("img_url");
			// When img_url is absent, the entity gets a one-element list holding a fixed
			// placeholder image address. An empty array instead yields an empty list.
			if (imgUrl != null) {
				imgList = new ArrayList<String>();
				for (int i = 0; i < imgUrl.length(); i++) {
					imgList.add(imgUrl.getString(i));
				}
				goodsDetails.setImg_url(imgList);
			} else {
				imgList = new ArrayList<String>();
				imgList.add("http://hiphotos.baidu.com/%C9%FA%C3%FC%C8%E7%C0%B6/pic/item/3d2df852014c61000df3e333.jpg");
				goodsDetails.setImg_url(imgList);
			}
			
		} catch (JSONException e) {
			goodsDetails = null;
			e.printStackTrace();
		}
		return goodsDetails;
	}
	
	
	/* ******************************************************************
	 * 				全部活动，活动公共类
	 * 
	 */
	public static List<ActivityDetails> adJson(String result) {
		List<ActivityDetails> adList = new ArrayList<ActivityDetails>();

		JSONObject jo;
		try {
			jo = new JSONObject(result);
			JSONObject joo = jo.optJSONObject("MallActivity");
			// Unlike comJson, neither MallActivity nor MallActivityList is null-checked here, so
			// both must be present for a result.
			JSONArray ja = joo.optJSONArray("MallActivityList");
			for (int i = 0; i < ja.length(); i++) {
				ActivityDetails ad = new ActivityDetails();
				JSONObject jChild = ja.optJSONObject(i);
				ad.setId(jChild.optString("id"));
				ad.setTitle(jChild.optString("title"));
				ad.setImg_url(jChild.optString("img_url"));
				ad.setSell_price(jChild.optString("sell_price"));
				adList.add(ad);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return adList;
	}
	
	/* *********************************************************
	 * 							获得评论数据json
	 * 
	 */
	public static List<Comment> comJson(String result) {
		// Returns an empty list when MarketPinglunList has no items or is absent, and null only
		// when the text cannot be parsed.
		List<Comment> comList = new ArrayList<Comment>();
		JSONObject jo;
		try {
			jo = new JSONObject(result);
			// The MarketPinglun object must exist; only the inner list is allowed to be missing.
			JSONObject joo = jo.optJSONObject("MarketPinglun");
			JSONArray ja = joo.optJSONArray("MarketPinglunList");
			for (int i = 0; ja != null && i < ja.length(); i++) {
				Comment comment = new Comment();
				JSONObject jChild = ja.optJSONObject(i);
				comment.setId(jChild.optString("id"));
				comment.setContent(jChild.optString("content"));
				comment.setUser_name(jChild.optString("user_name"));
				comment.setAddtime(jChild.optString("addtime"));
				comment.setNum(jChild.optString("num"));
				comList.add(comment);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return comList;
	}
	
	/* **************************************************************************
	 * 					查询购物车json 解析
	 * 
	 */
	public static List<ShoppingCart> cartJson(String result) {
		List<ShoppingCart> cartList = new ArrayList<ShoppingCart>();
		JSONObject jo;
		try {
			jo = new JSONObject(result);
			// MallSearchList is read with optJSONArray and used without a null check, so the
			// response must contain it as an array.
			JSONArray jaParent = jo.optJSONArray("MallSearchList");
			for (int i = 0; i < jaParent.length(); i++) {
				JSONObject jChild = jaParent.optJSONObject(i);
				ShoppingCart shoppingCart = new ShoppingCart();
				// The selection flag always starts false; it is not taken from the server data.
				shoppingCart.setIs_selected(false);
				shoppingCart.setId(jChild.optString("id"));
				shoppingCart.setGoods_id(jChild.optString("goods_id"));
				shoppingCart.setTitle(jChild.optString("title"));
				shoppingCart.setSell_price(jChild.optString("sell_price"));
				shoppingCart.setQuantity(jChild.optString("quantity"));
				// The average is sell_price divided by quantity in float arithmetic, so "30" and
				// "3" give 10.0. Quantity "0" is set to 0 instead, because float division would
				// produce Infinity rather than throw. Non-numeric text raises
				// NumberFormatException, which the JSONException handler does not catch.
				if (!jChild.optString("quantity").equals("0")) {
					shoppingCart.setAverage(Float.parseFloat(jChild.optString("sell_price"))/Integer.parseInt(jChild.optString("quantity")));
				} else {
					shoppingCart.setAverage(0);
				}
				shoppingCart.setImg_url(jChild.optString("img_url"));
				JSONArray jaAttr = jChild.optJSONArray("attribute");
				// Without an attribute array, setAttribute is never called; scsListJson, by
				// contrast, always stores a list.
				if (jaAttr != null) {
					List<AttributeSingle> attList = new ArrayList<AttributeSingle>();
					for (int j = 0; j < jaAttr.length(); j++) {
						JSONObject jo2 = jaAttr.optJSONObject(j);
						AttributeSingle attrs = new AttributeSingle();
						attrs.setId(jo2.optString("id"));
						attrs.setTypes(jo2.optString("types"));
						attrs.setContent(jo2.optString("content"));
						attList.add(attrs);
					}
					shoppingCart.setAttribute(attList);
				}
				cartList.add(shoppingCart);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return cartList;
	}
}

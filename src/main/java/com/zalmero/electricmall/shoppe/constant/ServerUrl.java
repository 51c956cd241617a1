/*
 * Holds the shop's server endpoints and the query-string fragments appended to them, all as
 * mutable static strings. Each fragment is a key ending in "=", and callers build a request by
 * concatenation: MALL_LIST + CATEGORYID + "7" gives ".../mall_list.asp?categoryid=7". Most
 * endpoints are built on Common.URL, while EDIT_CART and ORDER_SUBMIT are built on ROOT_URL
 * through JSON_ROOT_URL.
 */
package com.zalmero.electricmall.shoppe.constant;

import com.zalmero.electricmall.base.Common;

public class ServerUrl {
	public static String ROOT_URL = "http://api.shop.example/";
	/**
	 * Static fields initialize in textual order, so ROOT_URL is already set here. The sum is
	 * computed once at class load, so reassigning ROOT_URL later changes neither this field nor
	 * the endpoints built from it.
	 */
	public static String JSON_ROOT_URL = ROOT_URL + "infojson/";
	
	// 商城数据列表外网地址
	public static String MALL_LIST = Common.URL + "/weblogin/infojson/mall_list.asp?";
	// 分类查询拼接参数
	public static String CATEGORYID = "categoryid=";
	/**
	 * Fragments carry no "&", so callers must insert the separators between parameters after the
	 * first.
	 */
	public static String MARKETID = "marketid=";
	public static String CIRCLEID = "circleid=";
	public static String PAGE = "page=";
	
	// 获得商品详情外网地址
	public static String GOODS_DETAILS = Common.URL + "/weblogin/infojson/mall_detail.asp?id=";
	
	// 获得推荐商品外网地址
	public static String INTRO_HOT_ACTIVITY = Common.URL + "/weblogin/infojson/mall_index_list.asp?";
	// 获得热销商品外网地址
	// 同上
	// 获得活动商品外网地址
	// 同上
	public static String MALLID = "mallid=";
	
	/**
	 *  获得活动外网地址
	 */
	public static String ACTIVITY_LIST = Common.URL + "/weblogin/infojson/mall_activity.aspx?";
	public static String ID = "id=";
	
	// 评论列表外网地址
	public static String COMMENT_LIST = Common.URL + "/weblogin/infojson/market_pinglun_list.aspx?id=";
	
	/**
	 * 获得推荐商品外网地址
	 */
	public static String RECOMMEND = Common.URL + "/weblogin/infojson/mall_recommend.aspx?&circleid="+Common.circleid+"&";
	/**
	 * RECOMMEND already ends in "&" and captures Common.circleid when this class loads, so the
	 * goods and user fragments are appended to it directly.
	 */
	public static String GOODS_ID = "goodsid=";
	public static String USER_ID = "userid=";
	
	// 添加商品到购物车
	public static String ADD_TO_CART = Common.URL + "/weblogin/infojson/order_pro_detail.asp?";
	public static String QUANTITY  = "quantity=";
	public static String TITLE = "title=";
	public static String CONTENT = "content=";
	
	public static String NUM =  "num=";
	
	// 查询购物车里面商品列表
	public static String FIND_CART_LIST = Common.URL + "/weblogin/infojson/shopping_cart_list.asp?";
	
	// 编辑购物车
	public static String EDIT_CART = JSON_ROOT_URL + "order_pro_edit.asp?";
	
	// 删除购物车
	public static String DELETE_CART = Common.URL + "/weblogin/infojson/order_pro_delete.asp?";
	
	// 订单提交接口
	public static String ORDER_SUBMIT = JSON_ROOT_URL + "order_pro.asp?";
	public static String USER_NAME = "username=";
	public static String TRUE_NAME = "truename=";
	public static String MOBILE = "mobile=";
	public static String POST  ="post=";
	public static String ADDRESS  = "address=";
	public static String PRICES = "prices=";
	public static String PID = "pid=";
	public static String PRICE = "price=";
	public static String NAMES = "names=";
	public static String PRONUM = "pronum=";
	public static String FROM_ID = "fromid=";
	public static String MODEL = "model=";
}

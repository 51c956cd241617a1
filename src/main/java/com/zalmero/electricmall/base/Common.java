package com.zalmero.electricmall.base;

/**
 * Settings of the app: the shop server's address, the circle it serves, the chat server, and
 * every endpoint built on them. Each endpoint ends so that the caller's "name=value&..." appends.
 * The addresses can be pointed elsewhere with the system properties shop.url and xmpp.host.
 */
public class Common {
	// 服务器地址
	public static String URL = System.getProperty("shop.url", "http://127.0.0.1:8086");
	// 商圈编号
	public static String circleid = "1";

	// 聊天服务器
	public static String XMPP_HOST = System.getProperty("xmpp.host", "127.0.0.1");
	/**
	 * 5222 is the standard XMPP client port.
	 */
	public static int XMPP_PORT = 5222;
	public static String XMPP_DOMAIN = "localhost";

	/**
	 * Built once when the class loads, from URL as it is then. Every endpoint below is copied the
	 * same way, so reassigning URL or circleid later changes none of them. URL must stay declared
	 * above this line.
	 */
	private static final String JSON = URL + "/weblogin/infojson/";

	// 登录、注册、找回密码
	public static String App_LOAD = JSON + "user_login.aspx?";
	public static String App_REGIST = JSON + "user_register.aspx?";
	public static String App_FIND = JSON + "user_findpwd.aspx?";
	// 商家分类
	public static String App_SP = JSON + "circle_category.aspx?circleid=" + circleid;
	// 订单、用户信息
	public static String App_ORDER = JSON + "order_list.aspx?";
	/**
	 * Ends at "userid=", so the caller appends the id itself, then any "&name=value" pairs.
	 */
	public static String App_USER_CENTER = JSON + "user_update.aspx?userid=";
	// 商圈商家、商家商品、推荐、微网站
	public static String App_CIRCLE_SEARCHLIST = JSON + "circle_shop_list.aspx?circleid=" + circleid;
	public static String App_PRODUCT = JSON + "circle_product_list.aspx?shopid=";
	public static String App_CIRCLE_RECOMMEND = JSON + "circle_recommend.aspx?";
	public static String App_MORE_WEBVIEW = JSON + "circle_weixin.aspx?circleid=" + circleid;
	// 市场商品、评论、详情、资讯
	public static String App_CIRCLE_MARKETPLACE_CLASS = JSON + "market_list.aspx?circleid=" + circleid;
	public static String MARKET_PLACE_COMMENTS = JSON + "market_pinglun_list.aspx?";
	public static String TASK_MARKET_PRODUCT_IFNFO = JSON + "market_detail.aspx?";
	public static String TASK_MARKET_NEWS = JSON + "market_news_list.aspx?";
	// 分享地址
	public static String APP_share = URL + "/weblogin/share.aspx?id=";
	// 分类、地区、首页、版本、推送
	public static String App_CLASSIFY = JSON + "classify_list.aspx?circleid=" + circleid + "&mode=";
	public static String App_AREA = JSON + "area_list.aspx?circleid=" + circleid;
	public static String App_HOME = JSON + "home_index.aspx?circleid=" + circleid;
	public static String App_VERSION = JSON + "app_version.aspx?model=android";
	/**
	 * The page number goes right after; with circleid "1" and page 2 this reads
	 * ...push_list.aspx?circleid=1&page=2.
	 */
	public static String App_PUSH_LIST = JSON + "push_list.aspx?circleid=" + circleid + "&page=";
	public static String App_PUSH_DELETE = JSON + "push_delete.aspx?";
}

/*
 * Static strings for building a payment request query: the server URL prefix, parameter keys that
 * already end in an equals sign, and fixed values for service, payment type, charset, expiry and
 * show URL. Each key is meant to be followed directly by its value. The fields are public and not
 * final, so any code can reassign them.
 */
package com.zalmero.electricmall.alipay.constant;

public class PayInfo {

	/**
	 * 支付宝参数信息
	 */

	public static String RSA_URL = "http://pay.example/paypal/Trade.aspx?"; // 模拟服务器地址
	public static String PARTNER = "partner=";// 商户签约拿到的pid
	public static String SELLER_ID = "seller_id="; // 卖家支付宝帐户
	public static String OUT_TRADE_NO = "out_trade_no="; // 商户网站唯一订单号
	public static String SUBJECT = "subject=";// 商品名称
	public static String BODY = "body=";// 商品详情
	public static String TOTAL_FEE = "total_fee=";// 商品金额

	public static String NOTIFY_URL = "notify_url="; // 服务器异步通知页面路径

	public static String SERVICE = "service=";
	public static String PAYMENT_TYPE = "payment_type=";
	public static String INPUT_CHARSET = "_input_charset=";
	public static String IT_B_PAY = "it_b_pay="; // 订单失效时间
	public static String SHOW_URL = "show_url=";

	public static String SERVICE_VALUE = "mobile.securitypay.pay";
	public static String PAYMENT_TYPE_VALUE = "1";
	public static String INPUT_CHARSET_VALUE = "utf-8";
	public static String IT_B_PAY_VALUE = "30m";
	public static String SHOW_URL_VALUE = "m.alipay.com";
}

/*
 * Holds one order: id, number, total price and time as strings, plus the ordered items as
 * ShopClassifySearch records. FormAdapter shows the number, time and total, and builds one line
 * per item from prolist.
 */
package com.zalmero.electricmall.entity;

import java.util.ArrayList;

/**
 * 订单实体
 */
public class Order {
	private String orderid;// 订单ID
	private String order_no;// 订单号
	private String total_price;// 总价
	private String order_time;// 下单时间
	/**
	 * Set by setProlist. FormAdapter hands it straight to a new ShoppeGoodsListAdapter each time
	 * the row is bound.
	 */
	private ArrayList<ShopClassifySearch> prolist;// 订单商品

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public ArrayList<ShopClassifySearch> getProlist() {
		return prolist;
	}

	public void setProlist(ArrayList<ShopClassifySearch> prolist) {
		this.prolist = prolist;
	}
}

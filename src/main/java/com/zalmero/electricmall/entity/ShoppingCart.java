/*
 * Holds one shopping cart line: cart id, product id, title, price, quantity and image as strings,
 * the unit price as a float, the product attributes and a selection flag. The two ids have setters
 * only, while price, quantity, average, image, attributes and selection can all be read back.
 */
package com.zalmero.electricmall.entity;

import java.util.List;

/**
 * 购物车商品实体
 */
public class ShoppingCart {
	private String id;// 购物车ID
	private String goods_id;// 商品ID
	private String title;// 商品标题
	private String sell_price;// 总价
	private String quantity;// 数量
	/**
	 * A float, unlike the string prices, so callers can compute with it directly. It holds 0.0
	 * until setAverage is called, and the selection flag below starts false.
	 */
	private float average;// 单价
	private String img_url;// 商品图片
	private List<AttributeSingle> attribute;// 商品属性
	private boolean is_selected;// 是否选中

	public void setId(String id) {
		this.id = id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public float getAverage() {
		return average;
	}

	public void setAverage(float average) {
		this.average = average;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public List<AttributeSingle> getAttribute() {
		return attribute;
	}

	public void setAttribute(List<AttributeSingle> attribute) {
		this.attribute = attribute;
	}

	public boolean isIs_selected() {
		return is_selected;
	}

	public void setIs_selected(boolean is_selected) {
		this.is_selected = is_selected;
	}
}

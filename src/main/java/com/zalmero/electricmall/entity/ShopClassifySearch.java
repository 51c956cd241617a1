/*
 * Holds one product found by category search; it also serves as one line of an Order. It carries
 * id, title, unit price, points, image, quantity and a list of attributes. Price, points and
 * quantity are all strings.
 */
package com.zalmero.electricmall.entity;

import java.util.List;

/**
 * 分类查询商品（订单商品）实体
 */
public class ShopClassifySearch {
	private String id;// 商品ID
	private String title;// 商品标题
	private String sellPrice;// 单价
	private String point;// 积分
	private String imgUrl;// 商品图片
	private String num;// 购买件数
	/**
	 * Name/value pairs from AttributeSingle. The list is null until setAttribute is called.
	 */
	private List<AttributeSingle> attribute;// 商品属性

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSellPrice() {
		return sellPrice;
	}

	public void setSellPrice(String sellPrice) {
		this.sellPrice = sellPrice;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getNum() {
		return num;
	}

	public List<AttributeSingle> getAttribute() {
		return attribute;
	}

	public void setAttribute(List<AttributeSingle> attribute) {
		this.attribute = attribute;
	}
}

/*
 * Plain holder for one product in an activity listing. Id, title, image address and unit price are
 * all strings, so a caller must parse the price before using it in any arithmetic.
 */
package com.zalmero.electricmall.entity;

/**
 * 活动商品实体
 */
public class ActivityDetails {
	private String id;// 商品ID
	private String title;// 商品标题
	private String img_url;// 商品图片
	private String sell_price;// 单价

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

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}
}

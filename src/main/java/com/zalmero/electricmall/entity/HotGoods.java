package com.zalmero.electricmall.entity;

/**
 * 热卖商品
 */
public class HotGoods {
	private String id;// 商品ID
	private String title;// 商品标题
	private String sell_price;// 单价
	private String img_small;// 商品小图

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

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getImg_small() {
		return img_small;
	}

	public void setImg_small(String img_small) {
		this.img_small = img_small;
	}
}

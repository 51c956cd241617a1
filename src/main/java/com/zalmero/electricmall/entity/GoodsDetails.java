/*
 * Holds one product's detail record: id, title, price text, description, a recommendation flag and
 * a list of image addresses.
 */
package com.zalmero.electricmall.entity;

import java.util.List;

/**
 * 商品详情实体
 */
public class GoodsDetails {
	private String id;// 商品ID
	private String title;// 商品标题
	private String price;// 价格
	private String content;// 商品描述
	private String is_tj;// 是否推荐
	/**
	 * Several pictures, unlike the single image string of other entities. It stays null until
	 * setImg_url is called, so callers cannot assume an empty list.
	 */
	private List<String> img_url;// 商品图片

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIs_tj(String is_tj) {
		this.is_tj = is_tj;
	}

	public List<String> getImg_url() {
		return img_url;
	}

	public void setImg_url(List<String> img_url) {
		this.img_url = img_url;
	}
}

/*
 * Holds one shop product's id, image address and detail page address. BusFoldDialogAdapter shows
 * only the image, and the detail address has a setter only.
 */
package com.zalmero.electricmall.entity;

/**
 * 商家产品实体
 */
public class ProductEntity {
	private String id;// 产品ID
	private String img_url;// 产品图片
	private String ContAdd;// 详情页地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setContAdd(String ContAdd) {
		this.ContAdd = ContAdd;
	}
}

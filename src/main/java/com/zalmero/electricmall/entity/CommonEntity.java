/*
 * Carries a single small-image address string, with a getter and setter.
 */
package com.zalmero.electricmall.entity;

/**
 * 首页推荐、热卖、广告公共实体
 */
public class CommonEntity {
	private String img_small;// 图片地址

	public String getImg_small() {
		return img_small;
	}

	public void setImg_small(String img_small) {
		this.img_small = img_small;
	}
}

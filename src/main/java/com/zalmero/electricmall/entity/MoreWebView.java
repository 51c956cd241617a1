/*
 * Holds an ID and three address strings, read and written only through plain getters and setters;
 * its fields match WeiEntity one for one, though the two types share no supertype.
 */
package com.zalmero.electricmall.entity;

/**
 * 功能的web展示页面
 */
public class MoreWebView {
	private String id;// 广告图片ID
	private String micro_website;// 微网站地址
	private String micro_marketing;// 微营销地址
	private String camp;// 微招聘地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMicro_website() {
		return micro_website;
	}

	public void setMicro_website(String micro_website) {
		this.micro_website = micro_website;
	}

	public String getMicro_marketing() {
		return micro_marketing;
	}

	public void setMicro_marketing(String micro_marketing) {
		this.micro_marketing = micro_marketing;
	}

	public String getCamp() {
		return camp;
	}

	public void setCamp(String camp) {
		this.camp = camp;
	}
}

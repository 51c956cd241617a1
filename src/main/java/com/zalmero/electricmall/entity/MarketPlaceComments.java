package com.zalmero.electricmall.entity;

/**
 * 商家评价实体
 */
public class MarketPlaceComments {
	private String id;// 评价ID
	private String user_name;// 评价人
	private String content;// 评价内容
	private String addtime;// 评价时间
	private String num;

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setNum(String num) {
		this.num = num;
	}
}

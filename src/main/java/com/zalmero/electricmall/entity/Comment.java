/*
 * Holds one review's id, text, author name and time as strings. MarketPlaceComments subclasses it
 * unchanged, so any field added here also appears in shop reviews.
 */
package com.zalmero.electricmall.entity;

/**
 * 商品评论实体
 */
public class Comment {
	private String id;// 评论ID
	private String content;// 评论内容
	private String user_name;// 评论人
	private String addtime;// 评论时间
	/**
	 * Settable from outside but not readable through this class.
	 */
	private String num;

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

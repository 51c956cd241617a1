/*
 * Holds one pushed message's id, title, content, time text and detail page address, together with
 * a selection flag.
 */
package com.zalmero.electricmall.entity;

/**
 * 推送消息实体
 */
public class Push {
	private String id;// 消息ID
	private String title;// 标题
	private String content;// 内容
	private String datetime;// 推送时间
	private String contadd;// 详情页地址
	/**
	 * A primitive boolean, so a new Push starts unselected (false) until setIs_selected(true) is
	 * called.
	 */
	private boolean is_selected;// 是否选中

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public String getContadd() {
		return contadd;
	}

	public void setContadd(String contadd) {
		this.contadd = contadd;
	}

	/**
	 * The getter name follows the field name, which gives isIs_selected rather than isSelected.
	 */
	public boolean isIs_selected() {
		return is_selected;
	}

	public void setIs_selected(boolean is_selected) {
		this.is_selected = is_selected;
	}
}

/*
 * Holds one user's id, name, level, password, phone, avatar and buy_num, all as strings. The
 * password has only a setter, so it cannot be read back through this class.
 */
package com.zalmero.electricmall.entity;

/**
 * 用户实体类
 */
public class TUsers {
	private String uid;// 用户ID
	private String uName;// 用户名
	private String uClass;// 用户等级
	private String password;
	private String tel;// 手机号
	private String head;// 头像
	/**
	 * Read and written as text through getBuy_num and setBuy_num.
	 */
	private String buy_num;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	public String getuClass() {
		return uClass;
	}

	public void setuClass(String uClass) {
		this.uClass = uClass;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}
}

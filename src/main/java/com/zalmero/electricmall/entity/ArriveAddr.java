/*
 * Holds one delivery address of a user: owner id, address id, recipient, phone, postal code and
 * street address, all as strings. It implements Serializable, which lets an instance be put into
 * an Intent or Bundle.
 */
package com.zalmero.electricmall.entity;

import java.io.Serializable;

/**
 * 收货地址实体
 */
public class ArriveAddr implements Serializable {
	/**
	 * Fixed serial version. If it changes, instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String userId;// 用户ID
	private String id;// 地址ID
	private String name;// 收货人
	private String phone;// 联系电话
	private String zipCode;// 邮编
	private String address;// 具体地址

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}

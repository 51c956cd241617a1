/*
 * Holds one area: its id, its name, a parent id pId and an isChild value, all strings.
 * BusFoldAreaAdapter shows only the name.
 */
package com.zalmero.electricmall.entity;

/**
 * 区域实体类
 */
public class TArea {
	private String aId;
	private String aName;
	private String pId;
	private String isChild;

	public String getaId() {
		return aId;
	}

	public void setaId(String aId) {
		this.aId = aId;
	}

	public String getaName() {
		return aName;
	}

	public void setaName(String aName) {
		this.aName = aName;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getIsChild() {
		return isChild;
	}

	public void setIsChild(String isChild) {
		this.isChild = isChild;
	}
}

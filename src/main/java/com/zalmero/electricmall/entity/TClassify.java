/*
 * Plain record of seven string fields (appId, sId, sName, sMode, pId, isChild and pic) with one
 * getter and setter each and no validation.
 */
package com.zalmero.electricmall.entity;

/**
 * 商家分类实体类
 */
public class TClassify {
	private String appId;
	private String sId;
	private String sName;
	private String sMode;
	private String pId;
	private String isChild;
	private String pic;

	/**
	 * Accessors keep the field's lowercase second letter, as in getsId; under JavaBean naming
	 * rules this yields the property name sId, so renaming either the field or the accessor
	 * changes that name.
	 */
	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getsMode() {
		return sMode;
	}

	public void setsMode(String sMode) {
		this.sMode = sMode;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}

/*
 * Serializable record describing one seller entry: identifiers, name, time, description,
 * coordinates, pictures, contact details, sales count, brand and several flags, nearly all held as
 * strings. Only distance is numeric, and it is the only field with an explicit default.
 * MallSearchList holds a list of these.
 */
package com.zalmero.electricmall.entity;

import java.io.Serializable;

public class TFoldSeller implements Serializable {
	/**
	 * Fixed version number for Java serialization; changing it makes earlier serialized objects
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String aId;
	private String appId;
	private String bName;
	private String bId;
	private String sId;
	private String bTime;
	private String bDescript;
	/**
	 * Coordinates are kept as text, so any distance computation must parse them first; a null or
	 * malformed value fails at that parse, not here.
	 */
	private String bLat;
	private String bLon;
	private String bPic;
	private String bClass;
	private String gPic;
	private String bHead;
	// 公司联系人
	private String linkMan;
	// 联系电话
	private String bTel;
	// 距离 默认为0
	private double distance = 0.0;
	private String user_name;
	/**
	 * Sales count as a string; sorting by it as text puts "10" before "9" unless the values are
	 * parsed first.
	 */
	private String quantity;// 销售数量
	private String brandName;// 品牌
	/**
	 * isVip, is_tj and landlogin are free strings; this class defines no accepted values, so
	 * callers decide what counts as set.
	 */
	private String isVip;// 是否是VIP
	private String landlogin;
	private String is_tj; // 是否是推荐商家
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Static accessor for the serialization constant; it returns the same value for every instance
	 * and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getIs_tj() {
		return is_tj;
	}

	public void setIs_tj(String is_tj) {
		this.is_tj = is_tj;
	}

	public String getLandlogin() {
		return landlogin;
	}

	public void setLandlogin(String landlogin) {
		this.landlogin = landlogin;
	}

	public String getbId() {
		return bId;
	}

	public void setbId(String bId) {
		this.bId = bId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getIsVip() {
		return isVip;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getbClass() {
		return bClass;
	}

	public void setbClass(String bClass) {
		this.bClass = bClass;
	}

	public String getbPic() {
		return bPic;
	}

	public void setbPic(String bPic) {
		this.bPic = bPic;
	}

	public String getbLon() {
		return bLon;
	}

	public void setbLon(String bLon) {
		this.bLon = bLon;
	}

	public String getbLat() {
		return bLat;
	}

	public void setbLat(String bLat) {
		this.bLat = bLat;
	}

	public String getbDescript() {
		return bDescript;
	}

	public void setbDescript(String bDescript) {
		this.bDescript = bDescript;
	}

	public String getbTime() {
		return bTime;
	}

	public void setbTime(String bTime) {
		this.bTime = bTime;
	}

	public String getbName() {
		return bName;
	}

	public void setbName(String bName) {
		this.bName = bName;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getaId() {
		return aId;
	}

	public void setaId(String aId) {
		this.aId = aId;
	}

	public String getbTel() {
		return bTel;
	}

	public void setbTel(String bTel) {
		this.bTel = bTel;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getbHead() {
		return bHead;
	}

	public void setbHead(String bHead) {
		this.bHead = bHead;
	}

	public String getgPic() {
		return gPic;
	}

	public void setgPic(String gPic) {
		this.gPic = gPic;
	}

	/**
	 * Returns 0.0 when setDistance was never called, so an unset distance cannot be told apart
	 * from a seller at zero distance.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}

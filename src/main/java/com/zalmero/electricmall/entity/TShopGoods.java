/*
 * Mutable record for one shop product: IDs, name, prices, description, picture, item number, sales
 * count and owner fields as strings, plus a list of AttributeBody attributes. The no-argument
 * constructor is the only one and always creates an empty attribute list.
 */
package com.zalmero.electricmall.entity;

import java.util.ArrayList;

/**
 * 店铺商品实体
 */
public class TShopGoods {
	private String bgId;// 商品ID
	private String bgName;// 商品名称
	private String bgPrice;// 商品价格
	private String sId;// 商品所属分类ID
	private String bgDescript;// 商品描述
	private String bgPic;// 商品大图
	private String appId;
	private String bbId;
	/**
	 * All three price fields are strings, so comparing them as text misleads: "99.5" sorts after
	 * "100"; parse them to numbers before any comparison.
	 */
	private String bgNewPrice;// 新价格-当商品为活动时，此项不为零且为活动商品价格
	private String bgOldPrice;// 旧价格-当商品为活动时，此项为原价
	private String bgNumber;// 商品货号
	private String bgSaleNum;// 商品销量
	private String aId;//用户ID
	private String userId;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * 商品属性
	 */
	private ArrayList<AttributeBody> attrList;

	/**
	 * Starting with an empty list lets callers add attributes through getAttrList().add without a
	 * null check; getAttrList returns this same list, so changes made through it alter this
	 * object.
	 */
	public TShopGoods() {
		attrList = new ArrayList<AttributeBody>();
	}

	public String getBgId() {
		return bgId;
	}

	public void setBgId(String bgId) {
		this.bgId = bgId;
	}

	public String getBgName() {
		return bgName;
	}

	public void setBgName(String bgName) {
		this.bgName = bgName;
	}

	public String getBgPrice() {
		return bgPrice;
	}

	public void setBgPrice(String bgPrice) {
		this.bgPrice = bgPrice;
	}

	public String getsId() {
		return sId;
	}

	public void setsId(String sId) {
		this.sId = sId;
	}

	public String getBgDescript() {
		return bgDescript;
	}

	public void setBgDescript(String bgDescript) {
		this.bgDescript = bgDescript;
	}

	public String getBgPic() {
		return bgPic;
	}

	public void setBgPic(String bgPic) {
		this.bgPic = bgPic;
	}

	public String getBgNewPrice() {
		return bgNewPrice;
	}

	public void setBgNewPrice(String bgNewPrice) {
		this.bgNewPrice = bgNewPrice;
	}

	public String getBgOldPrice() {
		return bgOldPrice;
	}

	public void setBgOldPrice(String bgOldPrice) {
		this.bgOldPrice = bgOldPrice;
	}

	public String getBgSaleNum() {
		return bgSaleNum;
	}

	public void setBgSaleNum(String bgSaleNum) {
		this.bgSaleNum = bgSaleNum;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getBbId() {
		return bbId;
	}

	public void setBbId(String bbId) {
		this.bbId = bbId;
	}

	public String getBgNumber() {
		return bgNumber;
	}

	public void setBgNumber(String bgNumber) {
		this.bgNumber = bgNumber;
	}

	public String getaId() {
		return aId;
	}

	public void setaId(String aId) {
		this.aId = aId;
	}

	public ArrayList<AttributeBody> getAttrList() {
		return attrList;
	}

	/**
	 * Replaces the list reference, so the caller's list becomes the one shared with this object;
	 * passing null brings back the null case the constructor avoids.
	 */
	public void setAttrList(ArrayList<AttributeBody> attrList) {
		this.attrList = attrList;
	}

}

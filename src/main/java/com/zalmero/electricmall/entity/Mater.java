/*
 * Serializable record holding an ID, a name, a description and a FartherId, all strings behind
 * plain getters and setters; Makters keeps a list of these.
 */
package com.zalmero.electricmall.entity;

import java.io.Serializable;

/**
 * 商品小类
 */
public class Mater implements Serializable {

	/**
	 * Fixed version number for Java serialization; changing it makes previously serialized
	 * instances fail to deserialize.
	 */
	private static final long serialVersionUID = 7887094596297467719L;
	private String headid;// 商品大类ID
	private String name;// 商品大类名称
	private String srcdetail;// 商品大类描述
	private String FartherId;

	public String getHeadid() {
		return headid;
	}

	public void setHeadid(String headid) {
		this.headid = headid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSrcdetail() {
		return srcdetail;
	}

	public void setSrcdetail(String srcdetail) {
		this.srcdetail = srcdetail;
	}

	public String getFartherId() {
		return FartherId;
	}

	public void setFartherId(String FartherId) {
		this.FartherId = FartherId;
	}
}

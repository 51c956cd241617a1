/*
 * Plain data holder that pairs an ID, a name and a description with a list of Mater entries; each
 * getter and setter reads or replaces one field directly, with no checks.
 */
package com.zalmero.electricmall.entity;

import java.util.ArrayList;

/**
 * 商品大类实体
 */
public class Makters {
	private String headid;// 厂商ID
	private String name;// 厂商名称
	private String srcdetail;// 厂商描述
	/**
	 * Starts as null, not an empty list, so getMakter returns null until setMakter is called.
	 */
	private ArrayList<Mater> makter;// 商品小类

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

	public ArrayList<Mater> getMakter() {
		return makter;
	}

	public void setMakter(ArrayList<Mater> makter) {
		this.makter = makter;
	}
}

/*
 * Groups four lists for one search page: recommended, hot and advertising CommonEntity lists plus
 * a list of TFoldSeller entries. Each list starts empty, so a getter returns an empty list rather
 * than null until a setter replaces it.
 */
package com.zalmero.electricmall.entity;

import java.util.ArrayList;

/**
 * 商城搜索页相关数据集合
 */
public class MallSearchList {
	/**
	 * 商家推荐列表数据
	 */
	private ArrayList<CommonEntity> TuijianList = new ArrayList<CommonEntity>();
	/**
	 * 同城热卖数据
	 */
	private ArrayList<CommonEntity> HotList = new ArrayList<CommonEntity>();
	/**
	 * 商家导航列表数据
	 */
	private ArrayList<TFoldSeller> CircleList = new ArrayList<TFoldSeller>();
	/**
	 * 广告数据
	 */
	private ArrayList<CommonEntity> AdvertList = new ArrayList<CommonEntity>();

	public ArrayList<CommonEntity> getTuijianList() {
		return TuijianList;
	}

	/**
	 * Replaces the stored reference outright; passing null here, or to any other setter, makes the
	 * matching getter return null from then on.
	 */
	public void setTuijianList(ArrayList<CommonEntity> tuijianList) {
		TuijianList = tuijianList;
	}

	public ArrayList<CommonEntity> getHotList() {
		return HotList;
	}

	public void setHotList(ArrayList<CommonEntity> hotList) {
		HotList = hotList;
	}

	public ArrayList<TFoldSeller> getCircleList() {
		return CircleList;
	}

	public void setCircleList(ArrayList<TFoldSeller> circleList) {
		CircleList = circleList;
	}

	public ArrayList<CommonEntity> getAdvertList() {
		return AdvertList;
	}

	public void setAdvertList(ArrayList<CommonEntity> advertList) {
		AdvertList = advertList;
	}
}

/*
 * Bundles three typed lists for a shop's front page: HotGoods, IntroduceGoods and ActivityGoods
 * entries.
 */
package com.zalmero.electricmall.entity;

import java.util.List;

/**
 * 店铺首页商品集合
 */
public class ShopMainList {
	/**
	 * 热卖商品
	 */
	private List<HotGoods> hotList;
	/**
	 * 店铺新品
	 */
	private List<IntroduceGoods> introList;
	/**
	 * 特价商品
	 */
	private List<ActivityGoods> activityList;

	/**
	 * All three lists start null, unlike those in MallSearchList, so a getter returns null until
	 * its setter runs; callers must check before iterating.
	 */
	public List<HotGoods> getHotList() {
		return hotList;
	}

	public void setHotList(List<HotGoods> hotList) {
		this.hotList = hotList;
	}

	public List<IntroduceGoods> getIntroList() {
		return introList;
	}

	public void setIntroList(List<IntroduceGoods> introList) {
		this.introList = introList;
	}

	public List<ActivityGoods> getActivityList() {
		return activityList;
	}

	public void setActivityList(List<ActivityGoods> activityList) {
		this.activityList = activityList;
	}
}

/*
 * Holds one front-page activity's id, picture address and end time as strings. Only the id and
 * picture have getters.
 */
package com.zalmero.electricmall.entity;

/**
 * 商城首页活动实体
 */
public class ActivityGoods {
	private String id;// 活动ID
	private String activity_pic;// 活动图片
	private String end_time;// 结束时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getActivity_pic() {
		return activity_pic;
	}

	public void setActivity_pic(String activity_pic) {
		this.activity_pic = activity_pic;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}

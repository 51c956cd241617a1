/*
 * Holds one collected product or shop: its id, picture address and a type string. The type has a
 * setter only.
 */
package com.zalmero.electricmall.entity;

/**
 * 收藏的商品或店铺
 */
public class CollectGoods {
	private String id;// 商品或店铺ID
	private String pic;// 图片
	private String type;// 收藏类型

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setType(String type) {
		this.type = type;
	}
}

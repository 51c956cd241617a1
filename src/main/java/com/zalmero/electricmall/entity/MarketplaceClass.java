/*
 * Holds one market product as listed by category, with its seller's id, name and phone, a VIP
 * flag, two prices, an image, a category and a detail page address. Every field is a string, flags
 * and prices included. MarketplaceListAdapter reads the image, title, seller name and sell price
 * from it.
 */
package com.zalmero.electricmall.entity;

/**
 * 商店分类商品实体
 */
public class MarketplaceClass {
	private String id;// 商品ID
	private String userid;// 商家用户ID
	/**
	 * Read and written only through getLandlogin and setLandlogin. This class gives it no further
	 * meaning.
	 */
	private String landlogin;
	/**
	 * The VIP flag is kept as a string rather than a boolean, and it has a setter only.
	 */
	private String is_vip;// 是否是VIP
	private String mobile;// 联系电话
	private String title;// 商品标题
	private String content;// 商品描述
	/**
	 * Both the market price and the sell price are stored, but only the sell price has a getter.
	 */
	private String market_price;// 市场价
	private String sell_price;// 销售价
	private String img_url;// 商品图片
	private String category_id;// 分类ID
	private String ContAdd;// 详情页地址
	private String user_name;// 商家名称

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getLandlogin() {
		return landlogin;
	}

	public void setLandlogin(String landlogin) {
		this.landlogin = landlogin;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getContAdd() {
		return ContAdd;
	}

	public void setContAdd(String ContAdd) {
		this.ContAdd = ContAdd;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
}

/*
 * Mutable record of one news item whose ID, title, content, time added, name, image reference,
 * flag and ContAdd are all held as strings. It can be built empty and filled through setters, or
 * built with seven values at once.
 */
package com.zalmero.electricmall.entity;

public class MarketplaceNews {
	private String id;
	private String title;
	private String content;
	/**
	 * Kept as a string; nothing here parses or checks it as a date.
	 */
	private String add_time;
	private String comname;
	private String big_compic;
	private String is_tj;
	private String ContAdd;

	public MarketplaceNews() {

	}

	/**
	 * Fills every field except ContAdd, which stays null until setContAdd is called; values are
	 * stored exactly as given, with no parsing or checks.
	 */
	public MarketplaceNews(String id, String title, String content,
			String add_time, String comname, String big_compic, String is_tj) {
		super();
		this.id = id;
		this.title = title;
		this.content = content;
		this.add_time = add_time;
		this.comname = comname;
		this.big_compic = big_compic;
		this.is_tj = is_tj;
	}

	public String getContAdd() {
		return ContAdd;
	}

	public void setContAdd(String contAdd) {
		ContAdd = contAdd;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getComname() {
		return comname;
	}

	public void setComname(String comname) {
		this.comname = comname;
	}

	public String getBig_compic() {
		return big_compic;
	}

	public void setBig_compic(String big_compic) {
		this.big_compic = big_compic;
	}

	public String getIs_tj() {
		return is_tj;
	}

	public void setIs_tj(String is_tj) {
		this.is_tj = is_tj;
	}

}

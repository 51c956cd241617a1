/*
 * One name/value attribute of a product, a type name and its content. The id can be set but not
 * read back through this class.
 */
package com.zalmero.electricmall.entity;

/**
 * 商品单个属性
 */
public class AttributeSingle {
	private String id;// 属性ID
	private String types;// 属性名称
	private String content;// 属性值

	public void setId(String id) {
		this.id = id;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * A picker entry: its name is shown on the wheel, and its code is stored alongside for callers.
 */
package com.framework.widget.model;

/**
 * 功能: 选择框条目(名称, 编码)
 */
public class PickerData {

	private String name;
	private String code;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

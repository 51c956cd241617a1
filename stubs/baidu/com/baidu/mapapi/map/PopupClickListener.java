package com.baidu.mapapi.map;

/**
 * Stands in for the Baidu map SDK's PopupClickListener: told which part of a popup was clicked.
 */
public interface PopupClickListener {

	void onClickedPopup(int index);
}

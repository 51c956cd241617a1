/*
 * Callback given the wheel and the index of a clicked item.
 */
package com.framework.widget;

/**
 * 功能: 滚轮条目触控后响应.
 */
public interface OnWheelClickedListener {

    void onItemClicked(WheelView wheel, int itemIndex);
}

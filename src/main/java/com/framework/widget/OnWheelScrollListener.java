package com.framework.widget;

/**
 * 功能: 滚轮滚动后响应
 */
public interface OnWheelScrollListener {
    /**
     * 滚轮开始的回调函数
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚轮结束时的回调函数
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}

package com.framework.widget;

/**
 * 功能: 滚轮的适配器接口
 */
public interface WheelAdapter {
    /**
     * 取得Item数量
     */
    int getItemsCount();
    
    /**
     * 取得Item
     * @param index the item index
     * @return the wheel item text 
     */
    String getItem(int index);
    
    /**
     * 取得Item最大长度
     * @return the maximum length of item texts
     */
    int getMaximumLength();
}

package com.framework.widget.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮Adapter接口.
 */
public interface WheelViewAdapter {
    /** 取得Item数量
     *  @return 数量，>=0
     */
    public int getItemsCount();

    /**
     * 获取Item信息
     * @param index 索引
     * @param cachedView 滚动后会返回一个无用的view
     * @param parent 父view
     * @return Item上的view
     */
    public View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取空的条目view
     * @param cachedView 滚动后会返回一个无用的view
     * @param parent 父view
     * @return 空的条目view
     */
    public View getEmptyItem(View cachedView, ViewGroup parent);
    
    /**
     * 注册一个观察者
     * @param observer 新的observer
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 解除observer
     * @param observer 解除observer 
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}

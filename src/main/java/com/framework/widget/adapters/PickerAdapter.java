/*
 * Shows each PickerData's name as a picker_item row for WheelView, in list order, and a blank row
 * of the same layout for positions past either end. The list is held as given, and no observer is
 * told of changes.
 */
package com.framework.widget.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.framework.R;
import com.framework.widget.model.PickerData;

import java.util.ArrayList;

/**
 * 功能: 选择框滚轮Adapter, 按列表顺序显示名称
 */
public class PickerAdapter implements WheelViewAdapter {

	private Context context;
	private ArrayList<PickerData> pickerDatas;

	public PickerAdapter(Context context, ArrayList<PickerData> pickerDatas) {
		this.context = context;
		this.pickerDatas = pickerDatas;
	}

	@Override
	public int getItemsCount() {
		return pickerDatas.size();
	}

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent) {
		return bind(cachedView, parent, pickerDatas.get(index).getName());
	}

	@Override
	public View getEmptyItem(View cachedView, ViewGroup parent) {
		return bind(cachedView, parent, "");
	}

	/**
	 * WheelView always passes null here, so a fresh row is inflated on every call.
	 */
	private View bind(View view, ViewGroup parent, String text) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.picker_item, parent, false);
		}
		((TextView) view.findViewById(R.id.picker_item_value)).setText(text);
		return view;
	}

	// 列表不变, 无需观察者
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}

/*
 * Shows a bottom-anchored dialog holding one wheel of PickerData entries and reports the chosen
 * entry's name and code to a listener. showAlert inflates the layout, makes a tap on the empty
 * area cancel, fills the wheel through a PickerAdapter starting at the first item, and on the
 * finish button looks up the wheel's current index in the same list. showPickerViewAlert forwards
 * to showAlert and discards the returned dialog.
 */
package com.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.framework.R;
import com.framework.widget.adapters.PickerAdapter;
import com.framework.widget.model.PickerData;

import java.util.ArrayList;

/**
 * 功能: 选择框接口
 */
	
public class PickerAlertDialog{

	public static interface OnAlertCheckedListener {
		/**
		 * Receives the selected entry's name as text and its code as id.
		 */
		void onClick(String text,String id);
	}

	public static Dialog showAlert(Context context,
			final ArrayList<PickerData> pickerDatas,
			final OnAlertCheckedListener checkedListener) {

		final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		RelativeLayout layout1 = (RelativeLayout) inflater.inflate(
				R.layout.picker_dialog1, null);

		// A minimum width far beyond any screen width makes the layout take the full width the
		// window allows.
		int cFullFillWidth = 10000;
		layout1.setMinimumWidth(cFullFillWidth);
		View empty = layout1.findViewById(R.id.dialogempty);

		empty.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dlg.cancel();
			}
		});
		
		final WheelView area = (WheelView) layout1.findViewById(R.id.area);

        area.setVisibleItems(5);
        area.setCurrentItem(0, true);
        area.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
			}});
        PickerAdapter adapterPickerArea = new PickerAdapter(context, pickerDatas);
        area.setViewAdapter(adapterPickerArea);
        
		Button finishButton = (Button) layout1.findViewById(R.id.button_finish);
		finishButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
					// With an empty list the listener is not called but the dialog still closes;
					// the wheel index is used directly, so the list must keep its size while the
					// dialog is open.
					if(pickerDatas.size()> 0){
						String name = pickerDatas.get(area.getCurrentItem()).getName();
						String id = pickerDatas.get(area.getCurrentItem()).getCode();
						checkedListener.onClick(name,id);
					}
					dlg.cancel();
			}});
		
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// Anchors the window to the bottom edge; these attributes are applied before the content
		// is set and the dialog shown.
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		// Touching outside cancels like the empty area, without calling the listener.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(layout1);
		dlg.show();
		return dlg;
	}
	
	public static void showPickerViewAlert(Context context,
			final ArrayList<PickerData> areaList,
			final OnAlertCheckedListener checkedListener){

		PickerAlertDialog.showAlert(context, areaList, checkedListener);
	}	
}

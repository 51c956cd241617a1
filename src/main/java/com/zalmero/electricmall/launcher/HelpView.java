/*
 * A full-background layout with one button drawn at the bottom centre. Every button click calls
 * OnClick, which does nothing here, so a click only takes effect through an override of OnClick.
 */
package com.zalmero.electricmall.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.framework.android.Utils;

public class HelpView extends RelativeLayout {
	public HelpView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HelpView(Context context, int resid, boolean bhasentry, int entryresid) {
		super(context, null);
		setBackgroundResource(resid);
		Button btn_Entry = new Button(context);
		btn_Entry.setBackgroundResource(entryresid);
		this.addView(btn_Entry);
		// With an entry the padding is 25dp on every side; otherwise it is 10dp on the top and
		// sides and 25dp below, so the button sits 25dp above the bottom in both cases.
		if (bhasentry) {
			setPadding(Utils.dip2px(context, 25f), Utils.dip2px(context, 25f),
					Utils.dip2px(context, 25f), Utils.dip2px(context, 25f));
			setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		} else {
			setPadding(Utils.dip2px(context, 10f), Utils.dip2px(context, 10f),
					Utils.dip2px(context, 10f), Utils.dip2px(context, 25f));
			setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		}
		btn_Entry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				OnClick();
			}
		});
	}

	public void OnClick() {

	}
}

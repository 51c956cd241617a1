/*
 * Shows PickerAlertDialog over a bare activity, with a list built from name and code pairs, and
 * records the callback's text and id into picked. One test drags the wheel up one item and taps
 * finish, expecting the second entry's name and code. The other taps finish on an empty list and
 * taps the empty area with one item, expecting the dialog closed and no callback.
 */
package com.framework.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.framework.R;
import com.framework.widget.model.PickerData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pick through PickerAlertDialog: the user drags the wheel and taps "完成". */
@RunWith(RobolectricTestRunner.class)
public class PickerAlertDialogTest {
	private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Slot 0 holds the name and slot 1 the code given to the callback; both stay null until a
	 * callback happens.
	 */
	private final String[] picked = new String[2];

	private Dialog show(String... namesAndCodes) {
		ArrayList<PickerData> list = new ArrayList<PickerData>();
		// Arguments alternate name then code, so their count must be even.
		for (int i = 0; i < namesAndCodes.length; i += 2) {
			PickerData data = new PickerData();
			data.setName(namesAndCodes[i]);
			data.setCode(namesAndCodes[i + 1]);
			list.add(data);
		}
		Dialog dialog = PickerAlertDialog.showAlert(screen, list, (text, id) -> { picked[0] = text; picked[1] = id; });
		// Idling lets the dialog lay out, so the wheel has a height before a drag measures it.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	/** Drags the finger from y to y + dy slowly, then lifts it. */
	private static void drag(WheelView wheel, float y, float dy) {
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
		for (int i = 1; i <= 10; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, 50, y + dy * i / 10, 0));
		}
		// A last move to the same spot after a pause, so the release carries little velocity and
		// the wheel settles rather than flings.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 50, y + dy, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dragAndFinishCallsBackWithNameAndCode() {
		Dialog dialog = show("北京", "110000", "上海", "310000", "广州", "440100");
		WheelView wheel = (WheelView) dialog.findViewById(R.id.area);
		// One item is taken as a fifth of the wheel height. Dragging 1.3 of those upward is
		// expected to settle on index 1, not 2.
		int item = wheel.getHeight() / 5;
		drag(wheel, wheel.getHeight() / 2f, -1.3f * item);
		assertEquals(1, wheel.getCurrentItem());
		dialog.findViewById(R.id.button_finish).performClick();
		assertArrayEquals(new String[] { "上海", "310000" }, picked);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyListOrEmptyAreaGivesNoCallback() {
		Dialog empty = show();
		empty.findViewById(R.id.button_finish).performClick();
		assertFalse(empty.isShowing());
		Dialog dialog = show("北京", "110000");
		dialog.findViewById(R.id.dialogempty).performClick();
		assertFalse(dialog.isShowing());
		assertNull(picked[0]);
	}
}

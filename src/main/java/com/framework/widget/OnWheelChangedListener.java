/*
 * Callback given the wheel plus its old and new values on change.
 */
package com.framework.widget;

/**.picker滚轮事件相应
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}

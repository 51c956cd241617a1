package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Baidu map SDK's MapView: there are no map tiles. A plain ViewGroup that keeps
 * the overlays and the views put on the map; a view added with MapView.LayoutParams sits with its
 * bottom centre on its point (moved by x, y), placed from the controller's centre and zoom.
 */
public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public MapController getController() {
		return controller;
	}

	/**
	 * Ignored: no zoom buttons appear, unlike the SDK.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	// 没有地图数据要加载或释放，生命周期调用什么也不做
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			double x = (r - l) / 2, y = (b - t) / 2;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.point != null && controller.center != null) {
					// 1e-6 度约 0.111 米；缩放级别 z 时每像素 2^(18-z) 米
					double m = 0.111 / Math.pow(2, 18 - controller.zoom);
					x += (lp.point.getLongitudeE6() - controller.center.getLongitudeE6()) * m
							* Math.cos(Math.toRadians(controller.center.getLatitudeE6() / 1e6));
					y -= (lp.point.getLatitudeE6() - controller.center.getLatitudeE6()) * m;
				}
				x += lp.x;
				y += lp.y;
			}
			int w = child.getMeasuredWidth();
			int left = (int) x - w / 2;
			child.layout(left, (int) y - child.getMeasuredHeight(), left + w, (int) y);
		}
	}

	/**
	 * A view's place on the map: its point and an offset; it always hangs by its bottom centre.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		GeoPoint point;
		int x;
		int y;

		/**
		 * alignment is ignored here, unlike in the SDK.
		 */
		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
		}
	}
}

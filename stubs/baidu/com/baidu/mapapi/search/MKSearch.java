package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stands in for the Baidu search SDK's MKSearch: there is no search server. A nearby search
 * filters a small built-in list of places, laid out around the given point, by keyword and
 * distance; a driving search returns one route from start to end. Results reach the listener on
 * the main thread.
 */
public class MKSearch {
	// 周边地点：类别、名称、地址、相对中心点的纬度和经度偏移（百万分之一度，约 0.111 米）
	private static final Object[][] PLACES = {
		{"商场", "万家商场", "中心路1号", 3000, 2000},
		{"商场", "新城商场", "新城大道88号", 60000, 10000},
		{"餐厅", "川味餐厅", "中心路15号", -4000, 6000},
		{"餐厅", "海鲜餐厅", "滨江路3号", 12000, -8000},
		{"KTV", "星光KTV", "人民路20号", 7000, 9000},
		{"酒店 酒吧", "蓝调酒吧", "人民路36号", -9000, -5000},
		{"酒店", "假日酒店", "车站路6号", 20000, 15000},
		{"电影", "金星电影城", "中心路30号", -15000, 12000},
	};
	private MKSearchListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * 类别或名称含关键字、且离中心点不超过 radius 米的地点；没有中心点时不检索，返回 -1
	 */
	public int poiSearchNearBy(String key, GeoPoint pt, int radius) {
		if (pt == null) {
			return -1;
		}
		final MKPoiResult res = new MKPoiResult();
		double cos = Math.cos(Math.toRadians(pt.getLatitudeE6() / 1e6));
		for (Object[] place : PLACES) {
			int dLat = (Integer) place[3], dLon = (Integer) place[4];
			if ((place[0] + " " + place[1]).contains(key)
					&& Math.hypot(dLat * 0.111, dLon * 0.111 * cos) <= radius) {
				MKPoiInfo info = new MKPoiInfo();
				info.name = (String) place[1];
				info.address = (String) place[2];
				info.pt = new GeoPoint(pt.getLatitudeE6() + dLat, pt.getLongitudeE6() + dLon);
				res.getAllPoi().add(info);
			}
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onGetPoiResult(res, 0, res.getNumPois());
			}
		});
		return 0;
	}

	/**
	 * 从起点直达终点的一条路线；缺起点或终点时不检索，返回 -1
	 */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		if (start == null || end == null || start.pt == null || end.pt == null) {
			return -1;
		}
		// startCity and endCity are ignored, unlike in the SDK.
		final MKDrivingRouteResult res = new MKDrivingRouteResult(start, end);
		handler.post(new Runnable() {
			public void run() {
				listener.onGetDrivingRouteResult(res, 0);
			}
		});
		return 0;
	}
}

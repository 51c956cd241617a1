package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Stands in for the Baidu location SDK's LocationClient, in the place of the device's positioning.
 * The device's position is the system property "device.location", "latitude,longitude[,city]" in
 * degrees (e.g. -Ddevice.location=39.915,116.404,北京), read at each report. While started the
 * client reports that position to its listeners on the main thread: once on start or
 * requestLocation, then after each scan span of 1000 ms or more. Without the property it reports
 * nothing.
 */
public class LocationClient {
	private ArrayList<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable report = new Runnable() {
		public void run() {
			String value = System.getProperty("device.location");
			if (value != null && value.length() > 0) {
				String[] parts = value.split(",");
				BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()),
						Double.parseDouble(parts[1].trim()), parts.length > 2 ? parts[2].trim() : null);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
			if (started && option.scanSpan >= 1000) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	/**
	 * The context is ignored here; Baidu's client uses it to reach its location service.
	 */
	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(report);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public boolean isStarted() {
		return started;
	}

	public void requestLocation() {
		if (started) {
			handler.removeCallbacks(report);
			handler.post(report);
		}
	}
}

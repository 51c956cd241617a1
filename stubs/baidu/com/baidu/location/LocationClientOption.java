package com.baidu.location;

/**
 * Stands in for the Baidu location SDK's LocationClientOption. Only the scan span is used: from
 * 1000 ms up the client reports again after each span while started.
 */
public class LocationClientOption {
	int scanSpan;

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setServiceName(String serviceName) {
	}

	public void setPoiExtraInfo(boolean poiExtraInfo) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setPriority(int priority) {
	}

	public void setPoiNumber(int poiNumber) {
	}

	public void disableCache(boolean disable) {
	}
}

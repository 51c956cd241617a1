package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stands in for the Umeng share SDK's UMImage: a picture to share, given by its URL.
 */
public class UMImage {
	private String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}

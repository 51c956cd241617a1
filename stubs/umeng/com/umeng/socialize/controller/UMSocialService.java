package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

/**
 * Stands in for the Umeng share SDK's UMSocialService: openShare opens the system share chooser
 * (ACTION_SEND, text/plain) with the share content and the image's URL; the apps there do the
 * sharing, so no platform needs setting up.
 */
public class UMSocialService {
	private String content;
	private UMImage media;
	private Config config = new Config();

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMImage media) {
		this.media = media;
	}

	public Config getConfig() {
		return config;
	}

	public void openShare(Activity activity, boolean flag) {
		String text = content;
		if (media != null && media.getUrl() != null) {
			text = text + "\n" + media.getUrl();
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * 平台设置：没有平台要设置，也没有单点登录
	 */
	public static class Config {

		public void supportQQPlatform(Activity activity, String url) {
		}

		public UMSsoHandler getSsoHandler(int requestCode) {
			return null;
		}
	}
}

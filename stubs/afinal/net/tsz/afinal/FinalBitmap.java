package net.tsz.afinal;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Stands in for afinal's FinalBitmap: hands each picture on to universal-image-loader, set up with
 * its defaults if nothing has set it up yet.
 */
public class FinalBitmap {
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	private FinalBitmap(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	/**
	 * 图片加载完成前显示的图片
	 */
	public void configLoadingImage(int resId) {
		options = new DisplayImageOptions.Builder().cloneFrom(options).showImageOnLoading(resId).build();
	}

	public void display(ImageView imageView, String uri) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}
}

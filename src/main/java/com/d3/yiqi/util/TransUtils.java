/*
 * Reads the default display's width, height and density from the window service; each call queries
 * the system afresh and nothing is cached.
 */
package com.d3.yiqi.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class TransUtils {
	
	public static int getScreenWidth(Context activity){
		WindowManager manager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		return display.getWidth();
	}
	
	public static int getScreenHeight(Context activity){
		WindowManager manager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		return display.getHeight();
	}
	
	public static float getScreenDensity(Context context){
		 // Density falls back to 1 when reading the metrics throws, so callers scaling by it get
		 // unscaled pixel values.
		 float density = 1;
		try{
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			wm.getDefaultDisplay().getMetrics(dm);
			density = dm.density; 
		}catch (Exception e) {} 
		return density;
	}

}

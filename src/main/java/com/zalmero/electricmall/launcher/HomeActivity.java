/*
 * The home screen starts three background BaseTask calls on create: id 1023 for the version check,
 * 1019 for the home data and 1000 with MyApplication.appMarkId. Their results come back through
 * onPostExecute, which switches on the task id and acts only on 1023 and 1019. A 1019 result fills
 * mall and starts the top advert carousel. In the carousel a Timer thread posts the next image URL
 * every two seconds to topImageHandler, which loads it into topAdImage. The advert URLs are saved
 * to the "homeactivity" preferences, so the carousel can run from that cache when mall is null.
 * The timer is cancelled in onPause and onStop and rebuilt in onResume.
 */
package com.zalmero.electricmall.launcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CommonEntity;
import com.zalmero.electricmall.entity.MallSearchList;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.load.view.LoginActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeClassActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalBitmap;

public class HomeActivity extends ActivityEPMMISBase {
	private final static String TAG = "HomeActivity";

	private FinalBitmap fb;
	MyApplication app;
	String apkurl = "";
	BaseDB helper;
	BaseTask basetask;
	ArrayList<CommonEntity> TuijianList = new ArrayList<CommonEntity>();
	ArrayList<CommonEntity> HotList = new ArrayList<CommonEntity>();
	ArrayList<TFoldSeller> list = new ArrayList<TFoldSeller>();
	ArrayList<TClassify> listCalss = new ArrayList<TClassify>();
	private Intent intent;
	private ImageView topAdImage;
	private Timer timer;
	/**
	 * This is the position in the carousel URL list to show next. It is reset to 0 each time the
	 * timer is cancelled, so a restarted carousel begins at the first image.
	 */
	private int topAdImageIndex = 0;
	MallSearchList mall;
	int count = 3;
	int imageCount = 3;
	/**
	 * This becomes false after the first onPause. The first start relies on task 1019 calling
	 * inittop, and onResume rebuilds the carousel only when the screen returns.
	 */
	private boolean isFirstIn = true;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	private TimerTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_home);

		checkVersion();

		sp = getSharedPreferences("homeactivity", Activity.MODE_PRIVATE);
		editor = sp.edit();

		app = (MyApplication) this.getApplication();
		helper = new BaseDB(HomeActivity.this);

		fb = FinalBitmap.create(this);
		fb.configLoadingImage(R.drawable.app_panel_pic_icon);

		topAdImage = (ImageView) findViewById(R.id.topAdImage);

		basetask = new BaseTask(this, this);
		basetask.setId(1019);
		// progressDialogFlag is inherited and is set before each addTask call.
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute();

		// 初始化加载首页
		basetask = new BaseTask(this, this);
		// Task 1000 has no case of its own in onPostExecute, so its result reaches only the
		// superclass handling.
		basetask.setId(1000);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute(MyApplication.appMarkId);

	}

	private void checkVersion() {
		// 检测 手机客户端版本 ： 如果版本不一样 弹出提示对话框 更新版本
		BaseTask serverbTask = new BaseTask(this, this);
		serverbTask.setId(1023);
		progressDialogFlag = true;
		addTask(serverbTask);
		serverbTask.execute();
	}

	public void clickLoad(View v) {

		intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1023:
			try {
				// result[0] is read as the server version name followed by a comma and the APK
				// address. A null result[0] throws from toString and is caught below.
				if (result != null && !result[0].toString().equals("")) {
					String version = result[0].toString();
					if (version.length() > 6) {
						// Only the first five characters are compared with the installed
						// versionName. For "1.2.3,X" verNo is "1.2.3" and apkurl becomes "X". Any
						// difference, not only a newer version, opens the dialog.
						String verNo = version.substring(0, 5);

						PackageManager manager = this.getPackageManager();
						PackageInfo info;

						info = manager.getPackageInfo(this.getPackageName(), 0);
						String currentVersion = info.versionName;
						if (!verNo.equals(currentVersion)) {
							apkurl = version.substring(
									version.indexOf(",") + 1, version.length());
							showSelectDialogWhenSave();
						}
					}
				} else
					Toast.makeText(this, "亲，版本获取失败了！", Toast.LENGTH_SHORT)
							.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case 1019:

			// On an empty result mall keeps its old value, null on first load, and inittop falls
			// back to the cached URLs.
			if (result != null && result[0] != null) {
				mall = new MallSearchList();
				mall = (MallSearchList) result[0];
				TuijianList = mall.getTuijianList();
				HotList = mall.getHotList();
				list = mall.getCircleList();

			}
			inittop();
			break;

		default:
			break;
		}
	}

	private void inittop() {
		final ArrayList<String> urlList = new ArrayList<String>();
		// Map iteration order is not guaranteed, so cached images may cycle in a different order
		// from the saved img0, img1 and so on.
		if (mall == null) {
			// 得到sharedPreferences
			Map<String, ?> map = sp.getAll();
			if (map != null) {
				for (String key : map.keySet()) {
					urlList.add((String) map.get(key));
				}
			}

		} else {
			// A mall with an empty advert list leaves urlList empty and the cache untouched, so
			// each timer tick only prints.
			if (mall.getAdvertList() != null && mall.getAdvertList().size() > 0) {
				imageCount = mall.getAdvertList().size();

				// Clearing first removes keys left from a longer earlier list. Otherwise a stale
				// img3 would stay in the cache after a list of three.
				editor.clear();
				for (int a = 0; a < imageCount; a++) {
					editor.putString("img" + a,
							mall.getAdvertList().get(a).getImg_small());
					urlList.add(mall.getAdvertList().get(a).getImg_small());
				}

				editor.commit();
			}
		}
		// A cancelled Timer cannot schedule again, which is why onPause and onStop null it out so
		// a fresh one is made here.
		if (timer == null) {
			timer = new Timer();
		}

		task = new TimerTask() {
			@Override
			public void run() {
				// The index wraps before it is read. With three URLs the ticks show 0, 1, 2, 0 and
				// so on.
				if (topAdImageIndex > (urlList.size() - 1)) {
					topAdImageIndex = 0;
				}

				// TimerTask.run executes on the timer's background thread, so the view is updated
				// by sending a message instead of touching topAdImage here.
				Message msg = new Message();
				Bundle b = new Bundle();
				if (urlList.size() > 0) {
					b.putString("TOP", urlList.get(topAdImageIndex));
					msg.what = 291;
					msg.setData(b);
					topImageHandler.sendMessage(msg);
					topAdImageIndex++;
				} else {
					System.out.println("广告图片 000");
				}
			}
		};
		// The first tick fires immediately, then every 2000 ms.
		timer.schedule(task, 0, 2000);
	}

	/**
	 * The Handler is created during construction on the main thread, so handleMessage runs there
	 * and may update the ImageView. The value 291 marks advert messages.
	 */
	private Handler topImageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 291) {
				showImage(msg.getData().getString("TOP"), topAdImage);
				Log.i(TAG, "" + msg.getData().getString("TOP"));
			}

		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// The same cancel-and-reset appears in onPause. Whichever of the two runs first does the
		// work and the other finds timer null.
		if (timer != null) {
			timer.cancel();
			timer = null;
			topAdImageIndex = 0;
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onPause() {
		Log.i(TAG, "执行了onPause方法");

		super.onPause();
		if (timer != null) {
			timer.cancel();
			timer = null;
			topAdImageIndex = 0;
		}

		isFirstIn = false;

	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.i(TAG, "执行了onResume方法");

		// The first onResume follows onCreate, where task 1019 already triggers inittop. Skipping
		// it then avoids scheduling a second TimerTask on the same timer.
		if (!isFirstIn) {
			inittop();
		}

	}

	private void showSelectDialogWhenSave() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("亲，有新的版本赶快升级!");
		builder.setTitle("升级提醒");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				System.out.println("新APKURl：" + apkurl);
				// apkurl is handed to the system as a VIEW intent, so whichever app handles that
				// address opens it.
				Uri uri = Uri.parse(apkurl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * 服务跳转
	 * 
	 * @param view
	 */
	public void clickBusFlod(View view) {
		Intent go = new Intent(getApplicationContext(),
				BusinessFoldAvtivity.class);
		startActivity(go);
	}

	/**
	 * 周未松跳转
	 * 
	 * @param view
	 */
	public void clickZhouwei(View view) {
		Intent go = new Intent(getApplicationContext(),
				ShoppeClassActivity.class);
		startActivity(go);

	}

	/**
	 * 沙集电商
	 * 
	 * @param view
	 */
	public void clickShop(View view) {
		Intent go = new Intent(getApplicationContext(), ShoppeActivity.class);
		startActivity(go);

	}

	private void showImage(String imgUrl, ImageView image) {

		// Empty URLs show ic_empty and failures show ic_error. Images are cached on disk and
		// decoded as RGB_565, which takes two bytes per pixel against four for ARGB_8888, and fade
		// in over 300 ms.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).resetViewBeforeLoading(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		ImageLoader.getInstance().displayImage(imgUrl, image, options,
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
						Log.i(TAG, "开始加载");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						Log.i(TAG, "加载失败");
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						Log.i(TAG, "加载完成");
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						Log.i(TAG, "开始取消");
					}

				});
	}
}

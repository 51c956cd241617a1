/*
 * Application subclass that builds process-wide state at startup: optional StrictMode policies,
 * Baidu map and location clients, a shared chat-history map, a database helper, unread-count
 * preferences, and XMPP message and file-transfer handlers. Static fields expose this state to the
 * rest of the app, so they hold null until onCreate has run. Location fixes are stored on the
 * instance and announced with an APPNAV_BR broadcast.
 */
package com.framework;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.BDNotifyListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.d3.yiqi.listener.ImgListener;
import com.d3.yiqi.listener.MessageInterceptor;
import com.d3.yiqi.listener.MessageListener;
import com.d3.yiqi.model.OneFridenMessages;
import com.d3.yiqi.service.XmppConnection;
import com.d3.yiqi.util.DbHelper;
import com.framework.widget.CustomProgressDialog;

import java.util.concurrent.ConcurrentHashMap;

import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;

@SuppressLint("NewApi")
public class FrameworkApplication extends Application{

	public boolean m_bKeyRight = true;
	//百度地图
	public BMapManager mBMapManager = null;
	private static FrameworkApplication mInstance = null;
	public int screenWidth;
	public int screenHeight;
	//百度地图开发者密钥
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";	
	
	@Override
	public void onCreate() {
		String version = android.os.Build.VERSION.RELEASE;
		Log.e("sdk", version+"");
		// Takes up to the first three characters of the release and parses them, e.g. "4.4.2"
		// gives 4.4 and "10" gives 10.0; a prefix that isn't numeric makes Double.valueOf throw.
		String vers=version.substring(0, Math.min(3, version.length()));
		Double sdk=Double.valueOf(vers);
		if(sdk>3){
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build()); 
			// penaltyDeath ends the process when a leaked SQLite object or closeable is detected,
			// rather than only logging it.
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog().penaltyDeath().build());
		}
		super.onCreate();
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(myListener);
		// mInstance must be set before initEngineManager, because its failure toast and
		// MyGeneralListener reach the context through getInstance().
		mInstance = this;
    	initEngineManager(this);
    	xmppApplication = this;
    	AllFriendsMessageMapData = new ConcurrentHashMap<String, OneFridenMessages>();
    	dbHelper = DbHelper.getInstance(getApplicationContext());
    	sharedPreferences =  getApplicationContext().getSharedPreferences("newMsgCount", Context.MODE_PRIVATE);
    	initInterceptorAndListener();
	}
	public void initEngineManager(Context context) {
        // An existing manager is reused, but init runs again on every call.
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }

        // A failed init only shows a toast; the manager stays assigned.
        if (!mBMapManager.init(strKey,new MyGeneralListener())) {
            Toast.makeText(FrameworkApplication.getInstance().getApplicationContext(),
            		"BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }
	
	public static FrameworkApplication getInstance(){
		return mInstance;
	}
	
	public static class MyGeneralListener implements MKGeneralListener {
        
        @Override
        public void onGetNetworkState(int iError) {
            // Only codes 2 and 3 show a toast; any other network code is ignored.
            if (iError == 2) {
                Toast.makeText(FrameworkApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
            }
            else if (iError == 3) {
                Toast.makeText(FrameworkApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                        Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onGetPermissionState(int iError) {
            if (iError == 300) {
                //授权Key错误：
                Toast.makeText(FrameworkApplication.getInstance().getApplicationContext(), 
                        "请在 DemoApplication.java文件输入正确的授权Key！", Toast.LENGTH_LONG).show();
                // Once cleared, the flag is never set back to true anywhere in this class.
                FrameworkApplication.getInstance().m_bKeyRight = false;
            }
        }
    }
	
	//定位结果
	public String latitude;
	public String longitude;
	public String city;
	//定位SDK类
	public LocationClient mLocationClient = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	public NotifyLister mNotifyer = null;
	//震动服务
	public Vibrator mVibrator01;
	
	//监听定位变化并发送广播
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
	            return ;
			latitude = String.valueOf(location.getLatitude());
			longitude = String.valueOf(location.getLongitude());
			city = location.getCity();
			// String.valueOf always returns a string, so every non-null location leads to a
			// broadcast.
			if(latitude!=null&&longitude!=null){
				Intent intent = new Intent(APPNAV_BR);
				sendBroadcast(intent);
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {
    		
		}
		
	}
	
	public class NotifyLister extends BDNotifyListener{
		@Override
		public void onNotify(BDLocation mlocation, float distance){
			// Vibrates for 1000 ms each time the notify callback fires.
			mVibrator01.vibrate(1000);
		}
	}
	
	/**
	 * Points to the same object as mInstance; both are assigned in onCreate.
	 */
	public static FrameworkApplication xmppApplication;
	public  static  SharedPreferences sharedPreferences;
	/**
	 * Action of the broadcast sent after each location fix.
	 */
	public static final String APPNAV_BR = "APPNAV_BROADCASTRECEIVER";
	public static final String XMPP_UP_MESSAGE_ACTION = "com.tarena.xmpp.chat.up.message.action";
	
	/**
	 * Kept in memory only, so the history lasts as long as the process does.
	 */
	public static ConcurrentHashMap<String, OneFridenMessages> AllFriendsMessageMapData; //好友聊天历史记录
	public CustomProgressDialog customProgressDialog;
	public static DbHelper dbHelper; //本地数据库
	public static String   user;
	
	public String IMEI = "";
	public String userId = null;
	public boolean hasLoad = false;
	/**
	 * 初始化
	 */
	public void initInterceptorAndListener(){
		//设置拦截器
		MessageInterceptor mMessageInterceptor = new MessageInterceptor();
		// Smack runs interceptors on outgoing packets and listeners on incoming ones, and both are
		// filtered here to Message packets; each call to this method adds another set, so calling
		// it twice doubles the handling.
		XmppConnection.getConnection().addPacketInterceptor(mMessageInterceptor, new PacketTypeFilter(Message.class));
		//设置监听
		MessageListener mMessageListener = new MessageListener();
		XmppConnection.getConnection().addPacketListener(mMessageListener, new PacketTypeFilter(Message.class));
		//文件
		FileTransferManager fileTransferManager = new FileTransferManager(XmppConnection.getConnection()); 
		fileTransferManager.addFileTransferListener(new ImgListener());
	}
}

/*
 * Shows a Baidu map of nearby places, tracks the user's position, runs keyword searches around
 * that position and plans a driving route to a tapped marker. onCreate sets up the shared map
 * manager and location client through the application object, registers a location broadcast
 * receiver and a 10-second timeout, and may seed appointNavigations from intent extras. The
 * receiver centres the map and draws the user marker, which also sets geoPoint, the centre used by
 * the category search methods. POI results replace appointNavigations and initOverlay redraws the
 * markers from it. A marker tap stores its index in id, and the popup's navigation button uses
 * that index to start SearchButtonProcess, whose result MySearchListener draws as a route overlay.
 */
package com.framework.baidumap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PoiOverlay;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.map.TransitOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPlanNode;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.framework.FrameworkApplication;
import com.framework.R;
import com.framework.android.ActivityEPMMISBase;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能点：1.周边商户查询 2.路线规划 3.用户定位
 */
public class ListMapActivity extends ActivityEPMMISBase {
    private Button button;
    private Button buttonNav;// 开始导航按钮
    private Button returnButton;// 返回按钮
    private Button listButton;// 列表按钮
    private Button loaclmeButton;// 定位按钮
    private TextView textView;
    private String strInfo;
    /**
     * Set by MyOverlay.onTap and read by the navigation button as an index into
     * appointNavigations. This works because initOverlay adds the overlay items in the same order
     * as the list.
     */
    private int id;// 用于存放Item标记的ID，便于确定弹出泡式的位置
    /**
     * longItude and latItude hold the selected entry's coordinates as strings of integer
     * micro-degrees, copied just before SearchButtonProcess parses them.
     */
    private String longItude;
    private String latItude;
    private ImageView meView;
    private MapView mMapView = null;
    private MapController mMapController = null;
    private MyOverlay mOverlay = null;
    //弹出窗口
    private PopupOverlay pop = null;
    private ArrayList<OverlayItem> mItems = null;
    private View viewCache = null;//该view在点击后出现，显示详细信息
    private ImageView imageView;
    private MapView.LayoutParams layoutParam = null;
    private FrameworkApplication electrombileApplication;
    //我的位置
    private MyLocationOverlay myLocationOverlay;
    /**
     * Each entry keeps its coordinates as strings of degrees times 1e6 (for example "39915000"),
     * because initOverlay and SearchButtonProcess read them back with Integer.valueOf.
     */
    private ArrayList<AppointNavigation> appointNavigations = new ArrayList<AppointNavigation>();
    /**
     * Assigned only in initMeOverlay, so it stays null until the first position arrives, and the
     * nearby searches pass it as their centre.
     */
    GeoPoint geoPoint;
    private int nodeIndex = -2; // 节点索引,供浏览节点时使用，浏览路线节点时使用 -1,  浏览公交节点时使用>=0
    private MKRoute route = null; // 保存驾车/步行路线数据的变量，供浏览节点时使用
    private TransitOverlay transit = null;
    private int searchType = -1; // 搜索的类型，在显示时区分
    private PopupOverlay NavPop = null;// 弹出窗口
    private MKSearch mSearch = null;  // 搜索模块，也可去掉地图模块独立使用
    private RouteOverlay routeOverlay = null;
    private String lon;
    private String lat;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用地图sdk前需先初始化BMapManager.
        // 全局只需要有一个BMapManager
        electrombileApplication = (FrameworkApplication) this.getApplication();
        // The manager lives on the application object, so it is created and initialised only the
        // first time any activity finds it null; later calls reuse it.
        if (electrombileApplication.mBMapManager == null) {
            electrombileApplication.mBMapManager = new BMapManager(this);
            /**
             * 如果BMapManager没有初始化则初始化BMapManager
             */
            electrombileApplication.mBMapManager.init("YOUR_BAIDU_MAP_KEY", new FrameworkApplication.MyGeneralListener());
        }
        setContentView(R.layout.activity_list_map);
        meView=(ImageView) findViewById(R.id.meView);
        /**
         * 震动
         */
        electrombileApplication.mVibrator01 = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        /**
         * 设置定位模式
         */
        setLocationOption();
        /**
         * 开始定位
         */
        electrombileApplication.mLocationClient.start();
        // The option from setLocationOption is applied before start so the client runs with it
        // from the first fix. The receiver registered below reads the result from the
        // application's latitude and longitude fields.
        electrombileApplication.mLocationClient.requestLocation();
        loaclmeButton = (Button) findViewById(R.id.loaclmeButton);
        loaclmeButton.setOnClickListener(this);
        mMapView = (MapView) findViewById(R.id.bmapView);
        mMapController = mMapView.getController();
        mMapController.enableClick(true);
        mMapController.setZoom(14);
        mMapView.setBuiltInZoomControls(true);
        //生成Overlay
        mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.icon_ping03), mMapView);
        IntentFilter intentFilter = new IntentFilter(FrameworkApplication.APPNAV_BR);
        // Paired with unregisterReceiver in onDestroy; the receiver holds references to this
        // activity and its map view.
        registerReceiver(broadcastReceiver, intentFilter);
        // Fires once after 10000 ms; handlerLocation then stops the client if no position has
        // arrived by then.
        handlerLocation.sendEmptyMessageDelayed(0, 10000);
        // 周边搜索，注册事件监听
        mSearchfj = new MKSearch();
        // Every POI and driving result from this search object is delivered to MySearchListener.
        mSearchfj.init(electrombileApplication.mBMapManager, new MySearchListener());
        // 接收传入的推荐位置
         lon = getIntent().getStringExtra("lon");
         lat = getIntent().getStringExtra("lat");
         name = getIntent().getStringExtra("name");
        // A recommended place is added only when both coordinates are present and non-empty. A
        // non-numeric value makes parseDouble throw.
        if(lon!=null&&lat!=null&&!lon.equals("")&&!lat.equals("")){
            // 接收过来更据推荐参数转化为AppointNavigation位置对象
            AppointNavigation appng=new AppointNavigation();
            appng.setStationName(name);
            // The cast truncates toward zero, for example lon "116.3975" gives 116397500.
            appng.setLongItude(String.valueOf((int) (Double.parseDouble(lon) * 1e6)));
            appng.setLatItude(String.valueOf((int) (Double.parseDouble(lat) * 1e6)));
            appointNavigations.add(appng);
        }
        // Runs even with an empty list, because it also inflates the popup view and binds
        // textView, which onTap uses.
        initOverlay();
    }
    @Override
    public void onPause() {
        /**
         * MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
         */
        mMapView.onPause();
        super.onPause();
    }
    @Override
    protected void onResume() {
        /**
         * MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
         */
        mMapView.onResume();
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        /**
         * MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
         */
        mMapView.destroy();
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view keep its own state across recreation, alongside the activity's bundle.
        mMapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mMapView.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    public void onClick(View view) {
        // Only the locate button is handled here.
        if (view == loaclmeButton) {
            /**
             * 判断LocationClient是否存在，并且判断处于停止状态
             */
            if (electrombileApplication.mLocationClient != null)
                if (!electrombileApplication.mLocationClient.isStarted()) {
                    electrombileApplication.mLocationClient.start();
                    electrombileApplication.mLocationClient.requestLocation();
                }
            Toast.makeText(this, "定位中,请稍后", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * 去除字符串里面的空白字符
     *
     * @param str
     * @return
     */
    private String replaceBlank(String str) {
        // A null input yields an empty string rather than null.
        String dest = "";
        if (str != null) {
            // The pattern also matches empty strings, but replacing those changes nothing. Every
            // whitespace character is removed, so "a b\tc" becomes "abc".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    /**
     * 位置更新以后，在地图上显示用户的位置
     */
    private void initMeOverlay() {
        if (electrombileApplication.latitude != null && electrombileApplication.latitude != null) {
            // The previous user marker is removed first, so repeated fixes leave a single marker
            // on the map.
            mMapView.getOverlays().remove(myLocationOverlay);
            myLocationOverlay = new MyLocationOverlay(mMapView);
            myLocationOverlay.setMarker(getResources().getDrawable(R.drawable.icon_me));
            LocationData locData = new LocationData();
            locData.latitude = Double.parseDouble(electrombileApplication.latitude);
            locData.longitude = Double.parseDouble(electrombileApplication.longitude);
            // GeoPoint takes latitude first, then longitude, both in micro-degrees, for example
            // 39.915 becomes 39915000.
            geoPoint = new GeoPoint((int) (locData.latitude * 1e6),
                    (int) (locData.longitude * 1e6));
            myLocationOverlay.setData(locData);
            mMapView.getOverlays().add(myLocationOverlay);
            myLocationOverlay.enableCompass();
            mMapView.refresh();
        }
    }
    /**
     * 接收位置更新的广播
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (electrombileApplication.latitude != null && electrombileApplication.longitude != null) {
                GeoPoint p = new GeoPoint((int) (Double.parseDouble(electrombileApplication.latitude) * 1e6)
                                , (int) (Double.parseDouble(electrombileApplication.longitude) * 1e6)
                );
                // The map is centred at once and then animated to the same point, so it ends on
                // the user even if the animation is cut short.
                mMapController.setCenter(p);
                // Stops after a position arrives. The locate button restarts the client, which
                // gives another single fix.
                electrombileApplication.mLocationClient.stop();
                mMapController.animateTo(p);
                initMeOverlay();
            }
        }
    };
    public void initOverlay() {
        // Clears the old markers so the overlay mirrors appointNavigations exactly, which keeps
        // tap indexes equal to list indexes.
        mOverlay.removeAll();
        for (int i = 0; i < appointNavigations.size(); i++) {
            // The stored strings must be whole numbers of micro-degrees, or Integer.valueOf throws
            // NumberFormatException.
            GeoPoint p = new GeoPoint(Integer.valueOf(appointNavigations.get(i).getLatItude()), Integer.valueOf(appointNavigations.get(i).getLongItude()));
            OverlayItem item = new OverlayItem(p, appointNavigations.get(i).getStationName(), "");
            item.setMarker(getResources().getDrawable(R.drawable.icon_ping03));
            mOverlay.addItem(item);
        }

        // 得到所有overlay的item列表
        mItems = new ArrayList<OverlayItem>();
        mItems.addAll(mOverlay.getAllItem());
        // The contains check keeps the overlay from being added twice when initOverlay runs after
        // each search.
        if (!mMapView.getOverlays().contains(mOverlay)) {
            mMapView.getOverlays().add(mOverlay);
        }
        // 刷新地图
        mMapView.refresh();
        // A fresh popup view is inflated on every call, and textView and both buttons are rebound
        // to it. onTap must therefore use the view from the latest call; the old one leaves the map.
        mMapView.removeView(viewCache);
        viewCache = getLayoutInflater().inflate(R.layout.custom_pop_view, null);
        textView = (TextView) viewCache.findViewById(com.melmera.palmgame.R.id.textView);
        button = (Button) viewCache.findViewById(R.id.button);
        buttonNav = (Button) viewCache.findViewById(R.id.button_navigation);
        // 添加按钮点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The listener reads id when clicked, not when it is created, so it always follows the
        // most recently tapped marker.
        buttonNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取定位信息
                if (electrombileApplication.latitude != null && electrombileApplication.longitude != null) {
                    // 获取经纬度
                    longItude = appointNavigations.get(id).getLongItude();
                    latItude = appointNavigations.get(id).getLatItude();
                    // 根据经纬度查询驾车路线
                    SearchButtonProcess();
                }else{
                    Toast.makeText(ListMapActivity.this, "定位失败，无法进行查询", Toast.LENGTH_SHORT).show();
                }
            }
        });
        //泡出窗口，侦听事件
        PopupClickListener popListener = new PopupClickListener() {
            @Override
            public void onClickedPopup(final int index) {
            }
        };
        // onTap(GeoPoint, MapView) only checks this for non-null before hiding the popup view.
        pop = new PopupOverlay(mMapView, popListener);
    }
    /**
     * 标注点Overlay
     */
    public class MyOverlay extends ItemizedOverlay {
        Drawable defaultMarker;
        public MyOverlay(Drawable defaultMarker, MapView mapView) {
            super(defaultMarker, mapView);
        }
        @Override
        public boolean onTap(int index) {
            // The index is the position in the overlay, which matches appointNavigations because
            // of how initOverlay fills it.
            OverlayItem item = getItem(index);
            id = index;
            // 更新气泡位置,并使之显示
            textView.setText(item.getTitle());
            // The alignment value 81 is Gravity.BOTTOM (80) plus Gravity.CENTER_HORIZONTAL (1).
            // With the -32 offset, the popup's bottom centre sits 32 pixels above the marker
            // point.
            layoutParam = new MapView.LayoutParams(
            //控件宽,继承自ViewGroup.LayoutParams
            MapView.LayoutParams.WRAP_CONTENT,
            //控件高,继承自ViewGroup.LayoutParams
            MapView.LayoutParams.WRAP_CONTENT,
            //使控件固定在某个地理位置
            item.getPoint(),
            // 控件相对于气泡图片的左右偏移量，正数向右，负数向左
            0,
            //控件相对于气泡图片的上下偏移量，正数向下，负数向上
            -32,
            //对齐方式：底部居中
            81);
            // 泡出窗口内容，先从上一个标注处取下
            mMapView.removeView(viewCache);
            mMapView.addView(viewCache, layoutParam);
            return true;
        }
        @Override
        public boolean onTap(GeoPoint pt, MapView mMapView) {
            //点击地图其他位置时隐藏弹出窗口
            if (pop != null) {
                pop.hidePop();
                mMapView.removeView(viewCache);
            }
            // Returning false leaves the tap unconsumed, so the map can still handle it.
            return false;
        }
    }
    /**
     * 设置定位参数
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(false);// 不打开gps
        option.setCoorType("bd09ll");     //设置坐标类型
        option.setServiceName("com.baidu.location.service_v2.9");
        option.setPoiExtraInfo(false);
        // Asks for a position every 1000 ms while the client runs. The receiver stops it after the
        // first position.
        option.setScanSpan(1000);
        option.setPriority(1);
        option.setPoiNumber(5);
        option.disableCache(true);
        electrombileApplication.mLocationClient.setLocOption(option);
    }
    /**
     * 发起驾车路线规划搜索
     */
    void SearchButtonProcess() {
        // 重置浏览节点的路线数据
        if (NavPop != null) {
            NavPop.hidePop();
        }
        // The stored route data is cleared before the new search, so node browsing cannot use an
        // earlier route.
        route = null;
        transit = null;
        // 设置起终点信息
        MKPlanNode stNode = new MKPlanNode();
        // The start point is the user's position in micro-degrees. The end point comes from the
        // strings copied by the navigation button.
        stNode.pt = new GeoPoint((int) (Double.parseDouble(electrombileApplication.latitude) * 1e6), (int) (Double.parseDouble(electrombileApplication.longitude) * 1e6));
        MKPlanNode enNode = new MKPlanNode();
        enNode.pt = new GeoPoint(Integer.valueOf(latItude), Integer.valueOf(longItude));
        mSearchfj.drivingSearch(electrombileApplication.city, stNode, strInfo, enNode);
    }
    public class MySearchListener implements MKSearchListener {
        @Override
        public void onGetPoiResult(MKPoiResult res, int errorCode, int totalPoiNum) {
            // A null result is ignored, and errorCode is not consulted.
            if (res != null) {
                new PoiOverlay(ListMapActivity.this, mMapView);
                // The list is replaced, not merged, and any drawn route is removed so it does not
                // point at a marker that no longer exists.
                appointNavigations.clear();
                mMapView.getOverlays().remove(routeOverlay);
                for (MKPoiInfo poiInfo : res.getAllPoi()) {
                    AppointNavigation ang = new AppointNavigation();
                    ang.setStationName(poiInfo.name);
                    ang.setStationAddr(poiInfo.address);
                    // Stored in the same micro-degree string form that initOverlay parses.
                    ang.setLatItude(String.valueOf(poiInfo.pt.getLatitudeE6()));
                    ang.setLongItude(String.valueOf(poiInfo.pt.getLongitudeE6()));
                    ang.setStationNo(poiInfo.phoneNum);
                    ang.setStatusCode(String.valueOf(poiInfo.ePoiType));
                    appointNavigations.add(ang);
                }
                initOverlay();
                // Centres on the first result only when there is at least one.
                if (res.getNumPois() > 0) {
                    MKPoiInfo poiInfo = res.getPoi(0);
                    mMapController.setCenter(poiInfo.pt);
                }
            }
        }
        @Override
        public void onGetDrivingRouteResult(MKDrivingRouteResult res, int error) {
            // Error code 4 returns with no message, unlike the other non-zero codes below.
            if (error == 4) {
                return;
            }
            if (error != 0 || res == null) {
                Toast.makeText(ListMapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                return;
            }
            searchType = 0;
            // Only one route is drawn at a time; the previous overlay is removed before the new
            // one is added.
            if (mMapView.getOverlays().contains(routeOverlay)) {
                mMapView.getOverlays().remove(routeOverlay);
            }
            routeOverlay = new RouteOverlay(ListMapActivity.this, mMapView);
            // 此处仅展示第一个方案
            routeOverlay.setData(res.getPlan(0).getRoute(0));
            mMapView.getOverlays().add(routeOverlay);
            mMapView.refresh();
            // 使用zoomToSpan()缩放地图，使路线能完全显示在地图上
            mMapView.getController().zoomToSpan(routeOverlay.getLatSpanE6(), routeOverlay.getLonSpanE6());
            // 移动地图到起点
            mMapView.getController().animateTo(res.getStart().pt);
            // 将路线数据保存给全局变量
            route = res.getPlan(0).getRoute(0);
            // Per the field's comment, -1 marks browsing of driving or walking route nodes rather
            // than transit nodes.
            nodeIndex = -1;
        }
        @Override
        public void onGetTransitRouteResult(MKTransitRouteResult arg0, int arg1) {
        }
        @Override
        public void onGetWalkingRouteResult(MKWalkingRouteResult arg0, int arg1) {
        }
        @Override
        public void onGetAddrResult(MKAddrInfo res, int error) {
        }

        @Override
        public void onGetBusDetailResult(MKBusLineResult arg0, int arg1) {

        }

        @Override
        public void onGetSuggestionResult(MKSuggestionResult arg0, int arg1) {

        }

        @Override
        public void onGetPoiDetailSearchResult(int arg0, int arg1) {

        }
    }
    private MKSearch mSearchfj = null;  // 周边搜索模块
    /**
     * Each category method is a public method taking a View, and searches its keyword within 5000
     * of geoPoint. geoPoint is null until the first position has been drawn.
     */
    public void shopView(View view){
        mSearchfj.poiSearchNearBy("商场", geoPoint, 5000);
    }
    public void eatView(View view){
        mSearchfj.poiSearchNearBy("餐厅", geoPoint, 5000);

    }
    public void ktvView(View view){
        mSearchfj.poiSearchNearBy("KTV", geoPoint, 5000);

    }
    public void alcoholView(View view){
        mSearchfj.poiSearchNearBy("酒店", geoPoint, 5000);

    }
    public void movieView(View view){
        mSearchfj.poiSearchNearBy("电影", geoPoint, 5000);

    }
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0){
                meView.setVisibility(View.GONE);
            }else if(msg.what==0){
                meView.setVisibility(View.VISIBLE);
            }
        }
    };
    Handler handlerLocation=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 超时后仍未获得位置，则停止定位并提示
            if(electrombileApplication.longitude==null||electrombileApplication.latitude==null){
                electrombileApplication.mLocationClient.stop();
                Toast.makeText(ListMapActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
}

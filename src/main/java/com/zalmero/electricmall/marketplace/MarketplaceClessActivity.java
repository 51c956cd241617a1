/*
 * Seller list for one marketplace category, with panels to pick another category, pick an area, or
 * flip the sort order. midLayout holds one of three inflated panels at a time: the seller
 * XListView, the type list or the area list. onCreate starts three requests at once: id 6001 for
 * sellers, 1000 for categories and 1001 for areas. onPostExecute routes each result by its id.
 * Every seller request is built from categoryid, areaid, orderid and page, so handlers change
 * those fields and then call initSellersData, whose rows the 6001 case appends to list.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.adapter.BusFoldAreaAdapter;
import com.zalmero.electricmall.businessfold.adapter.BusFoldTypeAdapter;
import com.zalmero.electricmall.entity.MarketplaceClass;
import com.zalmero.electricmall.entity.TArea;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceListAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.task.BaseTask;
import com.ysnet.widget.XListView;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 商店分类
 */
public class MarketplaceClessActivity extends ActivityEPMMISBase implements AdapterView.OnItemClickListener {
	private MyApplication app;
	private LinearLayout midLayout;
	private View bfType;
	private View bfArea;
	private View bfLv;
	private LayoutInflater factory;
	// 商户分类
	private ImageView bfTypeImg;
	// 区域
	private ImageView bfAreaImg;
	// 排序
	private ImageView bfPaiImg;
	private XListView busSellersLV;
	BaseTask basetask;
	private ListView busTypeLV;
	private ListView areaLV;
	private MarketplaceListAdapter listAdapter;
	private BusFoldTypeAdapter typeAdapter;
	private BusFoldAreaAdapter areaAdapter;
	private ArrayList<MarketplaceClass> list = new ArrayList<MarketplaceClass>();
	private ArrayList<TClassify> listtype = new ArrayList<TClassify>();
	private ArrayList<TArea> listarea = new ArrayList<TArea>();
	private TextView areaIdTV;
	/**
	 * Tracks the active sort: false goes with orderid "1" and true with orderid "2".
	 */
	private boolean ispaixu = false;
	int page = 1;
	ImageView back_iv;
	MarketplaceTask foldtask;
	private Intent intent;
	private String categoryid;
	TextView public_title_id;
	String str_marketplace_title;
	private String areaid = "";
	private String orderid = "1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace_second_page);

		app = (MyApplication) getApplication();
		// Starts as the id chosen on the home grid and is replaced when a row of the type panel is
		// tapped.
		categoryid = getIntent().getStringExtra("MARKETPLACE_ID");
		
		public_title_id = (TextView) findViewById(R.id.public_title_id);
		str_marketplace_title = getIntent().getStringExtra("MARKETPLACE_TITLE");
		public_title_id.setText(str_marketplace_title);
		

		back_iv = (ImageView) findViewById(R.id.back_iv);
		back_iv.setOnClickListener(this);
		
		midLayout = (LinearLayout) findViewById(R.id.midLayout);

		bfTypeImg = (ImageView) findViewById(R.id.bfTypeImg);
		bfAreaImg = (ImageView) findViewById(R.id.bfAreaImg);
		bfPaiImg = (ImageView) findViewById(R.id.bfPaiImg);

		factory = LayoutInflater.from(this);
		// The three panels are inflated without a parent and attached to midLayout only when
		// needed; the seller list is shown first.
		bfType = factory.inflate(R.layout.layout_businessfold_type, null);
		bfArea = factory.inflate(R.layout.layout_businessfold_area, null);
		bfLv = factory.inflate(R.layout.layout_businessfold_listview, null);
		midLayout.addView(bfLv);

		bfTypeImg.setOnClickListener(new TabListener(bfTypeImg, bfType));
		bfAreaImg.setOnClickListener(new TabListener(bfAreaImg, bfArea));

		bfPaiImg.setOnClickListener(this);

		// Child views are looked up inside their own inflated panel, because a panel that is not
		// attached to the layout cannot be found through the activity.
		busSellersLV = (XListView) bfLv.findViewById(R.id.busSellersLV);
		busSellersLV.setXListViewListener(xListViewListener);
		busSellersLV.setPullLoadEnable(true);

		busTypeLV = (ListView) bfType.findViewById(R.id.busTypeLV);
		areaLV = (ListView) bfArea.findViewById(R.id.areaLV);

		listAdapter = new MarketplaceListAdapter(this, list, app);
		busSellersLV.setAdapter(listAdapter);
		busSellersLV.setOnItemClickListener(this);

		initSellersData();
		initTypeData();
		initAreaData();

		areaIdTV = (TextView) bfArea.findViewById(R.id.areaIdTV);
		areaIdTV.setOnClickListener(this);
	}

	private void initAreaData() {
		// The basetask field is overwritten by the next init call, so it ends up holding the area
		// task; the two results are told apart only by the ids 1000 and 1001.
		basetask = new BaseTask(this, this);
		basetask.setId(1001);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute();
	}

	private void initTypeData() {
		basetask = new BaseTask(this, this);
		basetask.setId(1000);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute(MyApplication.appMarkId);
	}

	private void initSellersData() {
		// The current filter fields are read at call time, so a caller must update categoryid,
		// areaid, orderid or page before calling for the change to reach the request.
		foldtask = new MarketplaceTask(this, this);
		foldtask.setId(6001);
		progressDialogFlag = true;
		addTask(foldtask);
		foldtask.execute(categoryid, areaid, orderid, page);
	}

	/**
	 * 监听区域与分类
	 */
	class TabListener implements View.OnClickListener {
		ImageView img;
		View subView;

		TabListener(ImageView img, View subView) {
			this.subView = subView;
			this.img = img;
		}

		@Override
		public void onClick(View v) {
			// Switching to the type or area panel empties the seller list and goes back to page 1,
			// so returning to it shows only rows loaded after the new filter is chosen.
			page = 1;
			// img is compared by reference with the two tab images to pick which icon is
			// highlighted; filter2_1 and filter3_1 mark the open tab.
			if (img == bfTypeImg) {
				list.clear();
				bfTypeImg.setBackgroundResource(R.drawable.filter2_1);
				bfAreaImg.setBackgroundResource(R.drawable.filter3);
			} else if (img == bfAreaImg) {
				list.clear();
				bfTypeImg.setBackgroundResource(R.drawable.filter2);
				bfAreaImg.setBackgroundResource(R.drawable.filter3_1);
			}
			listAdapter.notifyDataSetChanged();
			midLayout.removeAllViews();
			midLayout.addView(subView);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_iv:
			finish();
			break;
		case R.id.bfPaiImg:// 排序
			// The sort tab has no panel of its own; it always brings the seller list back into
			// midLayout first.
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
			if (list != null) {
				// The order changes only when more than two rows are loaded; with 0, 1 or 2
				// sellers a tap just shows the list again. With 3 rows and ispaixu false, orderid
				// becomes "2", the icon turns to filter4_1 and page 1 is fetched again.
				if (list.size() > 2) {

					// ispaixu flips between orderid "1" and "2", and the list is cleared so the
					// new order starts from page 1.
					page = 1;
					if (ispaixu) {
						ispaixu = false;
						orderid = "1";// 默认排序
						list.clear();
						listAdapter.notifyDataSetChanged();
						initSellersData();
						bfPaiImg.setBackgroundResource(R.drawable.filter4);
					} else {
						ispaixu = true;
						orderid = "2";// 人气排行
						bfPaiImg.setBackgroundResource(R.drawable.filter4_1);
						list.clear();
						listAdapter.notifyDataSetChanged();
						initSellersData();

					}
				}
			}
			break;
		case R.id.areaIdTV:
			// areaid is taken from the tag on areaIdTV, which must be non-null for toString to
			// run; this view sits in the area panel, so the tab tap that showed it had already
			// emptied list and set page to 1.
			areaid = areaIdTV.getTag().toString();
			initSellersData();
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// One listener serves all three lists, so parent is matched by reference to tell them
		// apart.
		if (parent == busTypeLV) {
			// Opening the type panel has emptied the seller rows and set page back to 1.
			categoryid = listtype.get(position).getsId();
			String categoryName = listtype.get(position).getsName();
			public_title_id.setText(categoryName);
			initSellersData();
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
		} else if (parent == busSellersLV) {

			intent = new Intent(this, MarketplaceContentActivity.class);
			// As on the home screen, the position is one past the index in list, so position 1
			// opens list.get(0).
			String sId = list.get(position - 1).getId();// 品牌ID
			String sName = list.get(position - 1).getUser_name(); // 商家名称
			intent.putExtra("sId", sId);
			intent.putExtra("sName", sName);
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);// 启动动画

		} else if (parent == areaLV) {
			// page was set back to 1 when the area panel was opened.
			areaid = listarea.get(position).getaId();
			midLayout.removeAllViews();
			midLayout.addView(bfLv);
			// The list is emptied here without notifyDataSetChanged; the 6001 handler calls it
			// once the new rows arrive.
			list.clear();
			initSellersData();
		}
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			page = 1;
			list.clear();
			listAdapter.notifyDataSetChanged();
			initSellersData();
		}

		@Override
		public void onLoadMore() {
			// page is raised before the request and never lowered, so a failed load skips that
			// page.
			page++;
			initSellersData();
		}
	};

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1000:
			// listtype is replaced outright and a new adapter is built around it, so onItemClick
			// indexes the same list the type panel shows. The click listener is attached only
			// here, so rows cannot be chosen before their data arrives.
			listtype = (ArrayList<TClassify>) result[0];
			typeAdapter = new BusFoldTypeAdapter(this, listtype);
			busTypeLV.setAdapter(typeAdapter);
			busTypeLV.setOnItemClickListener(this);
			break;
		case 1001:
			// Same pattern as the type list: the area rows get their adapter and click listener
			// only once this result is in.
			listarea = (ArrayList<TArea>) result[0];
			areaAdapter = new BusFoldAreaAdapter(this, listarea);
			areaLV.setAdapter(areaAdapter);
			areaLV.setOnItemClickListener(this);
			break;
		case 6001:
			busSellersLV.stopRefresh();
			busSellersLV.stopLoadMore();
			if (result != null) {
				if (result[0] != null) {
					for (MarketplaceClass model : (ArrayList<MarketplaceClass>) result[0]) {
						list.add(model);
					}
				}
			}
			// notifyDataSetChanged runs even when result or its first element is null, so a clear
			// done before the request still shows as an empty list.
			listAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}

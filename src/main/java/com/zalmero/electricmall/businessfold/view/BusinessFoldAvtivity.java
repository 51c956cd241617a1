/*
 * Shows a paged seller list with pull-to-refresh and load-more on an XListView. onCreate gives the
 * adapter the same list this activity fills, then starts the seller request (id 1013) and the
 * industry (1000) and area (1001) requests through BaseTask. onPostExecute appends each returned
 * page of sellers and refreshes the view. Refresh resets page to 1 and clears the list before
 * requesting again, and load-more asks for the next page. Tapping a row opens
 * BusinessFoldDialogActivity with that seller, and the bottom-bar handlers open the other
 * top-level screens.
 */
package com.zalmero.electricmall.businessfold.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.adapter.BusFoldListAdapter;
import com.zalmero.electricmall.businessfold.task.BusFoldTask;
import com.zalmero.electricmall.entity.TFoldSeller;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceActivity;
import com.zalmero.electricmall.more.view.MoreActivity;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.ysnet.widget.XListView;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 *商家信息
 */
public class BusinessFoldAvtivity extends ActivityEPMMISBase implements
		 AdapterView.OnItemClickListener{

	/**
	 * Shared with the adapter; it changes only on refresh (cleared) and when a 1013 result is
	 * appended.
	 */
	private ArrayList<TFoldSeller> list = new ArrayList<TFoldSeller>();

	private XListView listview;
	private BusFoldListAdapter adapter;
	private Intent intent;

	MyApplication app;
	BusFoldTask foldtask;
    BaseTask basetask;
    private RadioButton RadioButton_paixu;
    private RadioButton RadioButton_price;
	private RadioGroup radioGroup;
	
	/**
	 * One-based page number sent as the third seller-request param.
	 */
	int page = 1;
	
	/**
	 * areaid and orderid are never changed in this class, so every seller request sends an empty
	 * area and order "1".
	 */
	private String areaid = "";
	private String orderid = "1";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_businessfold);
		
		app = (MyApplication) getApplication();
		
		listview = (XListView) findViewById(R.id.sq_listView);
		listview.setXListViewListener(listViewListener);
		listview.setPullLoadEnable(true);
		
		adapter = new BusFoldListAdapter(this, list,app);
		if(adapter!=null){
			listview.setAdapter(adapter);
		}
		listview.setOnItemClickListener(this);
		// findView runs after the adapter is set, and before the three requests start; each
		// request raises progressDialogFlag before addTask.
		findView();
		initSellersData();
		initTypeData();
		initAreaData();
		

	}
	//排序
	private void findView() {
		RadioButton_price = (RadioButton) findViewById(R.id.sq_btn_price);
		RadioButton_paixu = (RadioButton) findViewById(R.id.sq_btn_paixu);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		
		
		// The radio listener only restyles and relabels the two buttons; it does not change
		// orderid or request new data.
		radioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						//获得当前选中的button的id
						switch (checkedId) {
						case R.id.sq_btn_price: //价格
							 
							if (RadioButton_price.isChecked()) {
								RadioButton_price
										.setTextColor(getResources()
												.getColor(
														R.color.black));
								RadioButton_price.setText("价格高到低");
							} else {
								RadioButton_price.setTextColor(getResources()
										.getColor(R.color.black));
							}

							RadioButton_price.setText("价格高到低");
							break;
						case R.id.sq_btn_paixu:// 顺序
							
							if (RadioButton_paixu.isChecked()) {
								RadioButton_paixu
										.setTextColor(getResources()
												.getColor(
														R.color.black));
							} else {
								RadioButton_paixu
										.setTextColor(getResources()
												.getColor(
														R.color.black));
							}

							RadioButton_paixu.setText("顺序");
							break;
						default:
							break;
						}
					}
				});
	}

	
	//地区
	private void initAreaData() {
		// basetask is reassigned by each init method, so the field holds only the last task
		// started; this class's onPostExecute acts only on id 1013.
		basetask = new BaseTask(this, this);
		basetask.setId(1001);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute();
	}
	
//行业	
	private void initTypeData() {
		basetask = new BaseTask(this, this);
		basetask.setId(1000);
		progressDialogFlag = true;
		addTask(basetask);
		basetask.execute("0");
	}
	
//	微圈初始化数据	

	private void initSellersData()
	{
		foldtask = new BusFoldTask(this, this);
		foldtask.setId(1013);
		progressDialogFlag = true;
		addTask(foldtask);
		// page goes in as an Integer; the task turns it into text with toString.
		foldtask.execute(areaid,orderid, page);
	}

//生意界面按钮监听
	public void clickHome(View v) {
		intent = new Intent(BusinessFoldAvtivity.this, HomeActivity.class);
		startActivity(intent);
	}
	public void clickMKPlace(View v) {
		intent = new Intent(BusinessFoldAvtivity.this,
				MarketplaceActivity.class);
		startActivity(intent);
	}
	public void clickShop(View v) {
		intent = new Intent(BusinessFoldAvtivity.this, ShoppeActivity.class);
		startActivity(intent);
	}
	public void clickMore(View v) {
		intent = new Intent(BusinessFoldAvtivity.this, MoreActivity.class);
		startActivity(intent);
	}

//item加载		
	private XListView.IXListViewListener listViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			page = 1;
			// Clearing and notifying first makes stale rows disappear while the first page loads.
			list.clear();
			adapter.notifyDataSetChanged();
			initSellersData();
		}
		@Override
		public void onLoadMore() {
			// page is incremented before the request, e.g. after two load-mores it is 3, whether
			// or not earlier pages arrived.
			page++;
			initSellersData();
		}
	};
	
//  列表项点击	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == listview) {
			
			this.intent = new Intent(this, BusinessFoldDialogActivity.class);
			Bundle bundle = new Bundle();
			// id equals the adapter position because the adapter's getItemId returns position.
			bundle.putSerializable("TFoldSeller", list.get((int) id));
			this.intent.putExtras(bundle);
			startActivity(this.intent);
		}
		
		
	}

	

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		
		super.onPostExecute(task, result);

		switch (task.getId()) {
		
		case 1013:
			
			listview.stopRefresh();
			listview.stopLoadMore();
			
			// Even when the request failed, the refresh and load-more indicators were already
			// stopped above and the list is redrawn below.
			if (result != null && result[0]!=null) {
				@SuppressWarnings("unchecked")
				ArrayList<TFoldSeller> list1 = (ArrayList<TFoldSeller>) result[0];
				list.addAll(list1);
			}
			
			adapter.notifyDataSetChanged();		
		
		// Case 1013 falls through to default, which only breaks.
		default:
			break;
		}
	}

	@Override
	public void onClick(View arg0) {
		
	}
	
	



}

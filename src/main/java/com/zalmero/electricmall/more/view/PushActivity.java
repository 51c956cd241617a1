/*
 * Shows pushed messages in an XListView backed by newsList and push_Adapter. Tapping a row opens
 * MarketplaceNewsActivity with that message's id, time and content address. initSelectNews runs
 * task 6104 for the current page, and the result replaces newsList. The delete button gathers the
 * rows marked as selected and sends their ids, comma-joined, with a count as task 6105. Any result
 * from that task other than "0" triggers a reload. Refresh resets page to 1; load-more increments
 * it before querying.
 */
package com.zalmero.electricmall.more.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.businessfold.view.BusinessFoldAvtivity;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.Push;
import com.zalmero.electricmall.launcher.HomeActivity;
import com.zalmero.electricmall.marketplace.MarketplaceNewsActivity;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceGridViewAdapter;
import com.zalmero.electricmall.more.Adapter.push_Adapter;
import com.zalmero.electricmall.shoppe.view.ShoppeActivity;
import com.zalmero.electricmall.task.BaseTask;
import com.zalmero.electricmall.utils.IntentUtil;
import com.ysnet.widget.XListView;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;
import java.util.List;

public class PushActivity extends ActivityEPMMISBase {
	static int count = 0;
	TextView delete;
	XListView push_list;
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listpush);
		app = (MyApplication) getApplication();
		delete = (TextView) findViewById(R.id.delete);
		delete.setOnClickListener(this);
		push_list = (XListView) findViewById(R.id.push_list);
		push_list.setXListViewListener(xListViewListener);
		push_list.setPullLoadEnable(true);
		push_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(PushActivity.this,
						MarketplaceNewsActivity.class);
				// the list's header row shifts positions by one
				intent.putExtra("id", newsList.get(position - 1).getId());
				intent.putExtra("time", newsList.get(position - 1).getDatetime());
				intent.putExtra("pic", "推送");
				intent.putExtra("title", "");
				intent.putExtra("comname", "");
				intent.putExtra("content", "");
				intent.putExtra("ContAdd", newsList.get(position - 1).getContadd());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		// newsList is an initialised field, so the adapter gets the same list object that
		// onPostExecute later clears and refills.
		newsAdapter = new push_Adapter(PushActivity.this, newsList);
		push_list.setAdapter(newsAdapter);
		initSelectNews();
	}

	/**
	 * Task 6105 receives the comma-joined ids and the number of ids as a string; the outcome is
	 * handled in onPostExecute.
	 */
	private void delte(String ids, String num) {
		BaseTask task = new BaseTask(this, this);
		task.setId(6105);
		addTask(task);
		task.execute(ids, num);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Task 6104 gets only the page number, so refresh and load-more differ only in the page value
	 * set beforehand.
	 */
	public void initSelectNews() {
		BaseTask task = new BaseTask(this, this);
		task.setId(6104);
		addTask(task);
		task.execute(page);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			// list is a scratch buffer that is refilled on every delete click, so earlier
			// selections never carry over.
			list.clear();
			if (newsList.size() > 0) {
				for (int i = 0; i < newsList.size(); i++) {
					if (newsList.get(i).isIs_selected()) {
						list.add(newsList.get(i));
					}
				}
				if (list.size() > 0) {
					// For selected ids 5, 8 and 9, the loop writes "5,8,9" because no comma
					// follows the last id, and num gives "3".
					StringBuffer sbId = new StringBuffer();
					int num = list.size();
					for (int n = 0; n < num; n++) {
						sbId.append(list.get(n).getId());
						if (n < num - 1) {
							sbId.append(",");
						}
					}
					delte(sbId.toString(), num + "");
				} else {
					// The same toast is shown whether the list is empty or nothing in it is
					// selected.
					Toast.makeText(this, "请选择要删除的数据", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(this, "请选择要删除的数据", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	AlertDialog alertDialog;
	BaseTask basetask;
	String userId;
	BaseDB helper;
	Gallery gallery;
	MarketplaceGridViewAdapter markerAdapter;
	GridView marketplace_gridview;
	LinearLayout market1_id;
	ScrollView sv_id;
	TextView textView1;
	push_Adapter newsAdapter;
	private ArrayList<Push> newsList = new ArrayList<Push>();
	/**
	 * Starts at 1; onRefresh sets it back to 1 and onLoadMore raises it by one before each query.
	 */
	int page = 1;

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 6104:
			push_list.stopRefresh();
			push_list.stopLoadMore();
			// The result replaces newsList entirely, so even a load-more shows only the rows of
			// the page just fetched.
			if (result != null && result[0] != null) {
				newsList.clear();
				newsList.addAll((ArrayList<Push>) result[0]);
				newsAdapter.notifyDataSetChanged();
			}
			break;
		case 6105:
			if (result != null && result[0] != null) {
				// equals with "0" is false for any other string or any non-String object, so every
				// such result leads to a reload after deletion.
				if (!"0".equals(result[0])) {
					initSelectNews();
				}
			}
			break;
		default:
			break;
		}

	}

	private List<Push> list = new ArrayList<Push>();

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// The list is emptied and the adapter notified before querying, so the old rows
			// disappear while page 1 loads.
			page = 1;
			newsList.clear();
			newsAdapter.notifyDataSetChanged();
			initSelectNews();
		}

		@Override
		public void onLoadMore() {
			page++;
			initSelectNews();
		}
	};

	/**
	 * Navigation handler: the View argument is ignored and HomeActivity is started through
	 * IntentUtil; the handlers below do the same for their screens.
	 */
	public void clickHome(View v) {
		IntentUtil.start_activity(this, HomeActivity.class);
	}

	public void clickBusFlod(View v) {
		IntentUtil.start_activity(this, BusinessFoldAvtivity.class);
	}

	public void clickMKPlace(View v) {
	}

	public void clickShop(View v) {
		IntentUtil.start_activity(this, ShoppeActivity.class);
	}

	public void clickMore(View v) {
		IntentUtil.start_activity(this, MoreActivity.class);
	}

}

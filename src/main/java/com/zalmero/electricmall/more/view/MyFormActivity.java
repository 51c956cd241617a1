/*
 * Lists the user's orders for the state passed in the "order_state" extra, under the title from
 * the "title" extra. initData runs MoreTask id 1020 with that state, the user id and
 * Common.circleid. onPostExecute stops both XListView indicators and appends the returned orders
 * to the list shared with FormAdapter. Pull-down and load-more both clear the list first and then
 * run the same query.
 */
package com.zalmero.electricmall.more.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.entity.Order;
import com.zalmero.electricmall.more.Adapter.FormAdapter;
import com.zalmero.electricmall.more.task.MoreTask;
import com.ysnet.widget.XListView;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

public class MyFormActivity extends ActivityEPMMISBase {
	private TextView formTitle;
	private XListView formLV;
	private FormAdapter adapter;
	private MoreTask moreTask;
	/**
	 * The default "1" is always overwritten in onCreate, and becomes null when the extra is
	 * missing.
	 */
	private String order_state = "1"; // 状态
	private ArrayList<Order> list = new ArrayList<Order>();
	MyApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myform);
		app = (MyApplication) getApplication();
		formTitle = (TextView) findViewById(R.id.formTitle);
		formTitle.setText(getIntent().getStringExtra("title"));
		order_state = getIntent().getStringExtra("order_state");

		formLV = (XListView) findViewById(R.id.formLV);
		formLV.setXListViewListener(xListViewListener);
		formLV.setPullLoadEnable(true);
		adapter = new FormAdapter(this, list);
		formLV.setAdapter(adapter);
		initData();
	}

	private void initData() {
		moreTask = new MoreTask(this, this);
		moreTask.setId(1020);
		progressDialogFlag = true;
		addTask(moreTask);
		moreTask.execute(order_state,app.userId,Common.circleid);

	}

	@Override
	public void onClick(View v) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		// Both indicators are stopped before the result is checked, so they close even when the
		// task returns nothing.
		if (task.getId() == 1020) {
			formLV.stopRefresh();
			formLV.stopLoadMore();
			if (result != null && result[0] != null) {
				// Appends rather than replaces; repeated results are avoided only because both
				// listener paths clear the list before calling initData.
				list.addAll((ArrayList<Order>) result[0]);
				adapter.notifyDataSetChanged();
			}
		}
	}
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			list.clear();
			initData();
		}

		@Override
		public void onLoadMore() {
			// Load-more uses the same query as refresh with no page argument, so it reloads the
			// whole list instead of adding a next page.
			list.clear();
			initData();
		}
	};
}

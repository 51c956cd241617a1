/*
 * Shows a pull-to-refresh grid of activity entries for the id passed in the launching intent,
 * loads them page by page from the server, and opens a goods detail screen when a cell is tapped.
 * Every load goes through getData, whose controller argument decides whether the parsed page
 * builds, extends or replaces the shared list behind the adapter. The page field is shared by the
 * footer and header callbacks: pulling up advances it and pulling down resets it to 1.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.framework.android.ActivityEPMMISBase;
import com.zalmero.electricmall.entity.ActivityDetails;
import com.zalmero.electricmall.shoppe.adapter.ActivityGridAdapter;
import com.zalmero.electricmall.shoppe.constant.ServerUrl;
import com.zalmero.electricmall.shoppe.utils.JsonData;
import com.melmera.palmgame.R;

import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class ActivityListActivity extends ActivityEPMMISBase implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {

	private PullToRefreshView mPullToRefreshView;
	private GridView mGridView;
	private FinalHttp fh;
	private ActivityGridAdapter adapter;
	private List<ActivityDetails> list;
	/**
	 * Last page requested; it starts at 1 for the first load and is appended to url on each
	 * request.
	 */
	private int page = 1;
	private String url;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activity_details);
		id = getIntent().getStringExtra("id");
		// url ends with the page parameter name, so each request appends only the number, e.g. url
		// + 2 for the second page.
		url = ServerUrl.ACTIVITY_LIST + ServerUrl.ID + id + "&"
				+ ServerUrl.PAGE;
		System.out.println("url-->" + url);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mGridView = (GridView) findViewById(R.id.gridview);
		fh = new FinalHttp();
		// Controller 0 makes the first response build the list and the adapter.
		getData(url + page, 0);

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(ActivityListActivity.this,
						ShoppeGoodContentActivity.class);
				// arg3 is the row id, used here as an index into list, so this requires the
				// adapter's item id to equal the item's position.
				intent.putExtra("id", list.get((int) arg3).getId());
				startActivity(intent);
			}
		});
	}

	/**
	 * controller selects how the result is merged: 0, or any request while there is no list yet,
	 * builds the list and adapter, 1 appends a page, anything else replaces the contents.
	 */
	private void getData(String request, final int controller) {
		fh.get(request, new AjaxCallBack<String>() {
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			public void onStart() {
				super.onStart();
			}

			@Override
			public void onSuccess(String t) {
				// Both indicators are finished whichever refresh started the request.
				mPullToRefreshView.onHeaderRefreshComplete();
				mPullToRefreshView.onFooterRefreshComplete();
				// A null list, left by an earlier response that parsed to nothing, sends any later
				// response here, so append and replace only run once an adapter exists.
				if (controller == 0 || list == null) {
					list = JsonData.adJson(t);
					if (list != null) {
						adapter = new ActivityGridAdapter(
								ActivityListActivity.this, list);
						mGridView.setAdapter(adapter);
					}
				} else if (controller == 1) {
					List<ActivityDetails> listAdd = JsonData.adJson(t);
					// A page that parses to null leaves the list unchanged and does not step page
					// back.
					if (listAdd != null) {
						list.addAll(listAdd);
						adapter.notifyDataSetChanged();
					}
				} else {
					// Replace empties the list first, so a response that parses to null leaves the
					// grid empty.
					list.clear();
					List<ActivityDetails> listRe = JsonData.adJson(t);
					if (listRe != null) {
						list.addAll(JsonData.adJson(t));
					}
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// Only an append rolls page back; the initial and replace requests always ask for
				// page 1.
				if (controller == 1) {
					page--;
				}
				mPullToRefreshView.onHeaderRefreshComplete();
				mPullToRefreshView.onFooterRefreshComplete();
			}
		});
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The page advances before the request and goes back on failure, so a failed page is asked
		// for again next time.
		page++;
		getData(url + page, 1);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// For example, going from page 3 back to 1 means the next footer pull asks for page 2
		// again.
		page = 1;
		getData(url + page, 2);
	}

	@Override
	public void onClick(View v) {

	}

}

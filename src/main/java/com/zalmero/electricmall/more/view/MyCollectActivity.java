/*
 * Shows the user's saved goods in two grids, one fed by the market query and one by the shop
 * query. The user switches between them with two tabs. onCreate starts both loads at once through
 * BaseTask, and onPostExecute tells the results apart by task id (1003 or 10031). It refills the
 * list that backs the matching adapter in place. A long press asks for confirmation, deletes the
 * item through BaseDB and re-runs the same load so the grid is rebuilt. The pull-to-refresh
 * handlers only close their indicators and do not reload anything.
 */
package com.zalmero.electricmall.more.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.CollectGoods;
import com.zalmero.electricmall.more.Adapter.MarketCollectAdapter;
import com.zalmero.electricmall.more.Adapter.ShopCollectAdapter;
import com.zalmero.electricmall.shoppe.view.PullToRefreshView;
import com.zalmero.electricmall.task.BaseTask;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 我的收藏
 * 
 */
public class MyCollectActivity extends ActivityEPMMISBase implements
		PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
		AdapterView.OnItemLongClickListener {

	private PullToRefreshView mPullToRefreshView;
	/**
	 * Reassigned by every load call, so after onCreate it refers only to the most recently started
	 * task, the shop load.
	 */
	private BaseTask baseTask;
	private GridView mMarketGridView;
	private MarketCollectAdapter collectAdapter;
	/**
	 * Handed to collectAdapter at construction and afterwards only cleared and refilled, never
	 * replaced, so the adapter keeps working on this same list object.
	 */
	private ArrayList<CollectGoods> marketlist = new ArrayList<CollectGoods>();
	private TextView marketTv;
	private TextView shopTv;
	private GridView mShopGridView;
	private ShopCollectAdapter shopAdapter;
	/**
	 * Same pattern as marketlist, but for shopAdapter and the 10031 results.
	 */
	private ArrayList<CollectGoods> shoplist = new ArrayList<CollectGoods>();
	private boolean isSelect = false;
	MyApplication app;
	BaseDB baseDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycollect);
		app = (MyApplication) getApplication();
		baseDb = new BaseDB(this);
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.pullRefreshView);
		mMarketGridView = (GridView) findViewById(R.id.marketgdv);
		collectAdapter = new MarketCollectAdapter(this, marketlist);
		mMarketGridView.setAdapter(collectAdapter);
		mMarketGridView.setOnItemLongClickListener(this);
		mShopGridView = (GridView) findViewById(R.id.shopgdv);
		shopAdapter = new ShopCollectAdapter(this, shoplist);
		mShopGridView.setAdapter(shopAdapter);
		mShopGridView.setOnItemLongClickListener(this);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		marketTv = (TextView) findViewById(R.id.marketTv);
		marketTv.setOnClickListener(this);
		shopTv = (TextView) findViewById(R.id.shopTv);
		shopTv.setOnClickListener(this);
		// Both tasks are queued together; their completions can arrive in either order because
		// onPostExecute routes each one by id rather than by order.
		initMarketData();
		initShopData();
	}

	/**
	 * Runs task id 10031 with the user id and "2"; its result is written to shoplist.
	 */
	private void initShopData() {
		baseTask = new BaseTask(this, this);
		baseTask.setId(10031);
		progressDialogFlag = true;
		addTask(baseTask);
		baseTask.execute(app.userId, "2");
	}

	/**
	 * Runs task id 1003 with the user id and "6"; its result is written to marketlist.
	 */
	private void initMarketData() {
		baseTask = new BaseTask(this, this);
		baseTask.setId(1003);
		progressDialogFlag = true;
		addTask(baseTask);
		baseTask.execute(app.userId, "6");
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onClick(View v) {
		// Each tab highlights itself, clears the other tab's background, and shows its own grid
		// while setting the other to GONE, so only one grid is visible at a time.
		switch (v.getId()) {
		case R.id.marketTv:
			isSelect = false;
			marketTv.setBackgroundResource(R.drawable.wdsc_02);
			marketTv.setTextColor(getResources().getColor(
					R.color.mediaValueColor));
			shopTv.setBackgroundDrawable(null);
			shopTv.setTextColor(getResources().getColor(R.color.Coolor));
			mMarketGridView.setVisibility(View.VISIBLE);
			mShopGridView.setVisibility(View.GONE);
			break;
		case R.id.shopTv:
			isSelect = true;
			shopTv.setBackgroundResource(R.drawable.wdsc_02);
			shopTv.setTextColor(getResources().getColor(R.color.mediaValueColor));
			marketTv.setBackgroundDrawable(null);
			marketTv.setTextColor(getResources().getColor(R.color.Coolor));
			mMarketGridView.setVisibility(View.GONE);
			mShopGridView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Data is not reloaded here; the footer indicator simply closes after 1000 ms.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onFooterRefreshComplete();
			}
		}, 1000);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Like the footer, this only closes the header indicator after 1000 ms.
		mPullToRefreshView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1003:
			// A null result or null first element leaves the current list untouched; otherwise the
			// whole list is replaced, not appended to.
			if (result != null && result[0] != null) {
				marketlist.clear();
				marketlist.addAll((ArrayList<CollectGoods>) result[0]);
				collectAdapter.notifyDataSetChanged();
			}
			break;

		case 10031:
			if (result != null && result[0] != null) {
				shoplist.clear();
				shoplist.addAll((ArrayList<CollectGoods>) result[0]);
				shopAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			final int position, long id) {
		// Comparing the parent with each grid decides which list the position indexes into and
		// which load reruns after a delete.
		if (parent == mMarketGridView) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setTitle(R.string.PROMPT);
			ab.setMessage(R.string.IS_DELETE);
			ab.setPositiveButton(R.string.SURE,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The position captured at the long press indexes the list when OK is
							// tapped. The reload then replaces the list with whatever the query
							// returns.
							baseDb.deleteGoods(marketlist.get(position).getId(),
									app.userId);
							initMarketData();
						}
					});
			ab.setNegativeButton(R.string.CANCEL,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			ab.show();
		} else if (parent == mShopGridView) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setIcon(R.drawable.ic_launcher);
			ab.setTitle(R.string.PROMPT);
			ab.setMessage(R.string.IS_DELETE);
			ab.setPositiveButton(R.string.SURE,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							baseDb.deleteGoods(shoplist.get(position).getId(),
									app.userId);
							initShopData();
						}
					});
			ab.setNegativeButton(R.string.CANCEL,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			ab.show();
		}
		// Returning false reports the long press as not consumed.
		return false;
	}
}

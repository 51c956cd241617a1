/*
 * Marketplace home screen: a grid of top-level categories above a paged, pull-to-refresh news
 * list. onCreate wires both adapters and then starts two requests: a BaseTask with id 1000 for the
 * categories and a MarketplaceTask with id 6004 for one page of news. onPostExecute routes each
 * result by task id. Categories are filtered into topClassList, and news rows are appended to
 * newsList. The XListView listener drives paging through the page counter, and tapping a grid cell
 * or a news row opens the matching detail screen with its data in Intent extras.
 */
package com.zalmero.electricmall.marketplace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.framework.android.ActivityEPMMISBase;
import com.framework.android.Task;
import com.zalmero.electricmall.base.Common;
import com.zalmero.electricmall.dataaccess.BaseDB;
import com.zalmero.electricmall.entity.MarketplaceNews;
import com.zalmero.electricmall.entity.TClassify;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceGridViewAdapter;
import com.zalmero.electricmall.marketplace.adapter.MarketplaceNewsAdapter;
import com.zalmero.electricmall.marketplace.task.MarketplaceTask;
import com.zalmero.electricmall.task.BaseTask;
import com.ysnet.widget.XListView;
import com.melmera.application.MyApplication;
import com.melmera.palmgame.R;

import java.util.ArrayList;

/**
 * 外卖首页
 */
public class MarketplaceActivity extends ActivityEPMMISBase {
	String userId;
	BaseTask basetask;
	MarketplaceTask marketask;

	Gallery gallery;
	BaseDB helper;
	MyApplication app;

	MarketplaceGridViewAdapter markerAdapter;

	// 分类集合
	private ArrayList<TClassify> list = new ArrayList<TClassify>();
	// 分类集合
	private ArrayList<TClassify> topClassList = new ArrayList<TClassify>();
	// 客户服务新闻类别
	private ArrayList<MarketplaceNews> newsList = new ArrayList<MarketplaceNews>();

	GridView marketplace_gridview;

	MarketplaceNewsAdapter newsAdapter;
	XListView marketplace_news;
	
	/**
	 * Page number sent with each news request; it starts at 1, onRefresh sets it back to 1 and
	 * onLoadMore raises it by one.
	 */
	int page = 1;
	TextView textView1;
	ScrollView sv_id;
	LinearLayout market1_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketplace);

		app = (MyApplication) getApplication();

		marketplace_news = (XListView) findViewById(R.id.marketplace_news);
		marketplace_news.setXListViewListener(xListViewListener);
		marketplace_news.setPullLoadEnable(true);
		marketplace_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The click position is treated as one past the index in newsList, so the first
				// data row (position 1) reads newsList.get(0).
				String strTime = newsList.get(position - 1).getAdd_time();
				String b_id = newsList.get(position - 1).getId();
				String b_bigcompic = newsList.get(position - 1).getBig_compic();
				String b_title = newsList.get(position - 1).getTitle();
				String b_comname = newsList.get(position - 1).getComname();
				String b_content = newsList.get(position - 1).getContent();

				Intent intent = new Intent(MarketplaceActivity.this, MarketplaceNewsActivity.class);
				intent.putExtra("id", b_id);
				intent.putExtra("time", strTime);
				intent.putExtra("pic", b_bigcompic);
				intent.putExtra("title", b_title);
				intent.putExtra("comname", b_comname);
				intent.putExtra("content", b_content);
				intent.putExtra("ContAdd", newsList.get(position - 1).getContAdd());
				intent.putExtra("is_tj", newsList.get(position - 1).getIs_tj());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});

		newsAdapter = new MarketplaceNewsAdapter(MarketplaceActivity.this, newsList);
		marketplace_news.setAdapter(newsAdapter);

		// 市场的顶级分类，点一项进入该分类的商品
		marketplace_gridview = (GridView) findViewById(R.id.marketplace_gridview);
		markerAdapter = new MarketplaceGridViewAdapter(this, topClassList);
		marketplace_gridview.setAdapter(markerAdapter);
		marketplace_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MarketplaceActivity.this, MarketplaceClessActivity.class);
				// Grid positions map straight onto topClassList with no offset, unlike the news
				// list; MarketplaceClessActivity uses the id as its seller filter and the name as
				// its title.
				intent.putExtra("MARKETPLACE_ID", topClassList.get(position).getsId());
				intent.putExtra("MARKETPLACE_TITLE", topClassList.get(position).getsName());
				startActivity(intent);
				overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			}
		});
		basetask = new BaseTask(this, this);
		basetask.setId(1000);
		addTask(basetask);
		basetask.execute(MyApplication.appMarkId);
		
		//加载每日精选公司的新闻
		initSelectNews();
	}

	public void initSelectNews() {
		marketask = new MarketplaceTask(this, this);
		marketask.setId(6004);
		addTask(marketask);
		// Sends whatever page the caller left set, so a refresh asks for page 1 and two pulls up
		// after it ask for pages 2 and 3.
		marketask.execute(Common.circleid, page);
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// newsList must be emptied before the request, because the 6004 handler only appends
			// and would otherwise put page 1 after the old rows.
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

	@Override
	public void onPostExecute(Task<?, ?> task, Object[] result) {
		super.onPostExecute(task, result);
		switch (task.getId()) {
		case 1000:
			list = (ArrayList<TClassify>) result[0];
			// topClassList is cleared and refilled in place rather than replaced, so the list
			// object handed to markerAdapter in onCreate is the one that changes. Only entries
			// whose parent id is the string "0" are kept: for parent ids "0", "3", "0", two cells
			// show. Calling equals on the literal also passes over a null parent id.
			topClassList.clear();
			for (TClassify model : list) {
				if ("0".equals(model.getpId())) {
					topClassList.add(model);
				}
			}
			markerAdapter.notifyDataSetChanged();
			break;
		case 6004:
			// Both indicators are stopped before the null checks, so the pull gesture ends even
			// when the request brings back no rows.
			marketplace_news.stopRefresh();
			marketplace_news.stopLoadMore();
			if (result != null) {
				if (result[0] != null) {
					for (MarketplaceNews model : (ArrayList<MarketplaceNews>) result[0]) {
						newsList.add(model);
					}
					newsAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		
	}
}

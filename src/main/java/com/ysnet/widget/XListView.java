/*
 * The header sits in a box whose height follows a downward pull. Letting go past the header's own
 * height calls onRefresh and holds the box at that height until stopRefresh. Dragging up at the
 * last row and then letting go, or tapping the footer, calls onLoadMore while loading more is
 * enabled, until stopLoadMore. mRefreshing and mPullLoading keep either call from repeating while
 * one is under way.
 */
package com.ysnet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.framework.R;

/**
 * 下拉刷新、上拉加载更多的列表。第 0 行是下拉头部，最后一行是“查看更多”底部。
 */
public class XListView extends ListView {

	private IXListViewListener mListViewListener;
	/**
	 * -1 means there is no earlier Y. It is reset whenever a gesture ends.
	 */
	private float mLastY = -1;
	/**
	 * Set during an upward move at the last row, and acted on at release.
	 */
	private boolean mPullUp;
	//头部
	private View mHeaderContent;
	private TextView mHeaderHint;
	private View mHeaderProgress;
	private int mHeaderHeight;
	private boolean mRefreshing;
	//底部
	private View mFooterView;
	private TextView mFooterHint;
	private View mFooterProgress;
	private boolean mEnablePullLoad;
	private boolean mPullLoading;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		// 头部放在一个容器里，改变其高度即可拉开或收起
		View header = inflater.inflate(R.layout.xlistview_header, null);
		mHeaderContent = header.findViewById(R.id.xlistview_header_content);
		mHeaderHint = (TextView) header.findViewById(R.id.xlistview_header_hint_textview);
		mHeaderProgress = header.findViewById(R.id.xlistview_header_progressbar);
		// The natural height from the layout. It is both the pull threshold and the height held
		// while refreshing.
		mHeaderHeight = mHeaderContent.getLayoutParams().height;
		LinearLayout headerBox = new LinearLayout(context);
		// The box starts at height 0, so the header is hidden. setHeaderHeight resizes the box,
		// not the header inside it.
		headerBox.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, 0);
		addHeaderView(headerBox, null, false);

		mFooterView = inflater.inflate(R.layout.xlistview_footer, null);
		mFooterHint = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
		mFooterProgress = mFooterView.findViewById(R.id.xlistview_footer_progressbar);
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(mFooterView, null, false);
		// The footer starts with its hint hidden, so tapping it does nothing until loading more is
		// enabled.
		setPullLoadEnable(false);
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	/** 是否显示“查看更多” */
	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterHint.setVisibility(enable ? View.VISIBLE : View.GONE);
		mFooterProgress.setVisibility(View.GONE);
	}

	/** 刷新完成，收起头部 */
	public void stopRefresh() {
		if (mRefreshing) {
			mRefreshing = false;
			setHeaderHeight(0);
		}
	}

	/** 加载完成，底部恢复 */
	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterHint.setText(R.string.xlistview_footer_hint_normal);
			mFooterProgress.setVisibility(View.GONE);
		}
	}

	private int getHeaderHeight() {
		return ((View) mHeaderContent.getParent()).getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		View header = (View) mHeaderContent.getParent();
		// Negative heights from an upward drag are clamped to 0.
		header.getLayoutParams().height = Math.max(0, height);
		header.requestLayout();
		if (mRefreshing) {
			mHeaderHint.setText(R.string.xlistview_header_hint_loading);
		} else {
			mHeaderHint.setText(height > mHeaderHeight ? R.string.xlistview_header_hint_ready
					: R.string.xlistview_header_hint_normal);
		}
		mHeaderProgress.setVisibility(mRefreshing ? View.VISIBLE : View.INVISIBLE);
	}

	private void startLoadMore() {
		if (mEnablePullLoad && !mPullLoading && mListViewListener != null) {
			mPullLoading = true;
			mFooterHint.setText(R.string.xlistview_footer_hint_loading);
			mFooterProgress.setVisibility(View.VISIBLE);
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The first event after a reset may not be a down event, so Y is seeded here to avoid a
		// jump.
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// The check on the header height lets an upward drag shrink an open header before the
			// list itself scrolls.
			if (getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
				// 在顶部下拉：头部跟着拉开
				setHeaderHeight((int) (getHeaderHeight() + deltaY / 1.8f));
				// Keeps the list pinned at the top while the header grows.
				setSelection(0);
			} else if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
				// 在底部上拉
				mPullUp = true;
			}
			break;
		default:
			// Covers the finger lifting, a cancelled gesture, and any other action.
			mLastY = -1;
			if (getHeaderHeight() > 0) {
				// 拉过头部高度就刷新
				if (!mRefreshing && getHeaderHeight() > mHeaderHeight && mListViewListener != null) {
					mRefreshing = true;
					mListViewListener.onRefresh();
				}
				// While refreshing, the header settles at its natural height. Otherwise it closes.
				setHeaderHeight(mRefreshing ? mHeaderHeight : 0);
			}
			if (mPullUp) {
				mPullUp = false;
				// startLoadMore still checks that loading is enabled, not already running, and has
				// a listener.
				startLoadMore();
			}
			break;
		}
		// Every event still reaches ListView, so normal scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}

	/** 刷新和加载更多的监听 */
	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}

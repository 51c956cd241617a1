/*
 * A vertical layout that stacks a hidden header, the inflated content and a hidden footer, and
 * moves all three by changing only the header's top margin. Interception starts a pull once the
 * finger passes the touch slop while the contained AdapterView is at its top (downward) or bottom
 * (upward). onTouchEvent then moves the margin at half the finger's speed and, on release, fires
 * the matching listener or snaps back. The refreshing flag blocks new pulls until a completion
 * method hides the header again.
 */
package com.zalmero.electricmall.shoppe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmera.palmgame.R;

/**
 * 下拉刷新、上拉加载的容器：头部藏在内容上方，底部藏在内容下方。
 * 内容中的列表在顶部时下拉拉出头部，在底部时上拉拉出底部，拉过头部高度后松开即通知监听。
 */
public class PullToRefreshView extends LinearLayout {

	private TextView mHeaderView;
	private TextView mFooterView;
	private int mHeaderHeight;
	private int mLastY;
	//1 下拉，-1 上拉，0 未拉
	private int mPullState;
	private boolean mRefreshing;
	private AdapterView<?> mAdapterView;
	private OnHeaderRefreshListener mOnHeaderRefreshListener;
	private OnFooterRefreshListener mOnFooterRefreshListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Header and footer are both 60dp; at density 2 that is 120px, the unit for every margin
		// threshold below.
		mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		lp.topMargin = -mHeaderHeight;
		addView(mHeaderView, lp);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mFooterView = new TextView(getContext());
		mFooterView.setGravity(Gravity.CENTER);
		// Added here rather than in the constructor so it lands after the XML children, below the
		// content.
		addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				// If several AdapterView children exist, the last one wins; with none, isTop and
				// isBottom always return true.
				mAdapterView = (AdapterView<?>) getChildAt(i);
			}
		}
		// Called here, not in the constructor, because it sets the footer's text and the footer
		// exists only from this point.
		setHeaderMargin(-mHeaderHeight);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener l) {
		mOnHeaderRefreshListener = l;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener l) {
		mOnFooterRefreshListener = l;
	}

	/** 头部刷新完成 */
	public void onHeaderRefreshComplete() {
		mRefreshing = false;
		setHeaderMargin(-mHeaderHeight);
	}

	/** 底部加载完成 */
	public void onFooterRefreshComplete() {
		mRefreshing = false;
		setHeaderMargin(-mHeaderHeight);
	}

	private boolean isTop() {
		return mAdapterView == null || mAdapterView.getFirstVisiblePosition() == 0
				&& (mAdapterView.getChildCount() == 0 || mAdapterView.getChildAt(0).getTop() >= 0);
	}

	private boolean isBottom() {
		return mAdapterView == null || mAdapterView.getLastVisiblePosition() == mAdapterView.getCount() - 1
				&& (mAdapterView.getChildCount() == 0
				|| mAdapterView.getChildAt(mAdapterView.getChildCount() - 1).getBottom() <= mAdapterView.getHeight());
	}

	/** 按手指方向和内容位置决定是否开始拉 */
	private boolean startPull(int deltaY) {
		if (mRefreshing || Math.abs(deltaY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			return false;
		}
		if (deltaY > 0 && isTop()) {
			mPullState = 1;
		} else if (deltaY < 0 && isBottom()) {
			mPullState = -1;
		}
		return mPullState != 0;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = y;
			mPullState = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// Returning true takes the gesture from the list, so the following moves and the
			// release arrive in onTouchEvent.
			return startPull(y - mLastY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		int margin = ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			// Reached with no pull state when the touch was not intercepted first; the same slop
			// and edge checks then apply.
			if (mPullState == 0 && !startPull(y - mLastY)) {
				break;
			}
			// Half the finger travel: with a 120px header, dragging down 240px from rest takes the
			// margin from -120 to 0, the release point.
			margin += (y - mLastY) / 2;
			mLastY = y;
			// 下拉只拉出头部，上拉只拉出底部
			setHeaderMargin(mPullState == 1 ? Math.max(margin, -mHeaderHeight) : Math.min(margin, -mHeaderHeight));
			break;
		default:
			// The header fires once its margin reaches 0, fully shown; the footer fires at -2 *
			// height, which shifts the content up one more header height and exposes the whole
			// footer.
			if (mPullState == 1 && margin >= 0 && mOnHeaderRefreshListener != null) {
				mRefreshing = true;
				setHeaderMargin(0);
				mOnHeaderRefreshListener.onHeaderRefresh(this);
			} else if (mPullState == -1 && margin <= -2 * mHeaderHeight && mOnFooterRefreshListener != null) {
				mRefreshing = true;
				setHeaderMargin(-2 * mHeaderHeight);
				mOnFooterRefreshListener.onFooterRefresh(this);
			} else if (!mRefreshing) {
				setHeaderMargin(-mHeaderHeight);
			}
			mPullState = 0;
			break;
		}
		return true;
	}

	/** 头部的上边距决定头部、内容、底部的位置，并更新提示文字 */
	private void setHeaderMargin(int margin) {
		LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
		lp.topMargin = margin;
		mHeaderView.setLayoutParams(lp);
		if (mRefreshing) {
			mHeaderView.setText(R.string.pull_to_refresh_refreshing_label);
			mFooterView.setText(R.string.pull_to_refresh_footer_refreshing_label);
		} else {
			// The labels switch at exactly the thresholds the release check in onTouchEvent uses.
			mHeaderView.setText(margin >= 0 ? R.string.pull_to_refresh_release_label : R.string.pull_to_refresh_pull_label);
			mFooterView.setText(margin <= -2 * mHeaderHeight ? R.string.pull_to_refresh_footer_release_label
					: R.string.pull_to_refresh_footer_pull_label);
		}
	}

	public interface OnHeaderRefreshListener {
		public void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		public void onFooterRefresh(PullToRefreshView view);
	}
}

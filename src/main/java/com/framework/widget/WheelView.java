/*
 * Draws the adapter's rows with the current item centred between two grey lines. scrollingOffset
 * holds the part of a drag smaller than one row. Drags go straight to doScroll, which turns whole
 * rows of offset into index changes. A fling, or an animated setCurrentItem, runs a Scroller that
 * flingRunnable polls every 10 ms. When the Scroller ends or the finger lifts, justify snaps to a
 * row and ends the scroll.
 */
package com.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.framework.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;

/**
 * 功能: 滚轮, 当前条目居中; 拖动和甩动改变当前条目, 点击条目通知点击
 */
public class WheelView extends View {

	/**
	 * The measured height is this count times the row height.
	 */
	private int visibleItems = 5;
	private int currentItem = 0;
	/**
	 * Height of item 0, where 0 means not yet measured. Every row is assumed to be this tall.
	 */
	private int itemHeight = 0;
	// 相对当前条目的滚动偏移(像素), 向下为正
	private int scrollingOffset = 0;
	/**
	 * True from the first scroll step until justify, so the started and finished listeners each
	 * fire once per scroll.
	 */
	private boolean isScrollingPerformed;
	/**
	 * Last Scroller Y seen by flingRunnable. It is reset to 0 whenever the Scroller is restarted
	 * from 0.
	 */
	private int lastScrollY;

	private WheelViewAdapter viewAdapter;
	// 绘制用的条目布局, 不挂在界面上
	private LinearLayout itemsLayout;
	private GestureDetector gestureDetector;
	private Scroller scroller;
	private Paint paint = new Paint();

	private ArrayList<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ArrayList<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private ArrayList<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(context);
		paint.setColor(Color.GRAY);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// A touch stops any running fling, so the finger catches the wheel.
				scroller.forceFinished(true);
				removeCallbacks(flingRunnable);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				// distanceY is the old Y minus the new Y, so it is negated to make a downward drag
				// positive, matching scrollingOffset.
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				lastScrollY = 0;
				// The bounds make the fling effectively unlimited. doScroll stops the Scroller
				// when it reaches either end.
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
				post(flingRunnable);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int h = getItemHeight();
				// Example: h=40, view height 200, so the centre row's top is at 80. With
				// currentItem 3 and offset 0, a tap at y=130 gives floor(1.25)=1, so item 4. A tap
				// at y=70 gives floor(-0.25)=-1, so item 2. A plain int cast would have turned
				// -0.25 into 0.
				int item = currentItem + (int) Math.floor((e.getY() - (getHeight() - h) / 2f - scrollingOffset) / h);
				if (item >= 0 && item < viewAdapter.getItemsCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(WheelView.this, item);
					}
				}
				return true;
			}
		});
	}

	// 甩动和动画滚动
	private final Runnable flingRunnable = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				// Scrolls by the distance covered since the last tick.
				doScroll(y - lastScrollY);
				lastScrollY = y;
				postDelayed(this, 10);
			} else {
				justify();
			}
		}
	};

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamped: with 10 items, 12 becomes 9 and -1 becomes 0.
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index == currentItem) {
			return;
		}
		if (animated) {
			lastScrollY = 0;
			// Example: going from 2 to 5 with h=40 scrolls -120. doScroll then steps the index and
			// fires the change listeners.
			scroller.startScroll(0, 0, 0, (currentItem - index) * getItemHeight());
			startScrolling();
			post(flingRunnable);
			return;
		}
		int old = currentItem;
		currentItem = index;
		scrollingOffset = 0;
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
		invalidate();
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		// Forces the new adapter's item 0 to be measured.
		itemHeight = 0;
		requestLayout();
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	private int getItemHeight() {
		if (itemHeight == 0 && viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			// itemsLayout is passed only as the parent for layout params. The row is not added to
			// it.
			View item = viewAdapter.getItem(0, null, itemsLayout);
			item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			itemHeight = item.getMeasuredHeight();
		}
		return itemHeight;
	}

	private void startScrolling() {
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	private void doScroll(int delta) {
		int count = viewAdapter.getItemsCount();
		int h = getItemHeight();
		int offset = scrollingOffset + delta;
		// Example with h=40 and current 5: an offset of 90 gives 90/40=2, so pos is 3 and the
		// offset left is 10. An offset of -90 gives -2 (division truncates toward zero), so pos is
		// 7 and the offset left is -10.
		int pos = Math.max(0, Math.min(currentItem - offset / h, count - 1));
		offset -= (currentItem - pos) * h;
		// This call zeroes scrollingOffset. The remaining offset is stored after it, below.
		setCurrentItem(pos, false);
		// 到头不再越过
		if ((pos == 0 && offset > 0) || (pos == count - 1 && offset < 0)) {
			offset = 0;
			scroller.forceFinished(true);
		}
		scrollingOffset = offset;
		invalidate();
	}

	// 停下后对齐到最近的条目
	private void justify() {
		int h = getItemHeight();
		// Example with h=40: an offset of 25 scrolls 15 more, moving up one item. An offset of 15
		// keeps the item, and the offset is zeroed below.
		if (scrollingOffset > h / 2) {
			doScroll(h - scrollingOffset);
		} else if (scrollingOffset < -h / 2) {
			doScroll(-h - scrollingOffset);
		}
		scrollingOffset = 0;
		invalidate();
		if (isScrollingPerformed) {
			isScrollingPerformed = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return true;
		}
		gestureDetector.onTouchEvent(event);
		// A lift without a fling snaps here. A running fling snaps through flingRunnable when it
		// ends.
		if (event.getAction() == MotionEvent.ACTION_UP && scroller.isFinished()) {
			justify();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before an adapter with items is set, the row height is 0, so the wanted height is 0.
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				resolveSize(getItemHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		int h = getItemHeight();
		// With 5 visible rows, half is 3, so 7 rows are drawn. The extra row on each side keeps an
		// offset scroll from showing a gap.
		int half = visibleItems / 2 + 1;
		itemsLayout.removeAllViews();
		// Empty rows fill positions past either end, so the current item always sits at row half.
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			itemsLayout.addView(i >= 0 && i < viewAdapter.getItemsCount()
					? viewAdapter.getItem(i, null, itemsLayout) : viewAdapter.getEmptyItem(null, itemsLayout));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
		int top = (getHeight() - h) / 2;
		canvas.save();
		// Example: h=40, view height 200, half 3. The translation is 80-120+offset, which puts row
		// 3's top at 80.
		canvas.translate(0, top - half * h + scrollingOffset);
		itemsLayout.draw(canvas);
		canvas.restore();
		// 选中框
		canvas.drawLine(0, top, getWidth(), top, paint);
		canvas.drawLine(0, top + h, getWidth(), top + h, paint);
	}
}

package com.weldavio.zxht.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header and a load-more footer. The header is the list's first
 * header view (callers add theirs after it and count rows from position 1); the footer is its
 * last footer view. Neither is selectable, so taps on them never reach the item click listener.
 */
public class XListView extends ListView {

	/** Resistance of the pull: the header grows by the finger's distance divided by this. */
	private static final float PULL_RATIO = 1.8f;

	private TextView headerView;
	private TextView footerView;
	/** Header height at which releasing refreshes, and kept while refreshing. */
	private int refreshHeight;

	private IXListViewListener listener;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad = false;
	private boolean refreshing = false;
	private boolean loading = false;
	private String refreshTime;

	private float lastY = -1;
	/** Set while the user drags the list; a scroll that then reaches the end loads more. */
	private boolean userScrolled = false;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (60 * density);
		int padding = (int) (10 * density);

		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(headerView, null, false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footerView, null, false);
		updateFooter();
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Turning it off hides the header unless a refresh is running.
	 */
	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable && !refreshing) {
			setHeight(headerView, 0);
		}
	}

	/**
	 * Shows the footer when on, hides it when off. Turning it on ends a load-more still shown.
	 */
	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (enable) {
			loading = false;
		}
		updateFooter();
	}

	/**
	 * Ends the refresh and hides the header again.
	 */
	public void stopRefresh() {
		if (refreshing) {
			refreshing = false;
			setHeight(headerView, 0);
		}
	}

	/**
	 * Sets the last update time the header shows under its state, e.g. "刚刚".
	 */
	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader(heightOf(headerView));
	}

	/**
	 * Ends the load-more and shows the footer's normal text again.
	 */
	public void stopLoadMore() {
		if (loading) {
			loading = false;
			updateFooter();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (deltaY < 0) {
					userScrolled = true;
				}
				int height = heightOf(headerView);
				// At the top, a pull down (or a header already shown) resizes the header
				// instead of scrolling the list.
				if (enablePullRefresh && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
					int newHeight = Math.max(0, height + (int) (deltaY / PULL_RATIO));
					setHeight(headerView, newHeight);
					updateHeader(newHeight);
					setSelection(0);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				lastY = -1;
				if (getFirstVisiblePosition() == 0 && heightOf(headerView) > 0) {
					if (enablePullRefresh && !refreshing && heightOf(headerView) > refreshHeight) {
						startRefresh();
					}
					setHeight(headerView, refreshing ? refreshHeight : 0);
				}
				break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// AbsListView calls this after each scroll step; only a scroll the user dragged towards
		// the end counts, so laying out a short list does not load by itself.
		if (userScrolled && getLastVisiblePosition() == getCount() - 1) {
			startLoadMore();
		}
	}

	private void startRefresh() {
		refreshing = true;
		userScrolled = false;
		updateHeader(refreshHeight);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || loading || listener == null) {
			return;
		}
		loading = true;
		userScrolled = false;
		updateFooter();
		listener.onLoadMore();
	}

	private void updateHeader(int height) {
		String state;
		if (refreshing) {
			state = "正在刷新...";
		} else if (height > refreshHeight) {
			state = "松开刷新数据";
		} else {
			state = "下拉刷新";
		}
		headerView.setText(refreshTime == null ? state : state + "\n最后更新: " + refreshTime);
	}

	private void updateFooter() {
		footerView.setText(loading ? "正在加载..." : "查看更多");
		footerView.setClickable(enablePullLoad);
		setHeight(footerView, enablePullLoad ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
	}

	private static int heightOf(View view) {
		return Math.max(0, view.getLayoutParams().height);
	}

	/**
	 * Changes the height in the view's own LayoutParams, which keep the header/footer view type
	 * the list stored in them.
	 */
	private static void setHeight(View view, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

}

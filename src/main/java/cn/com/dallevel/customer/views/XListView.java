package cn.com.dallevel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and a "load more" footer. A header row is always present, so
 * item positions seen by click listeners are one ahead of the adapter's. Dragging down from the
 * top of the list by at least PULL_THRESHOLD_DP and releasing calls onRefresh; clicking the footer
 * (shown only when pull-load is enabled) calls onLoadMore. stopRefresh and stopLoadMore end the
 * states again.
 */
public class XListView extends ListView {
	private static final int PULL_THRESHOLD_DP = 60;
	private static final int REFRESHING_HEIGHT_DP = 50;

	private TextView headerView;
	private TextView footerView;
	private IXListViewListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private String refreshTime;
	private float density;
	/** Raw y where the current drag started, or -1 when no drag is tracked. */
	private float downY = -1;
	private float pullDistance;

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		void onClick(View v);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		density = getResources().getDisplayMetrics().density;
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		// A list fits a row of height 0 to its content; a container keeps the header's height.
		LinearLayout header = new LinearLayout(context);
		header.addView(headerView, LinearLayout.LayoutParams.MATCH_PARENT, 0);
		// Not selectable. This is the extra row that shifts click positions by one.
		addHeaderView(header, null, false);
		updateHeader();

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		// 12 dp above and below; for example, 24 px at density 2.
		int padding = (int) (12 * density);
		footerView.setPadding(0, padding, 0, padding);
		footerView.setText("查看更多");
		footerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows (true) or removes (false) the "查看更多" footer.
	 */
	public void setPullLoadEnable(boolean enable) {
		// Adding the footer twice or removing it when absent is avoided.
		if (enable == pullLoadEnable) {
			return;
		}
		pullLoadEnable = enable;
		if (enable) {
			addFooterView(footerView);
		} else {
			removeFooterView(footerView);
		}
	}

	/**
	 * Ends the refreshing state and hides the header again.
	 */
	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		updateHeader();
	}

	/**
	 * Ends the loading state of the footer.
	 */
	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText("查看更多");
	}

	/**
	 * Sets the last refresh time shown in the header; null shows none.
	 */
	public void setRefreshTime(String time) {
		refreshTime = time;
		updateHeader();
	}

	private void startLoadMore() {
		// Further clicks are ignored while loading, so onLoadMore runs once until stopLoadMore.
		if (loadingMore || listener == null) {
			return;
		}
		loadingMore = true;
		footerView.setText("正在加载...");
		listener.onLoadMore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			pullDistance = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move with no down tracked here starts the drag from this point.
			if (downY == -1) {
				downY = ev.getRawY();
			}
			// Pulling works only while the first row is visible. While refreshing, the header
			// keeps its refreshing height.
			if (!refreshing && getFirstVisiblePosition() == 0) {
				// Upward moves give 0, never a negative height.
				pullDistance = Math.max(0, ev.getRawY() - downY);
				// The header grows at half the finger's speed.
				setHeaderHeight((int) (pullDistance / 2));
				updateHeader();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cancel never refreshes. 60 dp is 120 px at density 2, so the header is 60 px tall at
			// release.
			boolean release = ev.getAction() == MotionEvent.ACTION_UP
					&& !refreshing && pullDistance >= PULL_THRESHOLD_DP * density;
			// Cleared before updateHeader, so the text drops back from "松开刷新数据".
			downY = -1;
			pullDistance = 0;
			if (release) {
				refreshing = true;
				// 50 dp; for example, 100 px at density 2.
				setHeaderHeight((int) (REFRESHING_HEIGHT_DP * density));
				updateHeader();
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
				updateHeader();
			}
			break;
		default:
			break;
		}
		// Always passed on, so the list still scrolls and handles clicks.
		return super.onTouchEvent(ev);
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// The params were set by header.addView in init, so they are not null here.
		lp.height = height;
		headerView.setLayoutParams(lp);
	}

	private void updateHeader() {
		String state;
		if (refreshing) {
			state = "正在刷新...";
		} else if (pullDistance >= PULL_THRESHOLD_DP * density) {
			state = "松开刷新数据";
		} else {
			state = "下拉刷新";
		}
		// The refresh time goes on a second line.
		headerView.setText(refreshTime == null ? state : state + "\n最后更新：" + refreshTime);
	}
}

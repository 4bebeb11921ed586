package cn.com.dallevel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows one view of its adapter at a time, filling the whole area; setSelection switches to another
 * position and tells the {@link FlowIndicator} and the switch listener.
 */
public class ViewFlow extends AdapterView<Adapter> {
	private Adapter adapter;
	private View currentView;
	private FlowIndicator indicator;
	private ViewSwitchListener viewSwitchListener;

	/**
	 * Called after the shown view has changed.
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		super(context);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Adapter getAdapter() {
		return adapter;
	}

	/**
	 * Sets the adapter and shows its first view, or nothing when it is empty.
	 */
	@Override
	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		removeAllViewsInLayout();
		currentView = null;
		if (adapter != null && adapter.getCount() > 0) {
			setSelection(0);
		} else {
			requestLayout();
			invalidate();
		}
	}

	@Override
	public View getSelectedView() {
		return currentView;
	}

	/**
	 * Shows the adapter's view for position (clamped to the adapter), then calls onSwitched on the
	 * indicator and on the switch listener.
	 */
	@Override
	public void setSelection(int position) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		position = Math.max(0, Math.min(position, adapter.getCount() - 1));
		View view = adapter.getView(position, null, this);
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		removeAllViewsInLayout();
		addViewInLayout(view, -1, lp, true);
		currentView = view;
		if (getWidth() > 0 || getHeight() > 0) {
			measureFull(view, getWidth(), getHeight());
			view.layout(0, 0, getWidth(), getHeight());
		}
		requestLayout();
		invalidate();
		if (indicator != null) {
			indicator.onSwitched(view, position);
		}
		if (viewSwitchListener != null) {
			viewSwitchListener.onSwitched(view, position);
		}
	}

	/**
	 * Links the indicator both ways: it is told of every switch and gets this flow.
	 */
	public void setFlowIndicator(FlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setViewFlow(this);
	}

	public void setOnViewSwitchListener(ViewSwitchListener listener) {
		viewSwitchListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			measureFull(getChildAt(i), getMeasuredWidth(), getMeasuredHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, 0, right - left, bottom - top);
		}
	}

	/**
	 * Measures a child to exactly the given size.
	 */
	private void measureFull(View child, int width, int height) {
		child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}

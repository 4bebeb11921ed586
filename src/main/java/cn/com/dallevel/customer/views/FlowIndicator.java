package cn.com.dallevel.customer.views;

/**
 * Interface to be used with a {@link ViewFlow} to show its current position.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

	/**
	 * Called as the flow scrolls, with current and previous horizontal and vertical offsets.
	 */
	void onScrolled(int h, int v, int oldh, int oldv);

	void setViewFlow(ViewFlow view);
}

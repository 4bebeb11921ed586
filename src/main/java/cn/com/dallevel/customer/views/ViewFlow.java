package cn.com.dallevel.customer.views;

import android.view.View;

/**
 * The flow a {@link FlowIndicator} shows the position of; only its type and switch listener are used.
 */
public class ViewFlow {

	/**
	 * Called after the shown view has changed.
	 */
	public interface ViewSwitchListener {
		/**
		 * Receives the view now shown and its position in the flow.
		 */
		void onSwitched(View view, int position);
	}
}

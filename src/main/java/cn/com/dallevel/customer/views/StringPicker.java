package cn.com.dallevel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows one entry of a string list; the entry is chosen by index with setCurrent, which keeps the
 * index within the list.
 */
public class StringPicker extends TextView {
	private String[] values = new String[0];
	private int current;

	public StringPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the entries (null means none) and shows the current index again, clamped to the new
	 * list.
	 */
	public void setValues(String[] values) {
		this.values = values == null ? new String[0] : values;
		// Re-clamps the old index, so a shorter list cannot leave current past its end.
		setCurrent(current);
	}

	/**
	 * Selects the entry at index, clamped to 0..length-1 (0 for an empty list), and shows it.
	 */
	public void setCurrent(int index) {
		// For an empty list this gives -1, which the next check lifts to 0.
		if (index > values.length - 1) {
			index = values.length - 1;
		}
		if (index < 0) {
			index = 0;
		}
		current = index;
		setText(values.length == 0 ? "" : values[current]);
	}

	public int getCurrent() {
		return current;
	}
}

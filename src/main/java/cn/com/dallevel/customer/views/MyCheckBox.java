package cn.com.dallevel.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox that logs a "PRESS" user behavior with the event id given by the eventId attribute
 * (index 0 of the MyButton styleable) each time it is clicked.
 */
public class MyCheckBox extends CheckBox {
	private final String eventId;

	public MyCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads the eventId attribute through the MyButton styleable, as the other My* views do.
		eventId = MyButton.readEventId(context, attrs);
	}

	/**
	 * Runs the click listener first, then records the press.
	 */
	@Override
	public boolean performClick() {
		// For a CheckBox, super.performClick toggles the checked state before the press is logged.
		boolean handled = super.performClick();
		MyButton.logPress(eventId);
		return handled;
	}
}

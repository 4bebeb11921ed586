package cn.com.dallevel.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

/**
 * Button that logs a "PRESS" user behavior with the event id given by the eventId attribute
 * (index 0 of the MyButton styleable) each time it is clicked.
 */
public class MyButton extends Button {
	private final String eventId;

	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read once here, when the view is inflated from its layout.
		eventId = readEventId(context, attrs);
	}

	/**
	 * The eventId attribute (index 0 of the MyButton styleable), null when absent; the other
	 * My* views read it the same way.
	 */
	static String readEventId(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
		String id = a.getString(0);
		// A recycled TypedArray must not be read again, so the value is taken out first.
		a.recycle();
		return id;
	}

	/**
	 * Records the press when an event id was given.
	 */
	static void logPress(String eventId) {
		// Null and empty ids both record nothing.
		if (!TextUtils.isEmpty(eventId)) {
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
		}
	}

	/**
	 * Runs the click listener first, then records the press.
	 */
	@Override
	public boolean performClick() {
		// The listener runs before logging, so a listener that throws skips the record.
		boolean handled = super.performClick();
		logPress(eventId);
		return handled;
	}
}

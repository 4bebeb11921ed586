package cn.com.dallevel.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.utils.UIApplication;

/**
 * ImageView that logs a "PRESS" user behavior with the event id given by the eventId attribute
 * (index 0 of the MyButton styleable) each time it is clicked.
 */
public class MyImageView extends ImageView {
	private String eventId;

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readEventId(context, attrs);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readEventId(context, attrs);
	}

	private void readEventId(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton);
		// Stays null when the attribute is absent.
		eventId = a.getString(0);
		a.recycle();
	}

	/**
	 * Runs the click listener first, then records the press when an event id was given.
	 */
	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		if (!TextUtils.isEmpty(eventId)) {
			UIApplication.GetInstance().SaveUserBehaviorData("PRESS", eventId);
		}
		return handled;
	}
}

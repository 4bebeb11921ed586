package cn.com.dallevel.customer.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Collects the screens of the payment flow (every IPayActivity registers itself on creation).
 */
public class PayManager {
	/**
	 * Static, so every PayManager call shares one stack; screens stay in the order they register.
	 */
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static PayManager instance;

	private PayManager() {
	}

	public static PayManager getPayManager() {
		if (instance == null) {
			instance = new PayManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}
}

package cn.com.dallevel.customer.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps every open UIActivity on one stack, so a screen can close itself, a given screen or all of
 * them. UIActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class AppManager {
	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppManager instance;

	private AppManager() {
	}

	/**
	 * The singleton holds no state of its own; the stack is static and shared by every caller.
	 */
	public static AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * Takes an activity off the stack without finishing it (used when it is destroyed).
	 */
	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/**
	 * Finishes the activity on top of the stack, which is the calling screen.
	 */
	public void finishActivity() {
		if (!activityStack.isEmpty()) {
			// This is the last activity added; an empty stack does nothing.
			finishActivity(activityStack.lastElement());
		}
	}

	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	/**
	 * Finishes every open activity of the given class.
	 */
	public void finishActivity(Class<?> cls) {
		// Activities are collected first and finished after. finishActivity removes from the
		// stack, and removing during the loop would throw ConcurrentModificationException.
		List<Activity> found = new ArrayList<Activity>();
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				found.add(activity);
			}
		}
		for (Activity activity : found) {
			finishActivity(activity);
		}
	}

	public void finishAllActivity() {
		// The stack is copied and cleared before finishing, so removeActivity from a later
		// onDestroy finds nothing left to remove.
		List<Activity> all = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : all) {
			activity.finish();
		}
	}

	/**
	 * Closes every screen; the caller then ends the process itself.
	 */
	public void AppExit(Context context) {
		finishAllActivity();
	}
}

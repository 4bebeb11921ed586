// Stand-in for the xUtils 2 library (not served by any registry): ViewUtils annotation injection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets the content view from @ContentView, fills @ViewInject fields with findViewById and binds
 * @OnClick methods as click listeners. Fields and methods of any visibility are handled, in the
 * object's class and its superclasses up to (not including) the android and java classes.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	private interface ViewFinder {
		View find(int id);
	}

	public static void inject(final Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			ContentView contentView = c.getAnnotation(ContentView.class);
			if (contentView != null) {
				activity.setContentView(contentView.value());
				break;
			}
		}
		injectObject(activity, new ViewFinder() {
			@Override
			public View find(int id) {
				return activity.findViewById(id);
			}
		});
	}

	public static void inject(Object holder, final View root) {
		injectObject(holder, new ViewFinder() {
			@Override
			public View find(int id) {
				return root.findViewById(id);
			}
		});
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("android") || name.startsWith("java.") || name.startsWith("javax.");
	}

	private static void injectObject(final Object target, ViewFinder finder) {
		for (Class<?> c = target.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = finder.find(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, view);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException("cannot inject " + field, e);
				}
			}
			for (final Method method : c.getDeclaredMethods()) {
				OnClick onClick = method.getAnnotation(OnClick.class);
				if (onClick == null) {
					continue;
				}
				Class<?>[] params = method.getParameterTypes();
				final boolean passView = params.length == 1 && params[0].isAssignableFrom(View.class);
				if (params.length > 1 || (params.length == 1 && !passView)) {
					throw new IllegalArgumentException("@OnClick method must take (View) or nothing: " + method);
				}
				method.setAccessible(true);
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							if (passView) {
								method.invoke(target, v);
							} else {
								method.invoke(target);
							}
						} catch (InvocationTargetException e) {
							Throwable cause = e.getCause();
							if (cause instanceof RuntimeException) {
								throw (RuntimeException) cause;
							}
							if (cause instanceof Error) {
								throw (Error) cause;
							}
							throw new RuntimeException(cause);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException("cannot call " + method, e);
						}
					}
				};
				for (int id : onClick.value()) {
					View view = finder.find(id);
					if (view != null) {
						view.setOnClickListener(listener);
					}
				}
			}
		}
	}
}

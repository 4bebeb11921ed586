package cn.com.dallevel.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the app's tests: clears the app's static state and waits for worker threads. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Static fields that hold objects of an earlier test's application. */
	private static final String[][] STATICS = {
			{ "utils.UIApplication", "instance", "daoMaster", "daoSession", "db", "toast" },
			{ "db.DBHelper_GreenDao", "instance", "appContext" },
			{ "utils.AppManager", "instance" }, { "utils.PayManager", "instance" },
			{ "common.Util", "dialog", "progressDialog" }, { "MainTabActivity", "Instance" },
			{ "fragment.FirstPage_Fragment", "instance" }, { "fragment.Message_Fragment", "instance" },
			{ "fragment.OpenDoor_Fragment", "instance" }, { "fragment.Usercenter_Fragment", "instance" },
			{ "utils.LocalCacheManager", "instance" }, { "utils.DialogUtils", "loader" },
			{ "service.CreateRequestEntity", "instance" }, { "service.ResolveHttpResponse", "instance" } };

	@Before
	public void resetStatics() throws Exception {
		for (String[] row : STATICS) {
			Class<?> c = Class.forName("cn.com.dallevel.customer." + row[0]);
			for (int i = 1; i < row.length; i++) {
				Field f = c.getDeclaredField(row[i]);
				f.setAccessible(true);
				f.set(null, null);
			}
		}
		Class<?> stack = Class.forName("cn.com.dallevel.customer.utils.AppManager");
		Field f = stack.getDeclaredField("activityStack");
		f.setAccessible(true);
		((List<?>) f.get(null)).clear();
		cn.com.dallevel.customer.fragment.BaseFragment.fragments.clear();
	}

	/** Runs the main looper, moving its clock on, until the condition holds or 20 s pass. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	/** The texts that the visible views of an activity show. */
	protected static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	protected static android.app.Application app() {
		return RuntimeEnvironment.getApplication();
	}
}

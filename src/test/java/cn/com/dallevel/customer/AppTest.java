package cn.com.dallevel.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.Account;
import backend.Backend;

import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.service.Constant;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.views.StringPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's tests: clears the app's static state, runs a fresh backend stand-in for each
 * test (the app pointed at it) and waits for worker threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The running test's backend stand-in. */
	protected Backend backend;
	/** Static fields that hold objects of an earlier test's application. */
	private static final String[][] STATICS = {
			{ "utils.UIApplication", "daoMaster", "daoSession", "db", "toast" },
			{ "db.DBHelper_GreenDao", "instance", "appContext" },
			{ "utils.AppManager", "instance" }, { "utils.PayManager", "instance" },
			{ "common.Util", "dialog", "progressDialog" }, { "MainTabActivity", "Instance" },
			{ "fragment.FirstPage_Fragment", "instance" }, { "fragment.Message_Fragment", "instance" },
			{ "fragment.OpenDoor_Fragment", "instance" }, { "fragment.Usercenter_Fragment", "instance" },
			{ "utils.LocalCacheManager", "instance" }, { "utils.DialogUtils", "loader" },
			{ "service.CreateRequestEntity", "instance" }, { "service.ResolveHttpResponse", "instance" },
			{ "fragment.BaseFragment", "lastFragment" } };

	/**
	 * Every name in STATICS must exist as a static field, or forName or getDeclaredField throws
	 * and every test fails. When a field is renamed in the app, update the table too. Nulling the
	 * fields makes each singleton rebuild itself around the new test's Application.
	 */
	@Before
	public void resetStatics() throws Exception {
		for (String[] row : STATICS) {
			// Names are relative to cn.com.dallevel.customer, e.g. "db.DBHelper_GreenDao".
			Class<?> c = Class.forName("cn.com.dallevel.customer." + row[0]);
			for (int i = 1; i < row.length; i++) {
				Field f = c.getDeclaredField(row[i]);
				f.setAccessible(true);
				// The target is null because the fields are static; a static final field would
				// throw here.
				f.set(null, null);
			}
		}
		Class<?> stack = Class.forName("cn.com.dallevel.customer.utils.AppManager");
		Field f = stack.getDeclaredField("activityStack");
		f.setAccessible(true);
		((List<?>) f.get(null)).clear();
		cn.com.dallevel.customer.fragment.BaseFragment.fragments.clear();
		cn.com.dallevel.customer.event.SendDialogResultManager.Instance = new cn.com.dallevel.customer.event.SendDialogResultManager();
		// On a device the start page's launch log opens the database first; DBHelper_GreenDao has
		// no locking, so a screen's first two users on different threads could race.
		db();
	}

	@Before
	public void startBackend() throws Exception {
		// A new backend for each test, so accounts, sessions and SMS codes do not carry over
		// between tests.
		backend = Backend.start();
		// Must be set before any screen starts, so the app's requests go to this backend.
		Constant.URL = backend.url();
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Stores the account as the app's logged-in user, with a session token from the backend. */
	protected void logIn(String userName) {
		// Holds the state's lock while the account is read and the session opened, so requests
		// served in the meantime see both or neither.
		synchronized (backend.state) {
			Account account = backend.state.account(userName);
			UserInfo user = new UserInfo();
			user.setName(userName);
			user.setId(account.id);
			user.setaId(account.accountId);
			user.setAutoPay(account.autoDeduct);
			user.setToken(backend.state.openSession(account));
			SPUtils.setUser(app(), user);
		}
	}

	/** Opens the main tabs as the login does; with checkUpdate the version check runs too. */
	protected static MainTabActivity main(boolean checkUpdate) {
		// The login passes its version-check flag as the "tag" extra; LoginTest checks that it is
		// true.
		Intent intent = new Intent(app(), MainTabActivity.class).putExtra("tag", checkUpdate);
		return Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
	}

	protected static DBHelper_GreenDao db() {
		return DBHelper_GreenDao.getInstance(app());
	}

	/** Creates, starts and shows the activity, and gives its window the focus (screens load then). */
	protected static <T extends Activity> T start(Class<T> type) {
		return Robolectric.buildActivity(type).setup().windowFocusChanged(true).get();
	}

	/** Waits until an activity of the type is started and returns its intent. */
	protected static Intent started(final Class<? extends Activity> type) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(() -> {
			// Drains every started intent and keeps the last match. Intents for other activities
			// are dropped, so a later started() call will not find them.
			for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null;)
				if (i.getComponent().getClassName().equals(type.getName()))
					found[0] = i;
			return found[0] != null;
		});
		return found[0];
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idles the main looper so that work posted by the click runs before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The names the open list picker (Util.show) offers. */
	protected static List<String> pickerNames() {
		shadowOf(Looper.getMainLooper()).idle();
		// Util.dialog holds the last opened picker; this throws NullPointerException if none is
		// open.
		return java.util.Arrays.asList(Util.dialog.getNames());
	}

	/** Steps the open list picker to the entry with that name with its arrows and presses OK. */
	protected static void pick(String name) {
		shadowOf(Looper.getMainLooper()).idle();
		View view = Util.dialog.getView();
		StringPicker picker = (StringPicker) view.findViewById(R.id.spickerContext);
		// Rewinds to index 0 first, so the upward walk below starts from a known entry.
		while (picker.getCurrent() > 0)
			view.findViewById(R.id.imgDown).performClick();
		// At most one step per name, so a missing name ends the loop instead of cycling forever.
		for (int i = 0; i < Util.dialog.getNames().length && !name.equals(picker.getText().toString()); i++)
			view.findViewById(R.id.imgUp).performClick();
		if (!name.equals(picker.getText().toString()))
			throw new AssertionError("no entry " + name + " in " + pickerNames());
		view.findViewById(R.id.btnOK).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the latest toast, or null. */
	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the alert dialog on screen, or null. */
	protected static String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Only a dialog that is showing counts, so a dismissed one reads as null.
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
	}

	/** Presses the positive button of the alert dialog on screen. */
	protected static void dialogOk() {
		// Throws NullPointerException if no alert dialog has been shown.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, moving its clock on, until the condition holds or 20 s pass. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline uses the wall clock, since the looper's own clock jumps 100 ms every round.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			// Advancing the looper's clock lets delayed posts such as countdowns fire; the short
			// sleep gives worker threads time to run.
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
		// A hidden view hides its whole subtree too, so none of its texts are collected.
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

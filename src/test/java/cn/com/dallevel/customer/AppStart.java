package cn.com.dallevel.customer;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): runs the app from its launcher activity under the real UIApplication,
 * against the backend stand-in, logs in with the seeded account and prints each screen it reaches.
 */
public class AppStart extends AppTest {

	private static <T extends Activity> T show(Class<T> type, Intent intent) {
		// Focus is given as well because screens load only once their window has it.
		T activity = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		System.out.println("== " + type.getSimpleName() + ": " + texts(activity));
		return activity;
	}

	@Test
	public void run() throws Exception {
		System.out.println("backend stand-in at " + backend.url());
		show(StartPage_Activity.class, null);
		// Builds the login from the intent the start page fired, as the launcher flow would.
		LoginActivity login = show(LoginActivity.class, started(LoginActivity.class));
		type(login, R.id.tvwusername, "driver01");
		type(login, R.id.tvwuserpwd, "123456");
		System.out.println("-- log in as driver01");
		click(login, R.id.btnSubmit);
		show(MainTabActivity.class, started(MainTabActivity.class));
	}
}

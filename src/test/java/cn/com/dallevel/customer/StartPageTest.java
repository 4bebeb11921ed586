/*
 * Drives the splash activity under Robolectric and checks where it leads and what it records. On
 * first run a stored remembered user must reach the login page filled in, the push connection must
 * be up, and the event stored through the GreenDao helper must be FirstLaunch. A false isFirstIn
 * flag in the startconfig preferences changes that event to Launch.
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.com.dallevel.customer.db.DBHelper_GreenDao;
import cn.com.dallevel.customer.db.MobileInfo;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.utils.SPUtils;

import com.baidu.android.pushservice.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartPageTest extends AppTest {

	/** Launches the splash page and returns the intent it starts once its ring is full. */
	private Intent launch() throws Exception {
		Robolectric.buildActivity(StartPage_Activity.class).setup();
		// The next activity is not started during setup, so the test polls until Robolectric has
		// recorded one; getNextStartedActivity then takes it off the queue.
		waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return shadowOf(app()).getNextStartedActivity();
	}

	private List<String> launchEvents() throws Exception {
		// Events are written off the test thread, so the wait avoids reading an empty table;
		// toString of the id list gives the bracketed form compared against, e.g. [FirstLaunch].
		waitFor(() -> DBHelper_GreenDao.getInstance(app()).loadAllMobileInfo().size() > 0);
		List<String> events = new ArrayList<String>();
		for (MobileInfo m : DBHelper_GreenDao.getInstance(app()).loadAllMobileInfo())
			events.add(m.getEventId());
		return events;
	}

	@Test
	public void firstRunRecordsFirstLaunchAndOpensLoginFilledIn() throws Exception {
		UserInfo user = new UserInfo();
		user.setName("driver01");
		user.setPassword("secret1");
		user.setRemember(true);
		SPUtils.setUser(app(), user);

		Intent next = launch();
		assertTrue(PushManager.isConnected(app()));
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("[FirstLaunch]", launchEvents().toString());

		// Robolectric only records the started intent, so the login screen is built from it to see
		// which fields it fills from the stored user.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("driver01", ((EditText) login.findViewById(R.id.tvwusername)).getText().toString());
		assertEquals("secret1", ((EditText) login.findViewById(R.id.tvwuserpwd)).getText().toString());
		assertTrue(((CheckBox) login.findViewById(R.id.chkIsRememberPwd)).isChecked());
	}

	@Test
	public void laterRunRecordsLaunch() throws Exception {
		// commit writes the flag at once, so it is in place before the splash page reads it.
		app().getSharedPreferences("startconfig", 0).edit().putBoolean("isFirstIn", false).commit();
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
		assertEquals("[Launch]", launchEvents().toString());
	}
}

/*
 * Tests the device and behaviour log. Launch events and user presses and page views are kept in
 * two database tables. Opening the main tabs uploads them to the backend's "mobileInfo" and
 * "userBehavior" endpoints and deletes the uploaded rows locally. When both uploads fail, the rows
 * stay and no new upload is made within the following three seconds of looper time.
 */
package cn.com.dallevel.customer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.com.dallevel.customer.LoginActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.StartPage_Activity;
import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.db.MobileInfo;
import cn.com.dallevel.customer.db.UserBehavior;
import cn.com.dallevel.customer.users.User_AboutCBDTActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The device and behaviour log: kept in the database and uploaded when the main tabs open. */
public class DeviceLogTest extends AppTest {

	/**
	 * Joins both tables into one list of strings, with behaviour rows prefixed by their type so
	 * presses and pages can be told apart.
	 */
	private List<String> stored() {
		List<String> events = new ArrayList<String>();
		for (MobileInfo row : db().loadAllMobileInfo())
			events.add(row.getEventId());
		for (UserBehavior row : db().loadAllUserBehavior())
			events.add(row.getEventType() + " " + row.getEventId());
		return events;
	}

	/** The rows uploaded to an endpoint, each as "eventType eventId" (or the eventId alone). */
	private List<String> uploaded(String endpoint) {
		List<String> events = new ArrayList<String>();
		// Reads the uploads under the state's monitor; an endpoint with no uploads yields an empty
		// list.
		synchronized (backend.state) {
			List<JsonElement> rows = backend.state.uploads.get(endpoint);
			for (int i = 0; rows != null && i < rows.size(); i++) {
				JsonObject row = rows.get(i).getAsJsonObject();
				events.add((row.has("eventType") ? row.get("eventType").getAsString() + " " : "")
						+ row.get("eventId").getAsString());
			}
		}
		return events;
	}

	@Test
	public void launchPressAndPageAreStoredThenUploadedAndDeleted() throws Exception {
		logIn("driver01");
		// The start page moves on to login; its launch is logged as a device event.
		start(StartPage_Activity.class);
		started(LoginActivity.class);
		ActivityController<User_AboutCBDTActivity> about = Robolectric.buildActivity(User_AboutCBDTActivity.class)
				.setup();
		// Pressing back and destroying the about page log a press and a page event.
		click(about.get(), R.id.imgBack);
		about.destroy();
		waitFor(() -> stored().contains("FirstLaunch") && stored().contains("PRESS back_About_Main")
				&& stored().contains("PAGE Page_About_Main"));

		// Opening the main tabs starts the upload of the stored rows.
		main(false);
		waitFor(() -> uploaded("mobileInfo").contains("FirstLaunch")
				&& uploaded("userBehavior").contains("PRESS back_About_Main")
				&& uploaded("userBehavior").contains("PAGE Page_About_Main"));
		// Uploaded rows are deleted from the database once sent.
		waitFor(() -> !stored().contains("FirstLaunch") && !stored().contains("PRESS back_About_Main")
				&& !stored().contains("PAGE Page_About_Main"));
		// The rows carry the session and the device.
		JsonObject launch;
		synchronized (backend.state) {
			launch = backend.state.uploads.get("mobileInfo").get(0).getAsJsonObject();
		}
		// Each uploaded row carries the session token the backend issued and a non-empty OS
		// description.
		assertEquals(backend.state.sessions.keySet().iterator().next(), launch.get("token").getAsString());
		assertFalse(launch.get("clientOSAndVersion").getAsString().isEmpty());
	}

	@Test
	public void aFailedUploadKeepsTheRowsAndIsNotResentAtOnce() throws Exception {
		AtomicInteger calls = new AtomicInteger();
		// Both endpoints count each call and then throw, so every upload fails.
		backend.handlers.put("mobileInfo", call -> { calls.incrementAndGet(); throw new IllegalStateException(); });
		backend.handlers.put("userBehavior", call -> { calls.incrementAndGet(); throw new IllegalStateException(); });
		((UIApplication) app()).SaveMobiledata("FirstLaunch");
		waitFor(() -> stored().contains("FirstLaunch"));
		logIn("driver01");
		main(false);
		// One call to each endpoint gives 2.
		waitFor(() -> calls.get() == 2);
		// Thirty rounds of 100 ms looper time, with short real sleeps for the background work,
		// show no second upload, and the failed row is still stored.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
		assertEquals(2, calls.get());
		assertTrue(stored().contains("FirstLaunch"));
	}
}

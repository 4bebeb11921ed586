package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.dallevel.customer.users.DigitalAuth_MainActivity;
import cn.com.dallevel.customer.users.User_MainActivity;
import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An expired session and logging out both lead back to the login page. */
public class SessionTest extends AppTest {

	private void assertLoggedOut() throws Exception {
		started(LoginActivity.class);
		assertEquals(0L, SPUtils.getUser(app()).getId());
	}

	@Test
	public void anExpiredSessionOnARequestReturnsToLogin() throws Exception {
		logIn("driver01");
		DigitalAuth_MainActivity auth = start(DigitalAuth_MainActivity.class);
		backend.expireSessions();
		type(auth, R.id.edtdigitalcode, "2015060112");
		click(auth, R.id.btnSubmit);

		assertLoggedOut();
		assertTrue(auth.isFinishing());
		assertTrue(backend.state.account("driver01").parkingOrders.isEmpty());
	}

	@Test
	public void anExpiredSessionOnALoadReturnsToLogin() throws Exception {
		logIn("driver01");
		backend.expireSessions();
		User_MainActivity profile = start(User_MainActivity.class);

		assertLoggedOut();
		assertTrue(profile.isFinishing());
	}

	@Test
	public void logOutInTheUserCentreReturnsToLogin() throws Exception {
		logIn("driver01");
		Intent intent = new Intent(app(), MainTabActivity.class).putExtra("tag", false);
		MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
		click(main, R.id.radio3);
		click(main, R.id.btnExitLogin);

		assertLoggedOut();
		assertTrue(main.isFinishing());
	}
}

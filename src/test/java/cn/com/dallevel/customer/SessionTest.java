/*
 * Checks that an expired session sends the user back to login, both when a request is submitted
 * and when a screen loads its data. In each case the login page must be started, the stored user
 * reset to id 0 and the current screen finished.
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dallevel.customer.users.DigitalAuth_MainActivity;
import cn.com.dallevel.customer.users.User_MainActivity;
import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;

/** An expired session leads back to the login page. */
public class SessionTest extends AppTest {

	private void assertLoggedOut() throws Exception {
		started(LoginActivity.class);
		assertEquals(0L, SPUtils.getUser(app()).getId());
	}

	@Test
	public void anExpiredSessionOnARequestReturnsToLogin() throws Exception {
		logIn("driver01");
		DigitalAuth_MainActivity auth = start(DigitalAuth_MainActivity.class);
		// Sessions expire after the screen is started but before the submit, so the submit is the
		// first call to meet the expired session; no parking order may be created for it.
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
}

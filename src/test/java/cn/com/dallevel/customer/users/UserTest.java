/*
 * Tests the profile page and the password change page. The backend keeps passwords as MD5 hashes,
 * so each test compares the stored hash to see whether the password changed. A good change logs
 * the user out, opens the login page and lets the new password log in. Bad format, a mismatched
 * confirmation or a wrong old password each show their own warning and leave the hash alone.
 */
package cn.com.dallevel.customer.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.LoginActivity;
import cn.com.dallevel.customer.MainTabActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.MD5Helper;
import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The profile page and changing the password. */
public class UserTest extends AppTest {
	/**
	 * The seeded password's hash, used to show a refused change left the password as it was.
	 */
	private static final String OLD = MD5Helper.stringToMD5("123456");


	/**
	 * Fills old, new and confirmation and submits without waiting; the tests wait for whatever
	 * follows.
	 */
	private User_UpdPwdActivity changePassword(String old, String now, String again) {
		logIn("driver01");
		User_UpdPwdActivity page = start(User_UpdPwdActivity.class);
		type(page, R.id.edtOldPwd, old);
		type(page, R.id.edtNewPwd, now);
		type(page, R.id.edtOncePwd, again);
		click(page, R.id.btnSubmit);
		return page;
	}

	@Test
	public void showsTheNameAndMobile() throws Exception {
		logIn("driver01");
		User_MainActivity profile = start(User_MainActivity.class);
		waitFor(() -> "13800138000".equals(text(profile, R.id.edtphone)));
		assertEquals("driver01", text(profile, R.id.edtname));
	}

	@Test
	public void changesThePasswordLogsOutAndTheNewOneLogsIn() throws Exception {
		User_UpdPwdActivity page = changePassword("123456", "abcdef1", "abcdef1");
		Intent next = started(LoginActivity.class);
		assertEquals("修改成功", toast());
		assertTrue(page.isFinishing());
		// A stored user id of 0 shows the change logged the user out.
		assertEquals(0L, SPUtils.getUser(app()).getId());
		assertEquals(MD5Helper.stringToMD5("abcdef1"), backend.state.account("driver01").password);

		// The login page built from the started intent accepts the new password and opens the main
		// tabs.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		type(login, R.id.tvwuserpwd, "abcdef1");
		click(login, R.id.btnSubmit);
		assertNotNull(started(MainTabActivity.class));
	}

	@Test
	public void aBadFormatShowsItsWarning() {
		// "abc" fails only the format check, so only that warning shows.
		User_UpdPwdActivity page = changePassword("123456", "abc", "abc");
		assertTrue(shown(page, R.id.tvwFormatWarning));
		assertFalse(shown(page, R.id.tvwsyncWarning));
		assertEquals(OLD, backend.state.account("driver01").password);
	}

	@Test
	public void aMismatchedConfirmationShowsItsWarning() {
		// Well-formed passwords that differ show only the mismatch warning.
		User_UpdPwdActivity page = changePassword("123456", "abcdef1", "abcdef2");
		assertTrue(shown(page, R.id.tvwsyncWarning));
		assertFalse(shown(page, R.id.tvwFormatWarning));
		assertEquals(OLD, backend.state.account("driver01").password);
	}

	@Test
	public void aWrongOldPasswordShowsItsWarning() throws Exception {
		// A wrong old password passes the page's checks and is refused by the backend, so the
		// warning is awaited and the page stays open.
		User_UpdPwdActivity page = changePassword("000000", "abcdef1", "abcdef1");
		waitFor(() -> shown(page, R.id.tvwOldWarning));
		assertEquals("修改失败", toast());
		assertFalse(page.isFinishing());
		assertEquals(OLD, backend.state.account("driver01").password);
	}
}

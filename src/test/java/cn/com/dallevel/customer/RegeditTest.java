/*
 * Tests the registration screen against the test backend. fill() requests an SMS code for MOBILE,
 * reads it from smsCodes and types matching passwords. A complete form creates an activated
 * account, finishes the form and an earlier login screen, stores the name and opens a login
 * prefilled with it. A form with every field bad shows every warning and adds no account, and a
 * taken name is refused with the server's message.
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.Account;

import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegeditTest extends AppTest {
	private static final String MOBILE = "13700137000";

	/** Fills the form with a new mobile and the code texted to it. */
	private RegeditActivity fill(String name) throws Exception {
		// Every test uses the same MOBILE, which is new to the backend.
		RegeditActivity regedit = start(RegeditActivity.class);
		type(regedit, R.id.edtUsername, name);
		type(regedit, R.id.edtMobile, MOBILE);
		click(regedit, R.id.btnGetVerity);
		// The code request is asynchronous; the code can only be read from smsCodes once the toast
		// confirms it was sent.
		waitFor(() -> "验证码已经发送，请稍后...".equals(toast()));
		type(regedit, R.id.edtVierty, backend.state.smsCodes.get(MOBILE));
		type(regedit, R.id.edtPwd, "secret1");
		type(regedit, R.id.edtOncePwd, "secret1");
		return regedit;
	}

	@Test
	public void registersAndShowsTheLoginPageWithTheName() throws Exception {
		// An open login screen is started first so the test can check that registering finishes it
		// too.
		LoginActivity oldLogin = start(LoginActivity.class);
		RegeditActivity regedit = fill("driver03");
		click(regedit, R.id.btnSubmit);

		Intent next = started(LoginActivity.class);
		assertTrue(regedit.isFinishing());
		assertTrue(oldLogin.isFinishing());
		Account account = backend.state.account("driver03");
		assertEquals(MOBILE, account.mobile);
		assertEquals("AC", account.accountStatus);
		assertEquals("driver03", SPUtils.getUser(app()).getName());
		// The login is built from the intent that was actually started, showing the name is handed
		// over through it.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
		assertEquals("driver03", ((EditText) login.findViewById(R.id.tvwusername)).getText().toString());
	}

	@Test
	public void eachBadFieldShowsItsWarning() {
		RegeditActivity regedit = start(RegeditActivity.class);
		// Each value is picked to break its own field: a mobile starting with 2, a code never
		// requested, and passwords that differ.
		type(regedit, R.id.edtUsername, "abc");
		type(regedit, R.id.edtMobile, "23700137000");
		type(regedit, R.id.edtVierty, "1234");
		type(regedit, R.id.edtPwd, "12345");
		type(regedit, R.id.edtOncePwd, "123456");
		click(regedit, R.id.btnSubmit);

		assertTrue(shown(regedit, R.id.tvwUsernameWarning));
		assertTrue(shown(regedit, R.id.tvwMobileWarning));
		assertTrue(shown(regedit, R.id.tvwVerityWarning));
		assertTrue(shown(regedit, R.id.tvwPwdWarning));
		assertTrue(shown(regedit, R.id.tvwOncePwdWarning));
		// Still only the two accounts the backend starts with, so the bad form sent no
		// registration.
		assertEquals(2, backend.state.accounts.size());
	}

	@Test
	public void aNameAlreadyTakenIsRefused() throws Exception {
		RegeditActivity regedit = fill("driver01");
		click(regedit, R.id.btnSubmit);

		// The refusal comes from the server, so the dialog is awaited.
		waitFor(() -> "该用户名已被注册".equals(dialog()));
		assertFalse(regedit.isFinishing());
		// No account was bound to MOBILE, so the failed registration left nothing behind.
		assertNull(backend.state.accountByMobile(MOBILE));
	}
}

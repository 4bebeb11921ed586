/*
 * Tests the activation screen against the test backend. A logged-in, not-yet-activated account
 * asks for an SMS code, and the test reads the code the backend recorded in smsCodes for MOBILE
 * and submits it. The cases cover success, a malformed mobile, a wrong code and a code typed
 * against another mobile; after each failure the account stays at "UN".
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import backend.Account;

import org.junit.Test;

public class ActivateTest extends AppTest {
	private static final String MOBILE = "13900139000";

	/** The not-yet-activated driver02, logged in, asks for a code for MOBILE. */
	private ActivateActivity sendCode() throws Exception {
		logIn("driver02");
		ActivateActivity activate = start(ActivateActivity.class);
		type(activate, R.id.edtMobile, MOBILE);
		click(activate, R.id.btnGetVerity);
		// The code request finishes asynchronously, so the toast is waited for rather than
		// asserted right after the click.
		waitFor(() -> "验证码已经发送，请稍后...".equals(toast()));
		return activate;
	}

	@Test
	public void activatesWithTheTextedCode() throws Exception {
		ActivateActivity activate = sendCode();
		// The countdown label shows the button has switched to its timer state after the code was
		// sent.
		assertTrue(((Button) activate.findViewById(R.id.btnGetVerity)).getText().toString().endsWith("秒后重新获取"));
		type(activate, R.id.edtVierty, backend.state.smsCodes.get(MOBILE));
		click(activate, R.id.btnSubmit);
		waitFor(() -> "激活成功".equals(dialog()));
		dialogOk();

		assertNotNull(started(MainTabActivity.class));
		assertTrue(activate.isFinishing());
		Account account = backend.state.account("driver02");
		assertEquals("AC", account.accountStatus);
		assertEquals(MOBILE, account.mobile);
	}

	@Test
	public void aBadMobileIsRefused() {
		logIn("driver02");
		ActivateActivity activate = start(ActivateActivity.class);
		// Ten digits, one short of the eleven in MOBILE; the dialog is checked without waiting and
		// the button keeps its first label, so no countdown began.
		type(activate, R.id.edtMobile, "1390013900");
		click(activate, R.id.btnGetVerity);
		assertEquals("请正确填写朋友手机号", dialog());
		assertEquals("获取验证码", ((Button) activate.findViewById(R.id.btnGetVerity)).getText().toString());
	}

	@Test
	public void aWrongCodeGetsTheServersFailure() throws Exception {
		ActivateActivity activate = sendCode();
		String code = backend.state.smsCodes.get(MOBILE);
		// Picks whichever of "1111" and "2222" differs from the real code, so the typed code is
		// wrong whatever the backend generated.
		type(activate, R.id.edtVierty, code.equals("1111") ? "2222" : "1111");
		click(activate, R.id.btnSubmit);
		waitFor(() -> "验证码错误".equals(dialog()));
		assertEquals("UN", backend.state.account("driver02").accountStatus);
		assertFalse(activate.isFinishing());
	}

	@Test
	public void aCodeForAnotherMobileIsRefused() throws Exception {
		ActivateActivity activate = sendCode();
		// The mobile is changed after the code was sent for MOBILE, so the typed code matches no
		// request for this number.
		type(activate, R.id.edtMobile, "13900139001");
		type(activate, R.id.edtVierty, backend.state.smsCodes.get(MOBILE));
		click(activate, R.id.btnSubmit);
		assertEquals("该手机号未获取验证码", toast());
		assertEquals("UN", backend.state.account("driver02").accountStatus);
	}
}

/*
 * Tests the login screen against the test backend. A successful login stores the user's ids,
 * session token, MD5 password and remember flag and opens the main tabs with the update check
 * requested. An empty field, a wrong password and a not-yet-activated account each stop short of
 * the tabs.
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import cn.com.dallevel.customer.common.MD5Helper;
import cn.com.dallevel.customer.entities.UserInfo;
import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;

public class LoginTest extends AppTest {

	private LoginActivity logInAs(String name, String password) {
		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.tvwusername, name);
		type(login, R.id.tvwuserpwd, password);
		return login;
	}

	@Test
	public void logsInAndOpensTheMainTabs() throws Exception {
		LoginActivity login = logInAs("driver01", "123456");
		((CheckBox) login.findViewById(R.id.chkIsRememberPwd)).setChecked(true);
		click(login, R.id.btnSubmit);

		// A true "tag" extra is what main(true) passes, so the tabs will run the version check.
		assertTrue(started(MainTabActivity.class).getBooleanExtra("tag", false));
		assertTrue(login.isFinishing());
		UserInfo user = SPUtils.getUser(app());
		assertEquals(1L, user.getId());
		assertEquals(1001L, user.getaId());
		// assertSame proves the stored token is the very session the backend opened for this
		// account.
		assertSame(backend.state.account("driver01"), backend.state.sessions.get(user.getToken()));
		// Only the MD5 of the typed password is stored, never the plain text.
		assertEquals(MD5Helper.stringToMD5("123456"), user.getPassword());
		assertTrue(user.isRemember());
		assertTrue(user.getSn() > 0);
		// The remembered password, kept only as its md5, logs in again.
		click(start(LoginActivity.class), R.id.btnSubmit);
		assertNotNull(started(MainTabActivity.class));
	}

	@Test
	public void anEmptyFieldAsksToCompleteTheForm() {
		// Empty password with a filled name; the check happens before any request.
		LoginActivity login = logInAs("driver01", "");
		click(login, R.id.btnSubmit);
		// Read without waiting; the empty session map shows no login reached the backend.
		assertEquals("请完善登录信息", dialog());
		assertTrue(backend.state.sessions.isEmpty());
	}

	@Test
	public void aWrongPasswordShowsTheServersReasonAndClearsTheStoredOne() throws Exception {
		UserInfo saved = new UserInfo();
		saved.setName("driver01");
		// A remembered password is stored first so the test can show that a failed login
		// overwrites it with "".
		saved.setPassword("oldpass");
		saved.setRemember(true);
		SPUtils.setUser(app(), saved);
		LoginActivity login = logInAs("driver01", "654321");
		click(login, R.id.btnSubmit);

		// The server's own failure text is shown, so the reply must be awaited.
		waitFor(() -> "用户名或者密码错误".equals(dialog()));
		assertEquals("", SPUtils.getUser(app()).getPassword());
		// The submit button is enabled again after the failure, letting the user retry.
		assertTrue(login.findViewById(R.id.btnSubmit).isEnabled());
		assertFalse(login.isFinishing());
	}

	@Test
	public void aNotYetActivatedAccountOpensActivation() throws Exception {
		LoginActivity login = logInAs("driver02", "123456");
		click(login, R.id.btnSubmit);

		// Activation opens instead of the tabs, the login screen stays open, and no error dialog
		// is shown.
		assertNotNull(started(ActivateActivity.class));
		assertFalse(login.isFinishing());
		assertNull(dialog());
	}
}

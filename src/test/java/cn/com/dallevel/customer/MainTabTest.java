/*
 * Tests MainTabActivity after logIn. Each radio tab swaps its fragment into the content area, and
 * logging out and back in shows the tabs again. The badge counts unread messages, two quick back
 * presses leave the app, the home page greets and links to services, and each user centre row
 * opens its screen. page() checks that exactly one fragment view sits in the content area, so a
 * switch that leaves an old page behind fails.
 */
package cn.com.dallevel.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import cn.com.dallevel.customer.db.MobileInfo;
import cn.com.dallevel.customer.db.MsgInfo;
import cn.com.dallevel.customer.fragment.FirstPage_Fragment;
import cn.com.dallevel.customer.fragment.Message_Fragment;
import cn.com.dallevel.customer.fragment.OpenDoor_Fragment;
import cn.com.dallevel.customer.fragment.Usercenter_Fragment;
import cn.com.dallevel.customer.order.PackageActivity;
import cn.com.dallevel.customer.server.Wash_MainActivity;
import cn.com.dallevel.customer.users.Account_MainActivity;
import cn.com.dallevel.customer.users.Car_MainActivity;
import cn.com.dallevel.customer.users.DigitalAuth_MainActivity;
import cn.com.dallevel.customer.users.Garage_MainActivity;
import cn.com.dallevel.customer.users.Monthly_MainActivity;
import cn.com.dallevel.customer.users.Order_MainActivity;
import cn.com.dallevel.customer.users.User_AboutCBDTActivity;
import cn.com.dallevel.customer.users.User_MainActivity;
import cn.com.dallevel.customer.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The main tabs, the home page and the user centre. */
public class MainTabTest extends AppTest {

	/** The page shown in the content area; it must be the area's only view. */
	private static Fragment page(MainTabActivity main) {
		// The fragment that the manager holds for the content container.
		Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.content);
		ViewGroup content = (ViewGroup) main.findViewById(R.id.content);
		// A leftover view from an earlier tab or an earlier activity would make this count 2 or
		// more.
		assertEquals(1, content.getChildCount());
		// The one child must be this fragment's own view, not a stale one.
		assertSame(page.getView(), content.getChildAt(0));
		return page;
	}

	private static void back(MainTabActivity main) {
		// Only ACTION_DOWN is sent; idle() then runs what it posts, such as the toast.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachTabShowsItsPage() throws Exception {
		logIn("driver01");
		MainTabActivity main = main(false);
		assertTrue(page(main) instanceof FirstPage_Fragment);
		click(main, R.id.radio1);
		assertTrue(page(main) instanceof OpenDoor_Fragment);
		// The door page loads its villages asynchronously and ends with a dialog; waiting for it
		// lets that load finish before the next tab.
		waitFor(() -> dialog() != null); // its villages are loaded
		click(main, R.id.radio2);
		assertTrue(page(main) instanceof Message_Fragment);
		click(main, R.id.radio3);
		assertTrue(page(main) instanceof Usercenter_Fragment);
		click(main, R.id.radio);
		assertTrue(page(main) instanceof FirstPage_Fragment);
	}

	@Test
	public void theTabsShowAgainAfterLoggingOutAndIn() throws Exception {
		logIn("driver01");
		MainTabActivity first = main(false);
		click(first, R.id.radio3);
		// The exit button lives on the user centre tab, hence radio3 first.
		click(first, R.id.btnExitLogin);
		started(LoginActivity.class);
		// After logout the stored user reads id 0.
		assertEquals(0L, SPUtils.getUser(app()).getId());
		assertTrue(first.isFinishing());

		logIn("driver01");
		// A second activity in the same test must again show exactly one home page.
		assertTrue(page(main(false)) instanceof FirstPage_Fragment);
	}

	@Test
	public void theBadgeCountsUnreadMessagesAndClearsOnTheMessageTab() {
		logIn("driver01");
		// Entries 1 and 3 are saved with false and entry 2 with true, and the badge reads "2", so
		// false marks a message unread.
		db().saveSession(new MsgInfo(1L, "欢迎使用", "您的车位已绑定成功。", "2015-06-01 09:00:00", false));
		db().saveSession(new MsgInfo(2L, "缴费成功", "您已缴纳6月停车费。", "2015-06-02 09:00:00", true));
		db().saveSession(new MsgInfo(3L, "月租到期", "您的车位月租即将到期。", "2015-06-25 09:00:00", false));
		MainTabActivity main = main(false);
		assertTrue(shown(main, R.id.tv1));
		assertEquals("2", text(main, R.id.tv1));

		click(main, R.id.radio2);
		// Opening the message tab both hides the badge and resets its text to "0".
		assertFalse(shown(main, R.id.tv1));
		assertEquals("0", text(main, R.id.tv1));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeavesTheApp() throws Exception {
		logIn("driver01");
		MainTabActivity main = main(false);
		back(main);
		// The first back only warns; nothing finishes and no process is killed.
		assertEquals("再按一次退出！", toast());
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		back(main);
		// idle() runs only due tasks without moving the clock, so the second press lands within
		// the two-second window.
		assertTrue(main.isFinishing());
		// Robolectric's Process.killProcess only records the kill.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// The "Exit" event row is written to the database off the main thread, so the test polls
		// for it.
		waitFor(() -> {
			for (MobileInfo row : db().loadAllMobileInfo())
				if ("Exit".equals(row.getEventId()))
					return true;
			return false;
		});
	}

	@Test
	public void homeGreetsTheUserAndOpensItsServices() throws Exception {
		logIn("driver01");
		MainTabActivity main = main(false);
		// The greeting is built from the stored user name.
		assertEquals("driver01 童鞋，欢迎来到您的私人车库", text(main, R.id.tvwwelcome));
		// The 2:1 logo is half the screen wide and keeps its proportions.
		ViewGroup.LayoutParams logo = main.findViewById(R.id.imglogo).getLayoutParams();
		// For a 480-pixel-wide window the logo is 240 × 120, half the width and a 2:1 ratio.
		assertEquals(main.getWindowWidth() / 2, logo.width);
		assertEquals(main.getWindowWidth() / 4, logo.height);

		// Each started() consumes pending intents up to the matching one, so later checks see only
		// new starts.
		click(main, R.id.imgGarage);
		started(Garage_MainActivity.class);
		click(main, R.id.imgWash);
		started(Wash_MainActivity.class);
		click(main, R.id.imgSMWB);
		started(PackageActivity.class);
		click(main, R.id.imgDKJY);
		// The fourth service is not offered, so a dialog shows instead of a new screen.
		assertEquals("本小区暂不提供该服务，敬请期待", dialog());
	}

	@Test
	public void eachUserCentreRowOpensItsScreen() throws Exception {
		logIn("driver01");
		MainTabActivity main = main(false);
		click(main, R.id.radio3);
		// Parallel arrays: rows[i] must open screens[i], so both keep the same order and length.
		int[] rows = { R.id.layoutuserinfo, R.id.layoutMyOrder, R.id.layoutMyCarSetting, R.id.layoutMonthlyServer,
				R.id.layoutMyAccount, R.id.layoutAuth, R.id.layoutAboutCBDT };
		Class<?>[] screens = { User_MainActivity.class, Order_MainActivity.class, Car_MainActivity.class,
				Monthly_MainActivity.class, Account_MainActivity.class, DigitalAuth_MainActivity.class,
				User_AboutCBDTActivity.class };
		for (int i = 0; i < rows.length; i++) {
			click(main, rows[i]);
			// Takes the oldest pending start; a click that started nothing or two screens would
			// shift every later comparison.
			assertEquals(screens[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		}
	}
}

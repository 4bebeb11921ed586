/*
 * Checks the account page as driver01: the auto-deduct switch as shown and as changed on the
 * server, and recharges that create a pay record and open payment. open() waits until the balance
 * text reads 500.00, so the page has its account data before a test acts on it. Backend accounts
 * are read and set through backend.state.account.
 */
package cn.com.dallevel.customer.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import backend.Account;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.order.Pay_MainActivity;
import cn.com.dallevel.customer.utils.SPUtils;
import cn.com.dallevel.customer.views.NumberSelector;
import cn.com.dallevel.customer.views.WiperSwitch;

import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;

import java.lang.reflect.Field;

import org.junit.Test;

/** The account page: balance, auto-deduct and recharge. */
public class AccountTest extends AppTest {

	/** The driver01 account page, once it shows the balance, 500.00. */
	private Account_MainActivity open() throws Exception {
		logIn("driver01");
		Account_MainActivity page = start(Account_MainActivity.class);
		waitFor(() -> "500.00".equals(((TextView) page.findViewById(R.id.tvwHasMoney)).getText().toString()));
		return page;
	}

	/**
	 * Reads the private nowStatus field by reflection to learn whether the switch is on.
	 */
	private static boolean isOn(WiperSwitch view) throws Exception {
		Field f = WiperSwitch.class.getDeclaredField("nowStatus");
		f.setAccessible(true);
		return f.getBoolean(view);
	}

	@Test
	public void showsTheBalanceAndTheAutoDeductSetting() throws Exception {
		// Set before the page opens, so the loaded account shows the switch on.
		backend.state.account("driver01").autoDeduct = true;
		Account_MainActivity page = open();
		assertTrue(isOn((WiperSwitch) page.findViewById(R.id.switchSetting)));
	}

	@Test
	public void turningTheSwitchOnChangesItOnTheServer() throws Exception {
		Account_MainActivity page = open();
		WiperSwitch view = (WiperSwitch) page.findViewById(R.id.switchSetting);
		// A press at x 1 followed by a release at x 47 slides the switch across; the result is
		// checked on the server and in the saved user.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 47, 1, 0));

		waitFor(() -> "已打开自动扣费".equals(dialog()));
		assertTrue(backend.state.account("driver01").autoDeduct);
		// The new setting is also kept in the locally saved user.
		assertTrue(SPUtils.getUser(app()).isAutoPay());
	}

	@Test
	public void aRechargeCreatesAnOrderAndOpensPayment() throws Exception {
		Account_MainActivity page = open();
		type(page, R.id.edtnumber, "300");
		click(page, R.id.btnSubmit);

		Intent pay = started(Pay_MainActivity.class);
		Account account = backend.state.account("driver01");
		// A recharge of 300 adds exactly one pay record, of type RECHARGE, and payment opens on
		// page 3 for that record's order id.
		assertEquals(1, account.payRecords.size());
		AccountPayRecord record = account.payRecords.get(0);
		assertEquals(300, record.getPayMoney().intValue());
		assertEquals(AccountPayRecord.PayType.RECHARGE, record.getPayType());
		assertEquals(3, pay.getIntExtra("page", 0));
		assertEquals(record.getOrderId(), pay.getStringExtra("orderId"));
	}

	@Test
	public void aRechargeBeforeTheBalanceLoadedStillOpensPayment() throws Exception {
		// With the accountInfo handler removed the balance never loads, so the recharge has to
		// work without it.
		backend.handlers.remove("accountInfo");
		logIn("driver01");
		Account_MainActivity page = start(Account_MainActivity.class);
		type(page, R.id.edtnumber, "300");
		click(page, R.id.btnSubmit);
		started(Pay_MainActivity.class);
	}

	@Test
	public void aRechargeOutsideHundredToFiveThousandIsRefused() throws Exception {
		Account_MainActivity page = open();
		// The selector itself keeps typed amounts within 100..5000; widen it to reach the page's check.
		NumberSelector amount = (NumberSelector) page.findViewById(R.id.nsMonthlyCount);
		amount.setMinValue(0);
		amount.setMaxValue(10000);
		// 50 is under the minimum of 100 and 6000 is over the maximum of 5000; neither may create
		// a pay record.
		type(page, R.id.edtnumber, "50");
		click(page, R.id.btnSubmit);
		assertEquals("充值金额最低为¥100", toast());
		type(page, R.id.edtnumber, "6000");
		click(page, R.id.btnSubmit);
		assertEquals("充值金额最高为¥5000", toast());
		assertTrue(backend.state.account("driver01").payRecords.isEmpty());
	}
}

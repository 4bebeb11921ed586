/*
 * Opens the payment screen for a seeded wash order and an insurance order as driver01, and checks
 * each way of paying against the state the backend records. pay() waits until the screen shows
 * both the amount and the balance, so clicks never act on a half-loaded page. wash() finds the
 * wash order in the backend's list by its id. Alipay and WeChat results are set through the
 * ForTest setters on PayTask and WXAPIFactory before the screen opens, and backend fields are
 * edited while holding the lock on backend.state.
 */
package cn.com.dallevel.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Paying an order: from the balance, by Alipay and by WeChat (stand-ins answer unpaid unless a test says otherwise). */
public class PayTest extends OrderScreenTest {
	/**
	 * Id of the seeded wash order, opened with page 1; the insurance order is opened with page 7.
	 */
	private static final String WASH = "CT201506141900000001";

	/** The payment screen of an order, once it shows the amount and the balance. */
	private Pay_MainActivity pay(int page, String orderId, String amount, String balance) throws Exception {
		logIn("driver01");
		Pay_MainActivity screen = open(Pay_MainActivity.class, page, orderId).get();
		waitForText(screen, R.id.tvwMoney, amount);
		waitForText(screen, R.id.tvwBalance, balance);
		return screen;
	}

	private ServiceOrderDTO wash() {
		// Returns null when no order has the id, so the status asserts would then fail with a
		// NullPointerException.
		for (ServiceOrderDTO o : driver().serviceOrders)
			if (o.getOrderId().equals(WASH))
				return o;
		return null;
	}

	@Test
	public void theBalanceThatCoversTheAmountPaysTheOrder() throws Exception {
		Pay_MainActivity screen = pay(7, "DT201506120001", "450.00", "500.00");
		// A balance of 500 covers the 450, so ticking it hides the pay types and shows the submit
		// button instead.
		click(screen, R.id.chkUseBalance);
		assertTrue(shown(screen, R.id.btnSubmit));
		assertFalse(shown(screen, R.id.layoutPayType));
		click(screen, R.id.btnSubmit);

		Intent success = started(Booking_SuccessActivity.class);
		assertEquals(7, success.getIntExtra("page", -1));
		assertEquals("DT201506120001", success.getStringExtra("orderId"));
		assertTrue(screen.isFinishing());
		InsurDao insurance = driver().insurances.get(0);
		assertEquals(OrderStatus.SERVICE_FINISHED.name(), insurance.getInsurStatus());
		// 500 minus 450 leaves 50; compareTo ignores scale, so 50 and 50.00 count as equal.
		assertEquals(0, new BigDecimal(50).compareTo(driver().balance));
		AccountPayRecord record = driver().payRecords.get(0);
		assertEquals(AccountPayRecord.PayType.CONSUME, record.getPayType());
		assertEquals("account", record.getPayWay());
		assertEquals(0, new BigDecimal(450).compareTo(record.getPayMoney()));
	}

	@Test
	public void alipayAndWeChatAnswerUnpaidByDefault() throws Exception {
		Pay_MainActivity screen = pay(1, WASH, "25.00", "500.00");
		// With the balance unticked, the submit button stays hidden and only the Alipay and WeChat
		// icons can pay.
		assertFalse(shown(screen, R.id.btnSubmit));
		click(screen, R.id.imgalipay);
		waitFor(() -> "支付失败".equals(toast()));
		click(screen, R.id.imgweixin);
		waitFor(() -> "当前设备未安装微信支付".equals(toast()));

		// Neither failed attempt may start another screen, change the order status or touch the
		// balance.
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertEquals(OrderStatus.NO_PAY, wash().getOrderStatus());
		assertEquals(0, new BigDecimal(500).compareTo(driver().balance));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void alipayPaysWhatTheTickedBalanceDoesNotCover() throws Exception {
		synchronized (backend.state) {
			driver().balance = new BigDecimal("10.00");
		}
		// Makes the Alipay call report the status that the screen treats as paid, as the success
		// toast below confirms.
		PayTask.setResultStatusForTest("9000");
		// A balance of 10 covers only part of the 25, so after ticking it the pay types stay shown
		// and Alipay pays the rest.
		Pay_MainActivity screen = pay(1, WASH, "25.00", "10.00");
		click(screen, R.id.chkUseBalance);
		assertFalse(shown(screen, R.id.btnSubmit));
		assertTrue(shown(screen, R.id.layoutPayType));
		click(screen, R.id.imgalipay);

		started(Booking_SuccessActivity.class);
		assertEquals("支付成功", toast());
		assertEquals(OrderStatus.WAIT_SERVICE, wash().getOrderStatus());
		assertEquals(0, BigDecimal.ZERO.compareTo(driver().balance));
		// The 10 taken from the balance is recorded as the first pay record, and the balance drops
		// to zero.
		assertEquals(0, BigDecimal.TEN.compareTo(driver().payRecords.get(0).getPayMoney()));
	}

	@Test
	public void aTickedEmptyBalanceStillLeadsToTheSuccessPageAfterAlipay() throws Exception {
		synchronized (backend.state) {
			// Even a ticked balance of zero has to lead to the success screen; only that screen's
			// start is checked.
			driver().balance = BigDecimal.ZERO;
		}
		PayTask.setResultStatusForTest("9000");
		Pay_MainActivity screen = pay(1, WASH, "25.00", "0.00");
		click(screen, R.id.chkUseBalance);
		click(screen, R.id.imgalipay);
		started(Booking_SuccessActivity.class);
	}

	@Test
	public void aWeChatPaymentShowsTheSuccessPageWhichClosesWeChatsPage() throws Exception {
		// Makes WeChat count as installed and its payment return 0, which the screen answers with
		// the success toast.
		WXAPIFactory.setInstalledForTest(true);
		WXAPIFactory.setPayResultForTest(0);
		Pay_MainActivity screen = pay(1, WASH, "25.00", "500.00");
		click(screen, R.id.imgweixin);
		// Building WXPayEntryActivity from the intent that the payment screen started runs its
		// result handling.
		WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class,
				started(WXPayEntryActivity.class)).setup().get();

		Intent success = started(Booking_SuccessActivity.class);
		assertEquals("支付成功", toast());
		assertTrue(screen.isFinishing());
		// The WeChat page stays open until the success page's button is pressed, which then
		// finishes both pages.
		assertFalse(weChat.isFinishing());
		Booking_SuccessActivity done = follow(Booking_SuccessActivity.class, success);
		waitForText(done, R.id.tvworderInfo, "订单号：" + WASH + " | ¥25.00");
		click(done, R.id.btnSubmit);
		assertTrue(done.isFinishing());
		assertTrue(weChat.isFinishing());
	}

	@Test
	public void aCancelledWeChatPaymentStaysOnThePaymentPage() throws Exception {
		WXAPIFactory.setInstalledForTest(true);
		// Result -2 leads to the cancel toast, the WeChat page closing and the order staying
		// unpaid.
		WXAPIFactory.setPayResultForTest(-2);
		Pay_MainActivity screen = pay(1, WASH, "25.00", "500.00");
		click(screen, R.id.imgweixin);
		WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class,
				started(WXPayEntryActivity.class)).setup().get();

		assertEquals("取消支付", toast());
		assertTrue(weChat.isFinishing());
		assertFalse(screen.isFinishing());
		assertEquals(OrderStatus.NO_PAY, wash().getOrderStatus());
	}
}

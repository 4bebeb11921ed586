/*
 * Opens the payment result screen for package order ET201506010001 on page 6, waits for the loaded
 * number and amount, checks the result message, and expects OK to finish the screen.
 */
package cn.com.dallevel.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.dallevel.customer.R;

import org.junit.Test;

/** The page shown after a payment. */
public class BookingSuccessTest extends OrderScreenTest {

	@Test
	public void showsTheOrderNumberAndAmountAndOkClosesIt() throws Exception {
		logIn("driver01");
		Booking_SuccessActivity screen = open(Booking_SuccessActivity.class, 6, "ET201506010001").get();
		waitForText(screen, R.id.tvworderInfo, "订单号：ET201506010001 | ¥100.00");
		assertEquals("您购买汽车服务套餐成功", text(screen, R.id.tvwPayResult));
		click(screen, R.id.btnSubmit);
		assertTrue(screen.isFinishing());
	}
}

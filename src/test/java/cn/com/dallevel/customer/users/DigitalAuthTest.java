/*
 * Tests the offline pay code page. A ten-digit code the backend knows becomes a new parking order,
 * the details page opens, and the code page closes. A wrong-length code is refused on the page,
 * and an unknown code brings the backend's warning; neither creates an order.
 */
package cn.com.dallevel.customer.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.order.Order_DetailsActivity;

import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The offline pay code page. */
public class DigitalAuthTest extends AppTest {

	/**
	 * Types and submits without waiting, so each test waits for whatever the submit leads to.
	 */
	private DigitalAuth_MainActivity submit(String code) {
		logIn("driver01");
		DigitalAuth_MainActivity page = start(DigitalAuth_MainActivity.class);
		type(page, R.id.edtdigitalcode, code);
		click(page, R.id.btnSubmit);
		return page;
	}

	private List<ParkingOrderDTO> orders() {
		return backend.state.account("driver01").parkingOrders;
	}

	@Test
	public void aValidCodeCreatesAnOrderAndOpensIt() throws Exception {
		DigitalAuth_MainActivity page = submit("2015060112");
		// started() returns the intent the page launched; the page finishes itself after launching
		// it.
		Intent details = started(Order_DetailsActivity.class);
		assertTrue(page.isFinishing());
		assertEquals(1, orders().size());
		ParkingOrderDTO order = orders().get(0);
		assertEquals("2015060112", order.getPayCode());
		assertEquals(15, order.getTotalCost().intValue());
		// The details intent gets page extra 2 and the new order's id.
		assertEquals(2, details.getIntExtra("page", 0));
		assertEquals(order.getOrderId(), details.getStringExtra("orderId"));
		// The order is whole and made on the server's clock: its line shows, and so does its validity.
		assertTrue(order.getOrderId().startsWith("BT20150615100000"));
		// The details screen is built from that intent; waitFor covers its load of the order's
		// space, cost and span.
		Order_DetailsActivity screen = Robolectric.buildActivity(Order_DetailsActivity.class, details).setup().windowFocusChanged(true).get();
		waitFor(() -> texts(screen).containsAll(Arrays.asList("A-001", "¥15.00", "2015-06~2015-07")));
		assertEquals("订单有效期至 2015-06-15 10:10:00", text(screen, R.id.tvwendtime));
	}

	@Test
	public void aCodeThatIsNotTenDigitsIsRefused() {
		// Nine digits are refused on the page, so no request is made and no order exists.
		submit("201506011");
		assertEquals("请输入十位数字验证码", dialog());
		assertTrue(orders().isEmpty());
	}

	@Test
	public void anUnknownCodeShowsTheWarning() throws Exception {
		DigitalAuth_MainActivity page = submit("1234567890");
		// A well-formed but unknown code reaches the backend and comes back as a dialog, with the
		// warning view also shown.
		waitFor(() -> "无效的缴费码".equals(dialog()));
		assertTrue(shown(page, R.id.tvwWarning));
		assertTrue(orders().isEmpty());
	}
}

/*
 * Tests the order details screen against orders held by the backend account. Each screen is opened
 * with a page and an order id, then the test waits until the order number shows. It checks the
 * summary, status, buttons and detail fragment. Cancelling and the wash box password are verified
 * on the server side by looking up the backend's service and parking orders.
 */
package cn.com.dallevel.customer.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import cn.com.dallevel.customer.R;

import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The order details: summary, detail fragment, cancel and the wash box password. */
public class OrderDetailsTest extends OrderScreenTest {
	private static final String WASH = "CT201506141900000001";

	private Order_DetailsActivity details(int page, String orderId) throws Exception {
		return loaded(open(Order_DetailsActivity.class, page, orderId)).get();
	}

	/** Waits until the details screen shows the order's number. */
	private ActivityController<Order_DetailsActivity> loaded(ActivityController<Order_DetailsActivity> c)
			throws Exception {
		// The number shows only after the load, so the wait keys on the intent's order id; idling
		// the looper then runs whatever the load posted to the main thread.
		waitFor(() -> text(c.get(), R.id.tvwOrderSN).startsWith("订单号：" + c.getIntent().getStringExtra("orderId")));
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	/**
	 * Linear search by order id; gives null when the account has no such order.
	 */
	private ServiceOrderDTO serviceOrder(String id) {
		for (ServiceOrderDTO o : driver().serviceOrders)
			if (o.getOrderId().equals(id))
				return o;
		return null;
	}

	private ParkingOrderDTO parkingOrder(String id) {
		for (ParkingOrderDTO o : driver().parkingOrders)
			if (o.getOrderId().equals(id))
				return o;
		return null;
	}

	@Test
	public void anUnpaidOrderShowsItsSummaryAndDetailsAndOpensPayment() throws Exception {
		logIn("driver01");
		Order_DetailsActivity screen = details(1, WASH);
		assertEquals("25.00", text(screen, R.id.tvwMoney));
		assertEquals("订单有效期至 2015-06-15 19:00:00", text(screen, R.id.tvwendtime));
		assertEquals("汽车 后服务订单详情", text(screen, R.id.tvwTitle));
		assertEquals("普通洗车", text(screen, R.id.tvwServerTypeName));
		assertEquals("13800138000", text(screen, R.id.tvwServermobileName));
		// An unpaid, still valid order shows no status text but offers pay, cancel and the
		// box-password section.
		assertFalse(shown(screen, R.id.tvwpaystatus));
		assertTrue(shown(screen, R.id.btnCanel));
		assertTrue(shown(screen, R.id.layoutSafe));

		click(screen, R.id.btnSubmit);
		Intent pay = started(Pay_MainActivity.class);
		// Payment starts with the same page and order id the details screen was opened with.
		assertEquals(1, pay.getIntExtra("page", -1));
		assertEquals(WASH, pay.getStringExtra("orderId"));
	}

	@Test
	public void aPaidOrderShowsItsStatusAndNoButtons() throws Exception {
		logIn("driver01");
		addParkingOrders();
		Order_DetailsActivity parking = details(0, "BT201506100930000001");
		assertEquals("服务完成", text(parking, R.id.tvwpaystatus));
		assertFalse(shown(parking, R.id.btnSubmit));
		assertFalse(shown(parking, R.id.btnCanel));
		assertEquals("A-001", text(parking, R.id.tvwparkinglot));

		Order_DetailsActivity pack = details(6, "ET201506010001");
		assertEquals("等待服务", text(pack, R.id.tvwpaystatus));
		assertFalse(shown(pack, R.id.btnSubmit));
	}

	@Test
	public void anUnpaidOrderPastItsValiditySaysItHasExpired() throws Exception {
		logIn("driver01");
		// A service order is valid until its due date.
		Order_DetailsActivity screen = details(5, "CT201506010800000003");
		// Unpaid and past its due date, the order shows the expired status and neither button.
		assertEquals("未付款已过期", text(screen, R.id.tvwpaystatus));
		assertFalse(shown(screen, R.id.btnSubmit));
		assertFalse(shown(screen, R.id.btnCanel));
	}

	@Test
	public void anInsuranceOrderHasNoValidityAndCannotBeCancelled() throws Exception {
		logIn("driver01");
		Order_DetailsActivity screen = details(7, "DT201506120001");
		assertEquals("450.00", text(screen, R.id.tvwMoney));
		assertEquals("机动车交通事故责任强制保险", text(screen, R.id.tvwinsurcontent));
		// Insurance orders show no validity warning and no cancel button, but can still be paid.
		assertFalse(shown(screen, R.id.warningLayout));
		assertFalse(shown(screen, R.id.btnCanel));
		assertTrue(shown(screen, R.id.btnSubmit));
	}

	@Test
	public void cancellingCancelsTheOrderOnTheServer() throws Exception {
		logIn("driver01");
		Order_DetailsActivity wash = details(1, WASH);
		click(wash, R.id.btnCanel);
		waitFor(() -> "取消成功".equals(toast()));
		assertEquals(OrderStatus.ORDER_CANCEL, serviceOrder(WASH).getOrderStatus());
		assertTrue(wash.isFinishing());

		String parkingId = "BT201504011000000002";
		addParkingOrders();
		// The date is changed under the backend lock before the details screen loads the order, so
		// the screen sees the new date.
		synchronized (backend.state) {
			parkingOrder(parkingId).setOrderDate("2015-06-15 09:55:00");
		}
		Order_DetailsActivity parking = details(0, parkingId);
		click(parking, R.id.btnCanel);
		// No toast is awaited here; the screen finishing marks the cancel as done.
		waitFor(() -> parking.isFinishing());
		assertEquals(OrderStatus.ORDER_CANCEL, parkingOrder(parkingId).getOrderStatus());
	}

	@Test
	public void theBoxPasswordNeedsBothFieldsAndIsThenStored() throws Exception {
		logIn("driver01");
		Order_DetailsActivity screen = details(1, WASH);
		type(screen, R.id.edtSafeId, "3号柜");
		click(screen, R.id.btnSafe);
		// With only the box id filled in, nothing is sent, so the server's box comment stays null.
		assertEquals("请完善相关信息", toast());
		assertNull(serviceOrder(WASH).getBoxComment());

		type(screen, R.id.edtSafePwd, "2468");
		click(screen, R.id.btnSafe);
		waitFor(() -> "提交成功".equals(toast()));
		// Both fields reach the server order, and the section is hidden afterwards.
		assertEquals("3号柜", serviceOrder(WASH).getBoxComment());
		assertEquals("2468", serviceOrder(WASH).getBoxPassword());
		assertFalse(shown(screen, R.id.layoutSafe));
	}

	@Test
	public void comingBackAfterPaymentShowsTheNewStatusAndOneDetailView() throws Exception {
		logIn("driver01");
		ActivityController<Order_DetailsActivity> controller = loaded(open(Order_DetailsActivity.class, 1, WASH));
		synchronized (backend.state) {
			serviceOrder(WASH).setOrderStatus(OrderStatus.WAIT_SERVICE);
		}
		// Pausing and resuming stands for coming back from payment; the screen reloads and must
		// replace its detail fragment, leaving one child and one back-stack entry.
		controller.pause().resume().windowFocusChanged(true);
		Order_DetailsActivity screen = controller.get();
		waitFor(() -> "等待服务".equals(text(screen, R.id.tvwpaystatus)));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewGroup) screen.findViewById(R.id.ordercontent)).getChildCount());
		assertEquals(1, screen.getSupportFragmentManager().getBackStackEntryCount());
	}
}

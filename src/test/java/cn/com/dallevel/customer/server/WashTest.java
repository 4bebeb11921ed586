/*
 * Books a wash through Wash_MainActivity, then checks the order the backend records and the
 * message shown for each unset choice. booking() waits until the page has picked the seeded
 * village and its wash, so the type and price are loaded. The backend starts with three service
 * orders, so a booking is seen as a fourth.
 */
package cn.com.dallevel.customer.server;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.order.OrderScreenTest;
import cn.com.dallevel.customer.order.Order_DetailsActivity;

import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.util.List;

import org.junit.Test;

/** Booking a night wash. */
public class WashTest extends OrderScreenTest {

	/** The booking page once it has chosen the first village (and its wash) from the server's offer. */
	private Wash_MainActivity booking() throws Exception {
		logIn("driver01");
		Wash_MainActivity screen = start(Wash_MainActivity.class);
		waitForText(screen, R.id.tvwServerVillageName, "阳光花园");
		return screen;
	}

	private List<ServiceOrderDTO> orders() {
		return driver().serviceOrders;
	}

	@Test
	public void aFullBookingCreatesAnOrderAndOpensIt() throws Exception {
		Wash_MainActivity screen = booking();
		assertEquals("普通洗车", text(screen, R.id.tvwServerTypeName));
		// The fee shown here is the 25 that the recorded order's total must match.
		assertEquals("25.00", text(screen, R.id.tvwwashfee));
		click(screen, R.id.ServerDateLayout);
		pickDate(2015, 6, 20);
		assertEquals("6月20日(夜间)", text(screen, R.id.tvwServerDateName));
		click(screen, R.id.btnSubmit);

		Intent details = started(Order_DetailsActivity.class);
		assertEquals(4, orders().size());
		ServiceOrderDTO order = orders().get(3);
		assertEquals("wash", order.getServiceName());
		// A new wash order starts unpaid and carries the seeded parking code and plate; the
		// details screen opens on page 1 for its id.
		assertEquals(OrderStatus.NO_PAY, order.getOrderStatus());
		assertEquals("2015-06-20", TimeHelper.getDate(order.getBookTime()));
		assertEquals("A-001", order.getParkingCode());
		assertEquals("京A12345", order.getCarInfo().getPlateNumbers());
		assertEquals(25, order.getTotalMoney().intValue());
		assertEquals(1, details.getIntExtra("page", -1));
		assertEquals(order.getOrderId(), details.getStringExtra("orderId"));
	}

	@Test
	public void eachUnsetChoiceIsRefusedWithItsMessage() throws Exception {
		synchronized (backend.state) {
			// Without any car, the first refusal is about the plate.
			driver().cars.clear();
		}
		Wash_MainActivity screen = booking();
		click(screen, R.id.btnSubmit);
		assertEquals("请设置服务车辆车牌号", toast());

		click(screen, R.id.ServerVillageLayout);
		// Picking a village with no wash leaves no service type chosen, so the next submit is
		// refused for the missing type.
		pick("绿地小区");
		assertEquals("绿地小区", text(screen, R.id.tvwServerVillageName));
		assertEquals("当前小区不支持洗车服务", toast());
		click(screen, R.id.btnSubmit);
		assertEquals("请选择服务类别", toast());
		// None of the refused submits adds an order.
		assertEquals(3, orders().size());
	}
}

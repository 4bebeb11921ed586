/*
 * Books a maintenance visit through Maintenance_MainActivity, started directly, and checks both
 * the order the backend records and the refusals for missing data. booking() waits until the page
 * has chosen the seeded village, which means its service items and prices have loaded. orders()
 * reads the backend's service orders; there are three before any booking, and each refusal test
 * checks that the count stays at three.
 */
package cn.com.dallevel.customer.server;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.order.OrderScreenTest;
import cn.com.dallevel.customer.order.Order_DetailsActivity;

import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Booking a maintenance visit (nothing in the app starts this page; it is started by intent). */
public class MaintenanceTest extends OrderScreenTest {

	/** The booking page once it has chosen the first village from the server's offer. */
	private Maintenance_MainActivity booking() throws Exception {
		logIn("driver01");
		Maintenance_MainActivity screen = start(Maintenance_MainActivity.class);
		// Once the village name shows, the page has its service offer, so the fee and submit
		// checks see loaded data.
		waitForText(screen, R.id.tvwServerVillageName, "阳光花园");
		return screen;
	}

	private List<ServiceOrderDTO> orders() {
		return driver().serviceOrders;
	}

	@Test
	public void aFullBookingCreatesAnOrderWithTheChosenDateAndHour() throws Exception {
		Maintenance_MainActivity screen = booking();
		// Labour 100 + the first oil 320 + the filter 60.
		assertEquals("480.00", text(screen, R.id.tvwpersonfee));
		type(screen, R.id.edtMileage, "23000");
		// Clicking the layouts opens the date and hour dialogs, which pickDate and pick then
		// answer.
		click(screen, R.id.ServerDateLayout);
		pickDate(2015, 6, 20);
		assertEquals("6月20日(晚)", text(screen, R.id.tvwServerDateName));
		click(screen, R.id.ServerTimeLayout);
		pick("14:00");
		// Opening the hour picker again checks that it still shows the chosen hour; its cancel
		// button then closes the dialog so that submit can be clicked.
		click(screen, R.id.ServerTimeLayout);
		assertEquals("14:00", pickerShows());
		Util.dialog.getView().findViewById(R.id.btnCannel).performClick();
		click(screen, R.id.btnSubmit);

		Intent details = started(Order_DetailsActivity.class);
		// A fourth order means the booking reached the backend; the new order is appended last, at
		// index 3.
		assertEquals(4, orders().size());
		ServiceOrderDTO order = orders().get(3);
		assertEquals("maintenance", order.getServiceName());
		assertEquals("2015-06-20", TimeHelper.getDate(order.getBookTime()));
		assertEquals(14, order.getBookHour().intValue());
		assertEquals(23000, order.getCarInfo().getKilometre().intValue());
		// The total of 480 matches the fee the page showed before submitting.
		assertEquals(480, order.getTotalMoney().intValue());
		assertEquals("换机油,换机滤", order.getOrderName());
		assertEquals(4, details.getIntExtra("page", -1));
		assertEquals(order.getOrderId(), details.getStringExtra("orderId"));
	}

	@Test
	public void missingOilOrCarIsRefused() throws Exception {
		List<ServiceAndVehicleDTO.ServiceItem> oils = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
		synchronized (backend.state) {
			// Items of service type 2 are set aside so that the page loads without them; they are
			// put back before the second check.
			for (ServiceAndVehicleDTO.ServiceItem item : backend.state.serviceItems)
				if (item.getServiceType() == 2)
					oils.add(item);
			backend.state.serviceItems.removeAll(oils);
		}
		click(booking(), R.id.btnSubmit);
		assertEquals("请确定机油和机滤是否设置", toast());

		synchronized (backend.state) {
			backend.state.serviceItems.addAll(oils);
			// With the items restored, clearing the cars leads to the plate message instead.
			driver().cars.clear();
		}
		click(booking(), R.id.btnSubmit);
		assertEquals("请设置服务车辆车牌号", toast());
		assertEquals(3, orders().size());
	}

	@Test
	public void aVillageWithoutOilAndFilterDropsThoseOfTheFormerOne() throws Exception {
		Maintenance_MainActivity screen = booking();
		type(screen, R.id.edtMileage, "23000");
		click(screen, R.id.ServerVillageLayout);
		pick("绿地小区"); // the seed offers oil and filters in 阳光花园 only
		click(screen, R.id.btnSubmit);
		assertEquals("请确定机油和机滤是否设置", toast());
		assertEquals(3, orders().size());
	}

	@Test
	public void theMileageAndTheCarModelAreRequired() throws Exception {
		synchronized (backend.state) {
			// A model id of 0 leaves the car without a model; this is only checked after the
			// mileage check passes.
			driver().cars.get(0).setModelId(0);
		}
		Maintenance_MainActivity screen = booking();
		click(screen, R.id.btnSubmit);
		// The checks run in order: the mileage is refused first, and the car model only once a
		// mileage is typed.
		assertEquals("请填写车辆里程数", toast());
		type(screen, R.id.edtMileage, "23000");
		click(screen, R.id.btnSubmit);
		assertEquals("请先完善车辆型号信息", toast());
		assertEquals(3, orders().size());
	}
}

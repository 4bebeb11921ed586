/*
 * Opens Order_DetailsActivity for several kinds of order and checks that the detail fragment still
 * shows the same order after the activity is recreated. It also checks that a monthly parking
 * fragment reads its own order, and that a maintenance order without type 4 items still opens.
 * details() opens the screen by page number and order id, then waits until a given view exists and
 * shows the expected text, because the fragment fills itself after a backend reply.
 */
package cn.com.dallevel.customer.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.order.OrderScreenTest;
import cn.com.dallevel.customer.order.Order_DetailsActivity;

import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The order detail fragments that the order screens show. */
public class PluginFragmentTest extends OrderScreenTest {

	/** The details screen of the order, once its fragment shows the view with the text. */
	private static ActivityController<Order_DetailsActivity> details(int page, String orderId, int id, String text)
			throws Exception {
		ActivityController<Order_DetailsActivity> c = open(Order_DetailsActivity.class, page, orderId);
		// The null check holds off the text lookup until the fragment's layout is in place.
		waitFor(() -> c.get().findViewById(id) != null && text.equals(text(c.get(), id)));
		return c;
	}

	@Test
	public void eachDetailFragmentKeepsItsOrderWhenTheScreenIsRecreated() throws Exception {
		logIn("driver01");
		addParkingOrders();
		// Each row holds a page number, an order id, a view id and the text that view must show,
		// for parking, wash, fuel and insurance orders.
		Object[][] orders = { { 0, "BT201506100930000001", R.id.tvwparkinglot, "A-001" },
				{ 1, "CT201506141900000001", R.id.tvwServerTypeName, "普通洗车" },
				{ 5, "CT201506010800000003", R.id.tvwServerOilNameAndPrice, "92#汽油" },
				{ 7, "DT201506120001", R.id.tvwinsurcontent, "机动车交通事故责任强制保险" } };
		for (Object[] o : orders) {
			ActivityController<Order_DetailsActivity> c = details((Integer) o[0], (String) o[1], (Integer) o[2], (String) o[3]);
			// Recreating destroys and rebuilds the activity, so the restored fragment has to find
			// its order again rather than come back empty.
			c.recreate();
			// Idling the main looper lets the posted fragment work finish before the text is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(o[3], text(c.get(), (Integer) o[2]));
		}
		// Page 6 shows a package order; its list is checked by a row count of two instead of by
		// text.
		ActivityController<Order_DetailsActivity> pack = open(Order_DetailsActivity.class, 6, "ET201506010001");
		waitFor(() -> pack.get().findViewById(R.id.lsPackageItem) != null);
		pack.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, ((ListView) pack.get().findViewById(R.id.lsPackageItem)).getAdapter().getCount());
	}

	@Test
	public void aMonthlyFragmentReadsTheStatusOfItsOwnOrder() throws Exception {
		addParkingOrders();
		ParkingOrderDTO finished = driver().parkingOrders.get(0);
		ParkingOrderDTO unpaid = driver().parkingOrders.get(1);
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		Fragment first = Context_MonthlyFragment.GetInstance(finished);
		// A second instance is created but never added; the assertion shows that the first
		// fragment keeps its own order's status rather than that of the instance created last.
		Context_MonthlyFragment.GetInstance(unpaid);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, first).commit();
		shadowOf(Looper.getMainLooper()).idle();
		// A finished order of one month ending 2015-06-30 counts back from its end.
		assertEquals("2015-05~2015-06", text(first.getView(), R.id.tvwTime));
	}

	@Test
	public void aMaintenanceOrderWithoutALabourItemIsShown() throws Exception {
		logIn("driver01");
		synchronized (backend.state) {
			for (ServiceOrderDTO o : driver().serviceOrders)
				o.getServiceItem().removeIf(item -> item.getServiceType() == 4);
		}
		details(4, "CT201503011000000002", R.id.tvwServerVehicleNo, "京A12345");
	}
}

/*
 * Tests the orders menu and the order list screen opened per page number. Each menu row must start
 * the list with its own page, and each list must show the backend's orders for the period picked.
 * Helpers wait until the list has an adapter, then read rows from the adapter inside the header
 * wrapper.
 */
package cn.com.dallevel.customer.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.users.Order_MainActivity;

import org.junit.Test;

/** The orders menu and the order lists with their period picker. */
public class OrderListTest extends OrderScreenTest {

	private Order_ListActivity list(int page) throws Exception {
		logIn("driver01");
		Order_ListActivity screen = open(Order_ListActivity.class, page, null).get();
		waitFor(() -> rows(screen, R.id.ls_orders) != null);
		return screen;
	}

	@Test
	public void eachRowOfTheMenuOpensTheListOfItsType() throws Exception {
		logIn("driver01");
		Order_MainActivity menu = start(Order_MainActivity.class);
		int[] rows = { R.id.layoutParkingfee, R.id.layoutWash, R.id.layoutMaintenance, R.id.layoutRefueling,
				R.id.layoutCarServerPackage, R.id.layoutInsure };
		// Pages pair with rows by index: the parking-fee row opens page 0, the wash row page 1,
		// and so on up to the insurance row at 7.
		int[] pages = { 0, 1, 4, 5, 6, 7 };
		for (int i = 0; i < rows.length; i++) {
			click(menu, rows[i]);
			assertEquals(pages[i], started(Order_ListActivity.class).getIntExtra("page", -1));
		}
	}

	@Test
	public void theParkingFeeListShowsTheOrdersOfThePeriodPicked() throws Exception {
		addParkingOrders();
		Order_ListActivity screen = list(0);
		assertEquals("最近一个月", text(screen, R.id.tvwSearchContent));
		// With the default period only the paid order is listed, at 303.00 for one month.
		assertEquals(1, rows(screen, R.id.ls_orders).getCount());
		assertEquals("¥303.00", text(row(screen, R.id.ls_orders, 0), R.id.tvwOrderMoney));
		assertEquals("服务完成", text(row(screen, R.id.ls_orders, 0), R.id.tvwOrderStatus));

		click(screen, R.id.tvwSearchContent);
		pick("最近三个月");
		assertEquals("最近三个月", text(screen, R.id.tvwSearchContent));
		// The wider period also brings in the unpaid order of 2015-04-01, two months at 606.00, as
		// the second row.
		waitFor(() -> rows(screen, R.id.ls_orders).getCount() == 2);
		assertEquals("未付款", text(row(screen, R.id.ls_orders, 1), R.id.tvwOrderStatus));
	}

	@Test
	public void aServiceListShowsOnlyItsServiceWithinThePeriod() throws Exception {
		Order_ListActivity screen = list(4);
		assertEquals("上门保养服务订单列表", text(screen, R.id.tvwTitle));
		// The default period finds no order of this service; only the longer period picked next
		// finds the one at 480.00.
		assertEquals(0, rows(screen, R.id.ls_orders).getCount());

		click(screen, R.id.tvwSearchContent);
		pick("最近半年");
		assertEquals("最近半年", text(screen, R.id.tvwSearchContent));
		waitFor(() -> rows(screen, R.id.ls_orders).getCount() == 1);
		assertEquals("¥480.00", text(row(screen, R.id.ls_orders, 0), R.id.tvwOrderMoney));
	}

	@Test
	public void thePackageAndInsuranceListsShowTheirOrders() throws Exception {
		Order_ListActivity packages = list(6);
		assertEquals(1, rows(packages, R.id.ls_orders).getCount());
		assertEquals("洗车套餐", text(row(packages, R.id.ls_orders, 0), R.id.item_name));
		assertEquals("等待服务", text(row(packages, R.id.ls_orders, 0), R.id.item_status));

		// Opened directly, with the login done by list(6) still in effect.
		Order_ListActivity insurances = open(Order_ListActivity.class, 7, null).get();
		waitFor(() -> rows(insurances, R.id.ls_orders) != null);
		assertEquals("交强险", text(row(insurances, R.id.ls_orders, 0), R.id.item_name));
		assertEquals("¥450.00", text(row(insurances, R.id.ls_orders, 0), R.id.item_price));
		assertEquals("未付款", text(row(insurances, R.id.ls_orders, 0), R.id.item_status));
	}

	@Test
	public void aRowOpensItsDetails() throws Exception {
		Order_ListActivity screen = list(1);
		ListView orders = (ListView) screen.findViewById(R.id.ls_orders);
		// Position 0 is the list's header row.
		orders.performItemClick(row(screen, R.id.ls_orders, 0), 1, 0);

		// Clicking the first data row starts the details screen with the list's page and that
		// row's order id.
		Intent details = started(Order_DetailsActivity.class);
		assertEquals(1, details.getIntExtra("page", -1));
		assertEquals("CT201506141900000001", details.getStringExtra("orderId"));
	}
}

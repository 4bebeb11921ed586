/*
 * Tests the monthly fee flow. The page shows one space of the chosen village with its monthly fee
 * and surcharge, and btnIncrease adds months to the total. btnAddpayList puts the choice into a
 * pay list held in LocalCacheManager's cache and drawn as rows in tableProject. Submitting opens
 * Monthly_PayListActivity, whose own submit creates one unpaid order on the backend, clears the
 * cache and opens the payment page. rows() reads the same table layout id on both pages.
 */
package cn.com.dallevel.customer.users;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.Account;
import backend.State;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.order.Pay_MainActivity;
import cn.com.dallevel.customer.utils.LocalCacheManager;

import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Monthly fees: choosing spaces and months, the pay list, and the order it makes. */
public class MonthlyTest extends AppTest {

	/** driver01's monthly page, once its first space, A-001, shows. */
	private Monthly_MainActivity open() throws Exception {
		// The space label's prefix appearing is the sign the first space has loaded.
		logIn("driver01");
		Monthly_MainActivity page = start(Monthly_MainActivity.class);
		waitFor(() -> text(page, R.id.tvwLotName).startsWith("自有车位 A-001"));
		return page;
	}


	/** The pay list's rows as "village|space|amount|months". */
	private static List<String> rows(android.app.Activity page) {
		// Takes any Activity, since the monthly page and the pay list page both draw their rows in
		// tableProject.
		LinearLayout table = (LinearLayout) page.findViewById(R.id.tableProject);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < table.getChildCount(); i++) {
			View row = table.getChildAt(i);
			out.add(((TextView) row.findViewById(R.id.chkAreaName)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tvwparkinglot)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tvwitemMoney)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.tvwTime)).getText());
		}
		return out;
	}

	@Test
	public void showsTheSpaceOwingAFeeAndTotalsTheMonthsChosen() throws Exception {
		Monthly_MainActivity page = open();
		assertEquals("阳光花园", text(page, R.id.tvwvillageName));
		assertEquals("自有车位 A-001\r\n300.00元/月，费用缴纳至2015-06-30", text(page, R.id.tvwLotName));
		assertEquals("车位管理费", text(page, R.id.tvwpaytypeName));
		assertEquals("1.0%", text(page, R.id.tvwcounterFee));
		// One month at 300.00 plus the 1.0% surcharge gives 303.00.
		assertEquals("303.00", text(page, R.id.tvwSumMoney));
		click(page, R.id.btnIncrease);
		click(page, R.id.btnIncrease);
		// Two increases make three months: 3 × 303.00 = 909.00.
		assertEquals("909.00", text(page, R.id.tvwSumMoney));
	}

	@Test
	public void aSpaceWithoutOnlinePaymentIsDisabled() throws Exception {
		Monthly_MainActivity page = open();
		click(page, R.id.villageLayout);
		pick("绿地小区");
		assertEquals("租赁车位 B-001\r\n200.00元/月，费用缴纳至2015-07-31", text(page, R.id.tvwLotName));
		// B-001 accepts online payment, so adding is still allowed.
		assertTrue(page.findViewById(R.id.btnAddpayList).isEnabled());
		click(page, R.id.lotLayout);
		assertEquals(asList("B-001", "B-002"), pickerNames());
		pick("B-002");
		// Choosing B-002 shows the no-online-payment dialog and disables both the add and submit
		// buttons.
		assertEquals("该车位不支持线上缴费", dialog());
		assertFalse(page.findViewById(R.id.btnAddpayList).isEnabled());
		assertFalse(page.findViewById(R.id.btnSubmit).isEnabled());
	}

	@Test
	public void noVillageAndNothingToPayShowTheirMessages() throws Exception {
		// driver02 has no village, so only the toast appears.
		logIn("driver02");
		start(Monthly_MainActivity.class);
		waitFor(() -> "没有绑定小区".equals(toast()));

		// driver01's car stays locked to 阳光花园, but its spaces there now belong to driver02.
		for (State.Space s : backend.state.village(1L).spaces)
			s.accountId = 2L;
		for (State.Space s : backend.state.village(2L).spaces)
			s.accountId = 2L;
		logIn("driver01");
		Monthly_MainActivity page = start(Monthly_MainActivity.class);
		waitFor(() -> "无需要缴费的车位".equals(dialog()));
		// The locked village still shows, but submit stays disabled.
		assertEquals("阳光花园", text(page, R.id.tvwvillageName));
		assertFalse(page.findViewById(R.id.btnSubmit).isEnabled());
	}

	@Test
	public void beforeTheListLoadsThereIsNothingToChoose() throws Exception {
		// With no handler for the list request, nothing loads, so the village picker has no
		// options.
		backend.handlers.remove("noLoanParking");
		logIn("driver01");
		click(start(Monthly_MainActivity.class), R.id.villageLayout);
		assertEquals("无相关选项可供选择", toast());
	}

	@Test
	public void addingTheSameSpaceAgainMergesAfterAsking() throws Exception {
		Monthly_MainActivity page = open();
		click(page, R.id.btnAddpayList);
		assertEquals("添加成功", toast());
		// The first add is one month at 303.00.
		assertEquals(asList("· 阳光花园|A-001|¥303.00|2015-06~2015-07"), rows(page));

		// A second add for the same space asks before merging. Two months, 606.00, are added to
		// 303.00 to make 909.00, and the span grows to match.
		click(page, R.id.btnIncrease);
		click(page, R.id.btnAddpayList);
		assertEquals("选择的车位已经在缴费列表中，如果继续将合并两次设置，是否继续？", dialog());
		dialogOk();
		assertEquals(asList("· 阳光花园|A-001|¥909.00|2015-06~2015-09"), rows(page));
	}

	@Test
	public void anEmptyListIsRefused() throws Exception {
		Monthly_MainActivity page = open();
		click(page, R.id.btnSubmit);
		assertEquals("缴费列表为空，请先设置缴费项目", toast());
		// Refusing an empty list leaves the cache empty.
		assertTrue(LocalCacheManager.getInstance().getPayListCache().isEmpty());
	}

	@Test
	public void payingTheListMakesOneOrderOfTheRowsStillListedAndOpensPayment() throws Exception {
		Monthly_MainActivity page = open();
		Account account = backend.state.account("driver01");
		// The order count before submitting locates the new order at index before.
		int before = account.parkingOrders.size();
		click(page, R.id.btnAddpayList);
		click(page, R.id.villageLayout);
		pick("绿地小区");
		click(page, R.id.btnIncrease);
		click(page, R.id.btnAddpayList);
		click(page, R.id.btnSubmit);
		Monthly_PayListActivity list = Robolectric.buildActivity(Monthly_PayListActivity.class,
				started(Monthly_PayListActivity.class)).setup().get();
		// B-001 for two months is 400.00, so no surcharge shows there, and the list total is
		// 303.00 + 400.00 = 703.00.
		assertEquals(asList("· 阳光花园|A-001|¥303.00|2015-06~2015-07", "· 绿地小区|B-001|¥400.00|2015-07~2015-09"),
				rows(list));
		assertEquals("703.00", text(list, R.id.tvwSumMoney));

		// Back on the monthly page, A-001's row is removed and the list submitted again.
		list.finish();
		((LinearLayout) page.findViewById(R.id.tableProject)).getChildAt(0).findViewById(R.id.imgclose).performClick();
		click(page, R.id.btnSubmit);
		Monthly_PayListActivity pay = Robolectric.buildActivity(Monthly_PayListActivity.class,
				started(Monthly_PayListActivity.class)).setup().get();
		assertEquals(asList("· 绿地小区|B-001|¥400.00|2015-07~2015-09"), rows(pay));
		click(pay, R.id.btnSubmit);
		Intent payment = started(Pay_MainActivity.class);

		// Exactly one order is added, for the remaining row only: 400.00, unpaid and with one data
		// row.
		assertEquals(before + 1, account.parkingOrders.size());
		ParkingOrderDTO order = account.parkingOrders.get(before);
		assertEquals(order.getOrderId(), payment.getStringExtra("orderId"));
		// The payment intent gets page extra 0 and the order's id.
		assertEquals(0, payment.getIntExtra("page", -1));
		assertEquals("400.00", order.getTotalCost().toString());
		assertEquals(OrderStatus.NO_PAY, order.getOrderStatus());
		assertEquals(1, order.getOrderDataList().size());
		// Submitting the pay list clears the cached list.
		assertTrue(LocalCacheManager.getInstance().getPayListCache().isEmpty());
		// The payment page shows the span being paid.
		Pay_MainActivity paying = Robolectric.buildActivity(Pay_MainActivity.class, payment).setup().windowFocusChanged(true).get();
		waitFor(() -> texts(paying).contains("2015-07~2015-09"));
	}
}

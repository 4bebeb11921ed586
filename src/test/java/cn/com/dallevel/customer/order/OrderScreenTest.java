package cn.com.dallevel.customer.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import backend.Account;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.event.WeixinResultManager;
import cn.com.dallevel.customer.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Helpers of the order, payment and booking tests; resets the billing stand-ins' test hooks and
 * the payment statics after each test.
 */
public abstract class OrderScreenTest extends AppTest {

	@After
	public void resetPayment() {
		PayTask.setResultStatusForTest(null);
		WXAPIFactory.setInstalledForTest(false);
		WXAPIFactory.setPayResultForTest(-1);
		WXPayEntryActivity.instance = null;
		WeixinResultManager.Instance = new WeixinResultManager();
	}

	protected Account driver() {
		return backend.state.account("driver01");
	}

	/**
	 * Gives driver01 two parking-fee orders for A-001 (the seed has none, which other tests rely
	 * on): BT201506100930000001, paid, of 2015-06-10; BT201504011000000002, unpaid, of 2015-04-01.
	 */
	protected void addParkingOrders() {
		synchronized (backend.state) {
			// Totals are 303.00 per month: 303.00 for the paid order, 606.00 for the unpaid
			// two-month one.
			driver().parkingOrders.add(parkingOrder("BT201506100930000001", "2015-06-10 09:30:00", OrderStatus.SERVICE_FINISHED, 1));
			driver().parkingOrders.add(parkingOrder("BT201504011000000002", "2015-04-01 10:00:00", OrderStatus.NO_PAY, 2));
		}
	}

	private static ParkingOrderDTO parkingOrder(String id, String date, OrderStatus status, int months) {
		ParkingOrderDTO.ParkingOrderData line = new ParkingOrderDTO.ParkingOrderData();
		line.setAreaId(1L);
		line.setAreaName("阳光花园");
		line.setParkingCode("A-001");
		line.setParkingId(1L);
		line.setEndTime("2015-06-30");
		line.setPeriods(months);
		line.setMonthPayFee(new BigDecimal("300.00"));
		ParkingOrderDTO order = new ParkingOrderDTO();
		order.setOrderId(id);
		order.setOrderDate(date);
		order.setOrderStatus(status);
		// Unpaid orders get the online-unpaid pay status, all others online-paid.
		order.setPayStatus(status == OrderStatus.NO_PAY ? PayStatus.ONLINE_NO_PAY : PayStatus.ONLINE_PAIED);
		order.setTotalCost(new BigDecimal("303.00").multiply(BigDecimal.valueOf(months)));
		order.setOrderDataList(new ArrayList<ParkingOrderDTO.ParkingOrderData>(Collections.singletonList(line)));
		return order;
	}

	/** Starts a screen with the extras page and orderId, as the app does, and gives it the focus. */
	protected static <T extends Activity> ActivityController<T> open(Class<T> type, int page, String orderId) {
		// orderId may be null; the extra is then present but null.
		Intent intent = new Intent(app(), type).putExtra("page", page).putExtra("orderId", orderId);
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
	}

	/** Creates the activity an intent started (Robolectric records it only) and gives it the focus. */
	protected static <T extends Activity> T follow(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
	}



	/** Waits until the view shows the text. */
	protected static void waitForText(Activity activity, int id, String expected) throws Exception {
		waitFor(() -> expected.equals(text(activity, id)));
	}

	/** The list's rows (without its header), once loaded. */
	protected static ListAdapter rows(Activity activity, int listId) {
		ListView list = (ListView) activity.findViewById(listId);
		// Null until loaded; lists with a header or footer wrap their adapter, which is unwrapped
		// here, so lists without either would fail the cast.
		return list.getAdapter() == null ? null
				: ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The view the list draws for a row. */
	protected static View row(Activity activity, int listId, int index) {
		ListView list = (ListView) activity.findViewById(listId);
		// index counts rows of the unwrapped adapter, so 0 is the first order, not the header.
		return rows(activity, listId).getView(index, null, list);
	}


	/** The entry the open list picker shows. */
	protected static String pickerShows() {
		// Lets the picker apply the latest selection before its text is read.
		shadowOf(Looper.getMainLooper()).idle();
		return text(Util.dialog.getView(), R.id.spickerContext);
	}

	/** In the open date picker, sets the date (month from 1) and presses OK. */
	protected static void pickDate(int year, int month, int day) {
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months start at 0, so June, given as 6, is passed as 5.
		dialog.updateDate(year, month - 1, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Tests the garage page, which lists one village's parking spaces with the car bound to each. Rows
 * are read as space, plate and paid-up text, and the backend's spaces are searched by id.
 * Switching villages reloads the list. Pressing a row opens a picker of the account's cars;
 * choosing one binds it to that space, and choosing "不绑定" frees the space.
 */
package cn.com.dallevel.customer.users;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import backend.State;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The garage: each village's parking spaces and the cars bound to them. */
public class GarageTest extends AppTest {

	/**
	 * The first village has one space, so one row means the list has loaded.
	 */
	private Garage_MainActivity open() throws Exception {
		logIn("driver01");
		Garage_MainActivity page = start(Garage_MainActivity.class);
		waitFor(() -> rows(page).size() == 1);
		return page;
	}


	/** The spaces on screen as "space|car|paid-up date". */
	private static List<String> rows(Garage_MainActivity page) {
		ListView list = (ListView) page.findViewById(R.id.lsLots);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			out.add(text(row, R.id.tvwGarageName) + "|" + text(row, R.id.tvwvehicleNo) + "|" + text(row, R.id.tvwEndTime));
		}
		return out;
	}

	/**
	 * Clicks the row by position, then runs the main looper so the car picker exists.
	 */
	private static void pressRow(Garage_MainActivity page, int index) {
		((ListView) page.findViewById(R.id.lsLots)).getChildAt(index).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Searches every village's spaces; returns null when no space has the id.
	 */
	private State.Space space(long id) {
		for (State.Village v : backend.state.villages)
			for (State.Space s : v.spaces)
				if (s.getId() == id)
					return s;
		return null;
	}

	@Test
	public void showsEachVillagesSpacesWithTheirCars() throws Exception {
		Garage_MainActivity page = open();
		assertEquals("阳光花园", text(page.getWindow().getDecorView(), R.id.tvwvillageName));
		assertEquals(asList("A-001|京A12345|费用缴纳至2015-06-30"), rows(page));

		click(page, R.id.villageLayout);
		assertEquals(asList("阳光花园", "绿地小区"), pickerNames());
		pick("绿地小区");
		waitFor(() -> rows(page).size() == 2);
		// The second village's spaces have no car, so the middle field is empty.
		assertEquals(asList("B-001||费用缴纳至2015-07-31", "B-002||费用缴纳至2015-07-31"), rows(page));
	}

	@Test
	public void bindingAFreeCarOrNoneChangesTheSpace() throws Exception {
		Garage_MainActivity page = open();
		pressRow(page, 0);
		// The car bound here is not offered again; "不绑定" frees the space.
		assertEquals(asList("不绑定", "京B67890"), pickerNames());
		pick("不绑定");
		// Waits for both the backend space and the row to lose their car.
		waitFor(() -> space(1).getCarInfo() == null && rows(page).get(0).startsWith("A-001||"));

		pressRow(page, 0);
		// Once the space is free, both cars are offered.
		assertEquals(asList("不绑定", "京A12345", "京B67890"), pickerNames());
		pick("京B67890");
		waitFor(() -> rows(page).get(0).startsWith("A-001|京B67890|"));
		// Space 1 now holds car id 2, and space 2 gets no car from this change.
		assertEquals(2L, space(1).getCarInfo().getId());
		assertNull(space(2).getCarInfo());
	}
}

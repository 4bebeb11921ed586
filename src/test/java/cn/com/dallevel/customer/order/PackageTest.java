/*
 * Drives the service package screen as driver01 and checks its rows, the refusal of a used-up item
 * and a successful application. packages() opens the screen and waits for its list, item() reads
 * the backend's record of the first package's details, and apply() clicks a row's apply button.
 */
package cn.com.dallevel.customer.order;

import static org.junit.Assert.assertEquals;

import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.ServerPackageDetails;

import org.junit.Test;

/** The service package page: the items of the paid packages, and applying for one. */
public class PackageTest extends OrderScreenTest {

	private PackageActivity packages() throws Exception {
		logIn("driver01");
		PackageActivity screen = start(PackageActivity.class);
		// The list is filled only after a backend reply, so its adapter can be null until then.
		waitFor(() -> rows(screen, R.id.ls_packages) != null);
		return screen;
	}

	private ServerPackageDetails item(int index) {
		return driver().packages.get(0).getDetailList().get(index);
	}

	private void apply(PackageActivity screen, int index) {
		row(screen, R.id.ls_packages, index).findViewById(R.id.item_apply).performClick();
	}

	@Test
	public void listsTheItemsWithTheTimesLeft() throws Exception {
		PackageActivity screen = packages();
		assertEquals(2, rows(screen, R.id.ls_packages).getCount());
		assertEquals("普通洗车", text(row(screen, R.id.ls_packages, 0), R.id.item_name));
		assertEquals("4次", text(row(screen, R.id.ls_packages, 0), R.id.item_number));
		assertEquals("0次", text(row(screen, R.id.ls_packages, 1), R.id.item_number));
	}

	@Test
	public void anItemWithNoTimesLeftIsRefused() throws Exception {
		PackageActivity screen = packages();
		apply(screen, 1);
		assertEquals("套餐该项服务次数已经使用完！", dialog());
		// The refused click leaves the server's used count of the second item at two.
		assertEquals(2, item(1).getUsedTimes());
	}

	@Test
	public void applyingIsRecordedAndTheListReloads() throws Exception {
		PackageActivity screen = packages();
		apply(screen, 0);
		waitFor(() -> "申请成功，稍后客服会与您联系！".equals(dialog()));
		assertEquals(2, item(0).getUsedTimes());

		dialogOk();
		// Calling the focus callback is what leads the screen to fetch the list again, so the
		// first row drops from four to three left.
		screen.onWindowFocusChanged(true);
		waitFor(() -> "3次".equals(text(row(screen, R.id.ls_packages, 0), R.id.item_number)));
	}
}

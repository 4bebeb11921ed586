/*
 * Tests the car screens against the test backend, reading and changing that backend's account data
 * directly. Each test logs in as driver01, who starts with two cars, and drives the pages through
 * clicks, pickers and typed text. It then checks both what the list or form shows and what the
 * account now holds. Anything that appears only after a request finishes is awaited with waitFor
 * instead of asserted at once. The photo test chains the list, camera, viewer and form, and hands
 * each activity's result back to the one before it by hand.
 */
package cn.com.dallevel.customer.users;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.dallevel.customer.AppTest;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.entities.CarParcel;

import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The car list (lock, delete), adding a car through the camera, and the add/edit page. */
public class CarTest extends AppTest {

	/** driver01's car list, once both seeded cars show. */
	private Car_MainActivity open() throws Exception {
		// Waits for both rows, because the list fills after its request returns and press() finds
		// nothing until the rows exist.
		logIn("driver01");
		Car_MainActivity page = start(Car_MainActivity.class);
		waitFor(() -> rows(page).size() == 2);
		return page;
	}


	/** The list's rows as "car|village". */
	private static List<String> rows(Car_MainActivity page) {
		// Rows are read from the list's child views, so only rows laid out on screen are seen; the
		// two or three rows used here all fit.
		ListView list = (ListView) page.findViewById(R.id.ls_CarLocking);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			out.add(text(list.getChildAt(i), R.id.tvwCar) + "|" + text(list.getChildAt(i), R.id.tvwVillage));
		return out;
	}

	/** Presses a view of the row whose car has the plate. */
	private static void press(Car_MainActivity page, String plate, int id) {
		// Matches on the end of the car text, since that text has a prefix before the plate, and
		// clicks every matching row.
		ListView list = (ListView) page.findViewById(R.id.ls_CarLocking);
		for (int i = 0; i < list.getChildCount(); i++)
			if (text(list.getChildAt(i), R.id.tvwCar).endsWith(plate))
				list.getChildAt(i).findViewById(id).performClick();
		// Runs the work posted to the main looper, so the picker or dialog the click opens exists
		// before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks the car up in the backend's account by id; it returns null when no car matches, and
	 * callers then fail on the getter.
	 */
	private CarsInfo car(long id) {
		for (CarsInfo c : backend.state.account("driver01").cars)
			if (c.getId() == id)
				return c;
		return null;
	}

	/**
	 * Returns the account's list itself, so its size always reflects the backend's current cars.
	 */
	private List<CarsInfo> cars() {
		return backend.state.account("driver01").cars;
	}

	/** The add/edit page started by the intent, once its brand list has loaded. */
	private static Car_AddOrUpdActivity addOrUpd(Intent intent) throws Exception {
		// setup() runs the create, start and resume steps, and windowFocusChanged(true) gives the
		// page the focus a shown window gets.
		Car_AddOrUpdActivity page = Robolectric.buildActivity(Car_AddOrUpdActivity.class, intent).setup()
				.windowFocusChanged(true).get();
		// A non-null tag on the brand row is the sign the brand list has loaded; the picker steps
		// rely on it.
		waitFor(() -> page.findViewById(R.id.brandLayout).getTag() != null);
		return page;
	}

	@Test
	public void listsTheCarsWithTheVillageEachIsLockedTo() throws Exception {
		// The owned car comes first, locked to a village; the friend's car is not locked.
		assertEquals(asList("自有车辆京A12345|阳光花园", "朋友车辆京B67890|未锁定"), rows(open()));
	}

	@Test
	public void choosingAVillageOrNoneLocksTheCarOnTheServerAndInTheList() throws Exception {
		Car_MainActivity page = open();
		press(page, "京B67890", R.id.tvwVillage);
		// "不锁定" leads the picker, followed by the villages in backend order.
		assertEquals(asList("不锁定", "阳光花园", "绿地小区"), pickerNames());
		pick("绿地小区");
		waitFor(() -> rows(page).contains("朋友车辆京B67890|绿地小区"));
		// Choosing the second village stores its id, 2, on the friend's car.
		assertEquals(Long.valueOf(2), car(2).getLockAreaId());

		press(page, "京A12345", R.id.tvwVillage);
		pick("不锁定");
		waitFor(() -> rows(page).contains("自有车辆京A12345|未锁定"));
		// Choosing no village stores 0, not null.
		assertEquals(Long.valueOf(0), car(1).getLockAreaId());
	}

	@Test
	public void aCarDeletedAfterTheConfirmIsGoneFromServerAndList() throws Exception {
		Car_MainActivity page = open();
		press(page, "京B67890", R.id.btnDelCarInfo);
		// Deletion waits on a confirm dialog naming the plate; nothing is removed before dialogOk.
		assertEquals("是否删除车辆【京B67890】？", dialog());
		dialogOk();
		// Waits for both the success toast and the shorter list, because the list reloads after
		// the delete reply.
		waitFor(() -> "删除成功".equals(toast()) && rows(page).size() == 1);
		assertEquals(asList("自有车辆京A12345|阳光花园"), rows(page));
		assertEquals(1, cars().size());
	}

	@Test
	public void aPhotographedCarGetsBrandSeriesAndModelInTurnAndIsSavedAndListed() throws Exception {
		Car_MainActivity page = open();
		click(page, R.id.btnSubmit);
		// The list's submit button opens the camera with request code 2.
		IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(2, camera.requestCode);
		File photo = new File(camera.intent.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath());
		// Under Robolectric external storage is a temp folder, so the "camera" below writes there.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "1.jpg"), photo);
		// Checks that the photo path is not a hard-coded card path, so the write below lands in
		// Robolectric's storage.
		assertFalse(photo.getPath().startsWith("/sdcard"));
		// A real 64×48 JPEG is written so the viewer can decode it and show a drawable.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(page).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
		shadowOf(Looper.getMainLooper()).idle();

		// The list reacts to the camera result by opening the viewer with the photo's path.
		IntentForResult view = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(MyCamera_ViewPicture.class.getName(), view.intent.getComponent().getClassName());
		assertEquals(photo.getPath(), view.intent.getStringExtra("filepath"));
		MyCamera_ViewPicture picture = Robolectric.buildActivity(MyCamera_ViewPicture.class, view.intent).setup().get();
		assertNotNull(((ImageView) picture.findViewById(R.id.imgPicture)).getDrawable());
		click(picture, R.id.btnSubmit);

		// The viewer's submit opens the add form with request code 1.
		IntentForResult add = shadowOf(picture).getNextStartedActivityForResult();
		assertEquals(1, add.requestCode);
		Car_AddOrUpdActivity form = addOrUpd(add.intent);
		// The series and model rows refuse to open until the level above has been chosen.
		click(form, R.id.seriesLayout);
		assertEquals("请先设置车辆品牌", toast());
		click(form, R.id.modelLayout);
		assertEquals("请先设置车辆车系", toast());
		click(form, R.id.brandLayout);
		assertEquals(asList("大众", "丰田"), pickerNames());
		pick("丰田");
		// Each pick loads the next level; its row's tag turning non-null shows that level is
		// ready.
		waitFor(() -> form.findViewById(R.id.seriesLayout).getTag() != null);
		click(form, R.id.seriesLayout);
		assertEquals(asList("卡罗拉", "凯美瑞"), pickerNames());
		pick("凯美瑞");
		waitFor(() -> form.findViewById(R.id.modelLayout).getTag() != null);
		click(form, R.id.modelLayout);
		assertEquals(asList("2.0L 豪华版", "2.5L 尊贵版"), pickerNames());
		pick("2.5L 尊贵版");
		// The plate is typed in lower case and stored upper-cased, as the assertion below shows.
		type(form, R.id.edtVehicleNo, "京d13579");
		// Switches the form to a friend's car, so the friend fields count and own is stored as
		// false.
		click(form, R.id.tvwother);
		type(form, R.id.edtFriendName, "王五");
		type(form, R.id.edtFriendMobile, "13700137000");
		click(form, R.id.btnSubmit);
		waitFor(() -> "添加成功".equals(toast()));

		// The new car is appended to the account, so it is the third entry.
		CarsInfo car = cars().get(2);
		assertEquals("京D13579", car.getPlateNumbers());
		assertEquals(asList(2L, 22L, 222L), asList(car.getBrandId(), car.getSeriesId(), car.getModelId()));
		assertFalse(car.getOwn());
		assertEquals("13700137000", car.getFriendMobile());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// The form returns a CarParcel under "car" whose id matches the saved car.
		CarParcel back = shadowOf(form).getResultIntent().getParcelableExtra("car");
		assertEquals(car.getId(), back.getCarId());
		// Results go back by hand, form to viewer and then viewer to list, because each activity
		// here was built separately.
		shadowOf(picture).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		shadowOf(page).receiveResult(view.intent, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> rows(page).size() == 3);
		// The reloaded list puts the new car first, with no village lock.
		assertEquals("朋友车辆京D13579|未锁定", rows(page).get(0));
	}

	@Test
	public void aSingleBrandAndSeriesAreChosenForTheUser() throws Exception {
		// Removing the second brand, and the remaining brand's second series, leaves one choice at
		// each of those levels.
		backend.state.carCatalogue.remove(1);
		backend.state.carCatalogue.get(0).series.remove(1);
		logIn("driver01");
		Car_AddOrUpdActivity page = addOrUpd(new Intent(app(), Car_AddOrUpdActivity.class));
		// The page fills brand and series on its own and then loads models, so the model row's tag
		// marks the end.
		waitFor(() -> page.findViewById(R.id.modelLayout).getTag() != null);
		View form = page.getWindow().getDecorView();
		// With more than one model left, the model stays at its placeholder.
		assertEquals(asList("大众", "朗逸", "--请选择--"),
				asList(text(form, R.id.tvwbrand), text(form, R.id.tvwseries), text(form, R.id.tvwmodel)));
	}

	@Test
	public void anEditedCarShowsItsModelAndIsUpdatedOnTheServer() throws Exception {
		Car_MainActivity list = open();
		press(list, "京A12345", R.id.btnUpdCarInfo);
		IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
		// Editing opens the form with request code 0.
		assertEquals(0, edit.requestCode);
		Car_AddOrUpdActivity page = addOrUpd(edit.intent);
		waitFor(() -> "1.6L 自动舒适版".equals(text(page.getWindow().getDecorView(), R.id.tvwmodel)));
		assertEquals("大众", text(page.getWindow().getDecorView(), R.id.tvwbrand));
		assertEquals("朗逸", text(page.getWindow().getDecorView(), R.id.tvwseries));
		// The plate cannot be changed when editing.
		assertFalse(page.findViewById(R.id.edtVehicleNo).isEnabled());

		click(page, R.id.modelLayout);
		pick("1.6L 手动风尚版");
		click(page, R.id.btnSubmit);
		waitFor(() -> "修改成功".equals(toast()));
		// Only the model changes; the lock area is kept, and the car count shows an update rather
		// than an insert.
		assertEquals(112L, car(1).getModelId());
		assertEquals(Long.valueOf(1), car(1).getLockAreaId());
		assertEquals(2, cars().size());

		shadowOf(list).receiveResult(edit.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
		// After the form's result the list reloads unchanged.
		assertEquals(asList("自有车辆京A12345|阳光花园", "朋友车辆京B67890|未锁定"), rows(list));
	}

	@Test
	public void aCarWithoutLockAreaOrDisplacementKeepsItsOtherFields() throws Exception {
		// Changes the car while holding the state's monitor, the same lock the upload reads in
		// DeviceLogTest take.
		synchronized (backend.state) {
			car(2).setLockAreaId(null);
			car(2).setDisplacement(null);
			car(2).setManualModel("卡罗拉 1.8");
		}
		Car_MainActivity list = open();
		press(list, "京B67890", R.id.btnUpdCarInfo);
		// The edit intent carries the car as a CarParcel under "obj".
		CarParcel car = shadowOf(list).getNextStartedActivityForResult().intent.getParcelableExtra("obj");
		assertEquals("李四", car.getFriendName());
		// Even with the lock area and displacement null, the friend's name and manual model still
		// reach the parcel.
		assertEquals("卡罗拉 1.8", car.getDescModel());
	}

	@Test
	public void aListRecreatedByTheSystemStillGoesBack() throws Exception {
		logIn("driver01");
		ActivityController<Car_MainActivity> page = Robolectric.buildActivity(Car_MainActivity.class).setup();
		// recreate() rebuilds the activity as a configuration change would, and its back button
		// must still work afterwards.
		page.recreate();
		click(page.get(), R.id.imgBack);
		assertTrue(page.get().isFinishing());
	}

	@Test
	public void aBadPlateOrFriendsMobileIsRefused() throws Exception {
		logIn("driver01");
		Car_AddOrUpdActivity page = addOrUpd(new Intent(app(), Car_AddOrUpdActivity.class));
		// A plate one character short is refused with a dialog before any request.
		type(page, R.id.edtVehicleNo, "京A1234");
		click(page, R.id.btnSubmit);
		assertEquals("请正确填写车牌", dialog());
		type(page, R.id.edtVehicleNo, "京A12346");
		click(page, R.id.tvwother);
		// A friend's mobile of ten digits is refused the same way, and the account still holds two
		// cars.
		type(page, R.id.edtFriendMobile, "1380013800");
		click(page, R.id.btnSubmit);
		assertEquals("请正确填写朋友手机号", dialog());
		assertEquals(2, cars().size());
	}
}

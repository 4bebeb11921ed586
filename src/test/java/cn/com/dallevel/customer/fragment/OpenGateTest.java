/*
 * Tests the open-gate tab. Each test logs in, opens the tab, waits for its notice dialog and makes
 * choices through row clicks and the picker. It then sets the GPS provider and fix through
 * Robolectric's location shadow and submits. The backend records each gate command as a map of
 * string fields, so tests check its contents or that none was sent.
 */
package cn.com.dallevel.customer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import backend.Account;
import backend.State;

import cn.com.dallevel.customer.MainTabActivity;
import cn.com.dallevel.customer.R;
import cn.com.dallevel.customer.AppTest;

import com.tallator.mcarportframework.webserver.module.dto.AreaGates;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

/** Opening a gate from the open-gate tab. */
public class OpenGateTest extends AppTest {
	private static final String NOTICE = "尊敬的用户，自主开闸功能是在车辆到达小区门口，道闸没有正常开启时使用";

	/** The open-gate tab with the account's villages loaded. */
	private MainTabActivity openGateTab() throws Exception {
		logIn("driver01");
		MainTabActivity main = main(false);
		click(main, R.id.radio1);
		// The notice appears once the villages have loaded, so waiting for it keeps the choices
		// below from racing the load.
		waitFor(() -> NOTICE.equals(dialog()));
		return main;
	}

	/** GPS on or off, with a fix at the given place or none. */
	private static void gps(boolean on, double longitude, double latitude) {
		ShadowLocationManager gps = shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE));
		gps.setProviderEnabled(LocationManager.GPS_PROVIDER, on);
		Location fix = null;
		// A longitude of 0 means no fix, so gps(true, 0, 0) is GPS on with no last known location;
		// the network provider is cleared too so it cannot supply one.
		if (on && longitude != 0) {
			fix = new Location(LocationManager.GPS_PROVIDER);
			fix.setLongitude(longitude);
			fix.setLatitude(latitude);
			fix.setTime(System.currentTimeMillis());
		}
		gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		gps.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
	}

	private static void choose(MainTabActivity main, int row, String name) {
		click(main, row);
		pick(name);
	}

	private List<Map<String, String>> commands() {
		return backend.state.gateCommands;
	}

	@Test
	public void aFullRequestReachesTheGate() throws Exception {
		MainTabActivity main = openGateTab();
		choose(main, R.id.villageLayout, "阳光花园");
		choose(main, R.id.channelLayout, "东门");
		choose(main, R.id.vehicleLayout, "京A12345");
		choose(main, R.id.actionLayout, "出门");
		gps(true, 116.40, 39.91);
		click(main, R.id.btnSubmit);

		waitFor(() -> "请求已发出，请稍后".equals(toast()));
		assertEquals(1, commands().size());
		// All fields arrive as strings: choosing the exit direction gives isEntrance "0" and
		// isExit "1", and the fix is sent as longitude and latitude.
		Map<String, String> command = commands().get(0);
		assertEquals("1", command.get("areaId"));
		assertEquals("1", command.get("gatewayId"));
		assertEquals("东门", command.get("gatewayName"));
		assertEquals("1", command.get("vehicleId"));
		assertEquals("京A12345", command.get("platNo"));
		assertEquals("0", command.get("isEntrance"));
		assertEquals("1", command.get("isExit"));
		assertEquals("1", command.get("userId"));
		assertEquals(116.40, Double.parseDouble(command.get("longitude")), 1e-9);
		assertEquals(39.91, Double.parseDouble(command.get("latitude")), 1e-9);
	}

	@Test
	public void gpsEachChoiceAndAFixAreAskedForInTurn() throws Exception {
		// Two villages, and in 阳光花园 two gates and two cars, so nothing is chosen for the user.
		synchronized (backend.state) {
			State.Village sunshine = backend.state.village(1L);
			sunshine.gates.add(gate(9L, "西门", true, true));
			State.Village other = new State.Village();
			other.id = 9L;
			other.name = "翠湖苑";
			State.Space space = new State.Space();
			space.accountId = backend.state.account("driver01").id;
			other.spaces.add(space);
			backend.state.villages.add(other);
			CarsInfo car = new CarsInfo();
			car.setId(9);
			car.setPlateNumbers("京C24680");
			backend.state.account("driver01").cars.add(car);
		}
		MainTabActivity main = openGateTab();
		// Checks run in a fixed order: GPS, then village, gate, car and direction, and only then
		// the fix; each step supplies one missing item to reach the next message.
		gps(false, 0, 0);
		click(main, R.id.btnSubmit);
		assertEquals("请打开GPS后重试！", dialog());

		gps(true, 0, 0);
		click(main, R.id.btnSubmit);
		assertEquals("请设置开闸小区", dialog());
		choose(main, R.id.villageLayout, "阳光花园");
		click(main, R.id.btnSubmit);
		assertEquals("请设置开闸大门", dialog());
		choose(main, R.id.channelLayout, "西门");
		click(main, R.id.btnSubmit);
		assertEquals("请设置开闸车牌", dialog());
		choose(main, R.id.vehicleLayout, "京C24680");
		click(main, R.id.btnSubmit);
		assertEquals("请设置车辆进场或离场", dialog());
		choose(main, R.id.actionLayout, "进门");
		click(main, R.id.btnSubmit);
		// GPS is on but has no fix, so the last check fails and nothing is sent.
		assertEquals("地理信息获取失败,请确认您在户外", dialog());
		assertTrue(commands().isEmpty());
	}

	@Test
	public void singleChoicesAreMadeForTheUserAndAOneWayGateSetsTheDirection() throws Exception {
		// One village with one gate that only lets cars in, and one car.
		synchronized (backend.state) {
			State.Village sunshine = backend.state.village(1L);
			// retainAll with a one-element list leaves only village 1, and removeIf keeps only car
			// 1, so each picker has a single option.
			backend.state.villages.retainAll(Collections.singletonList(sunshine));
			sunshine.gates = new ArrayList<AreaGates>(Collections.singletonList(gate(1L, "东门", true, false)));
			Account account = backend.state.account("driver01");
			account.cars.removeIf(c -> c.getId() != 1);
		}
		MainTabActivity main = openGateTab();
		assertEquals("阳光花园", text(main, R.id.tvwvillageName));
		assertEquals("东门", text(main, R.id.tvwchannelName));
		assertEquals("京A12345", text(main, R.id.tvwvehicleName));
		// With one entry-only gate the direction is fixed to entering, and the action row has no
		// other option to offer.
		assertEquals("进门", text(main, R.id.tvwactionName));
		click(main, R.id.actionLayout);
		assertEquals("无相关选项可供选择", toast());

		gps(true, 116.40, 39.91);
		click(main, R.id.btnSubmit);
		waitFor(() -> "请求已发出，请稍后".equals(toast()));
		assertEquals(1, commands().size());
		// The one-way gate's direction reaches the command as entrance "1", exit "0".
		assertEquals("1", commands().get(0).get("isEntrance"));
		assertEquals("0", commands().get(0).get("isExit"));
	}

	@Test
	public void anotherVillageClearsTheGateAndCarChosenInTheFormerOne() throws Exception {
		// 绿地小区 gets a second gate and both villages a third car, so nothing there is chosen at once.
		synchronized (backend.state) {
			backend.state.village(2L).gates.add(gate(9L, "北门", true, true));
			CarsInfo car = new CarsInfo();
			car.setId(9);
			car.setPlateNumbers("京C24680");
			backend.state.account("driver01").cars.add(car);
		}
		MainTabActivity main = openGateTab();
		choose(main, R.id.villageLayout, "阳光花园");
		choose(main, R.id.vehicleLayout, "京A12345");
		choose(main, R.id.actionLayout, "出门");
		// Village 1 has a single gate, chosen on its own; village 2 now has two, so switching
		// clears the gate and the submit stops at the gate check.
		choose(main, R.id.villageLayout, "绿地小区");
		gps(true, 116.40, 39.91);
		click(main, R.id.btnSubmit);
		assertEquals("请设置开闸大门", dialog());
		assertTrue(commands().isEmpty());
	}

	/**
	 * canOpen and canExit go straight to the DTO, so gate(1L, "东门", true, false) is the entry-only
	 * gate.
	 */
	private static AreaGates gate(long id, String name, boolean canOpen, boolean canExit) {
		AreaGates gate = new AreaGates();
		gate.setId(id);
		gate.setName(name);
		gate.setCanOpen(canOpen);
		gate.setCanExit(canExit);
		return gate;
	}
}

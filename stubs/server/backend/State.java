// Stand-in for the app's backend server, which can't be had: the server's data, held in memory and seeded from stubs/server/seed.json.
package backend;

import cn.com.dallevel.customer.service.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.dto.AreaGates;
import com.tallator.mcarportframework.webserver.module.dto.CarBrand;
import com.tallator.mcarportframework.webserver.module.dto.CarModel;
import com.tallator.mcarportframework.webserver.module.dto.CarSeries;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.SysConfigDTO;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Everything the server knows. The lists come from seed.json; sessions, texted codes and uploads
 * are made at run time. Handlers run one at a time while holding this object's lock.
 */
public class State {
	static final String SEED = "stubs/server/seed.json";
	/** Account status of an activated account; "UN" (or none) means not yet activated. */
	public static final String ACTIVE = "AC";

	public List<Account> accounts = new ArrayList<Account>();
	public List<Village> villages = new ArrayList<Village>();
	public List<Brand> carCatalogue = new ArrayList<Brand>();
	public List<ServiceAndVehicleDTO.ServiceItem> serviceItems = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
	/** Pay codes handed out at a car park's exit; each makes one parking-fee order. */
	public List<OfflineCode> offlineCodes = new ArrayList<OfflineCode>();
	/** The newest app version, and the files the server hands out by name (e.g. its package). */
	public SysConfigDTO version;
	public Map<String, String> files = new HashMap<String, String>();
	/** The server's clock, fixed by the seed so its orders fall in known periods; null = the real time. */
	public Date clock;
	/** The hours of the day a maintenance visit can be booked for, such as "09". */
	public List<String> serviceHours = new ArrayList<String>();

	/** Session token → its account. */
	public final transient Map<String, Account> sessions = new HashMap<String, Account>();
	/** Mobile → the last code texted to it. */
	public final transient Map<String, String> smsCodes = new HashMap<String, String>();
	/** Session token → the mobile its activation code was texted to. */
	public final transient Map<String, String> activationMobiles = new HashMap<String, String>();
	/** Endpoint name → the rows uploaded to it (device and behaviour logs). */
	public final transient Map<String, List<JsonElement>> uploads = new HashMap<String, List<JsonElement>>();
	/** Gate commands sent to the gate controllers (openGate's map: vehicleId, areaId, gatewayId, isEntrance, …). */
	public final transient List<Map<String, String>> gateCommands = new ArrayList<Map<String, String>>();
	final transient Random random = new Random();
	private transient int orderSeq;

	/** A village: its gates and its parking spaces. */
	public static class Village {
		public Long id;
		public String name;
		public List<AreaGates> gates = new ArrayList<AreaGates>();
		public List<Space> spaces = new ArrayList<Space>();
	}

	/** A parking space and the account it belongs to. */
	public static class Space extends ParkingDTO {
		public Long accountId;
	}

	/** A car brand with its series (each with its models). */
	public static class Brand extends CarBrand {
		public List<Series> series = new ArrayList<Series>();
	}

	/** A car series with its models. */
	public static class Series extends CarSeries {
		public List<CarModel> models = new ArrayList<CarModel>();
	}

	/** A pay code, its amount and the parking-fee line it pays. */
	public static class OfflineCode {
		public String code;
		public BigDecimal fee;
		public ParkingOrderDTO.ParkingOrderData line;
	}

	static State load() throws IOException {
		String json = new String(Files.readAllBytes(Paths.get(SEED)), "UTF-8");
		return GsonUtil.fromJson(json, TypeToken.get(State.class));
	}

	public Account account(String userName) {
		for (Account a : accounts)
			if (a.userName.equals(userName))
				return a;
		return null;
	}

	public Account accountByMobile(String mobile) {
		for (Account a : accounts)
			if (mobile.equals(a.mobile))
				return a;
		return null;
	}

	public Village village(Long id) {
		for (Village v : villages)
			if (v.id.equals(id))
				return v;
		return null;
	}

	/** Opens a session for the account and returns its fresh token. */
	public String openSession(Account account) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, account);
		return token;
	}

	/** The server's current time: the clock if set, else the real time. */
	public Date now() {
		return clock != null ? clock : new Date();
	}

	/** A new order id: the order type's prefix (OrderTypePrefix), the time and a counter. */
	public String nextOrderId(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(now())
				+ String.format("%04d", ++orderSeq);
	}

	/** A random code of the given number of digits. */
	String code(int digits) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < digits; i++)
			s.append(random.nextInt(10));
		return s.toString();
	}
}

// Stand-in for the app's backend server, which can't be had: the car, garage and monthly-fee endpoints (villages, cars, locking, the car catalogue, parking spaces, monthly orders).
package backend;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderTypePrefix;
import com.tallator.mcarportframework.webserver.module.ParkingFeeType;
import com.tallator.mcarportframework.webserver.module.ParkingType;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;
import com.tallator.mcarportframework.webserver.module.dto.CarBrand;
import com.tallator.mcarportframework.webserver.module.dto.CarModel;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CarEndpoints {
	private static final String PLATE = "^[\\u4E00-\\u9FA5][\\dA-Z]{5}([\\dA-Z]{1}|[\\u4E00-\\u9FA5])$";
	private static final String MOBILE = "^1[1-9][0-9]{9}$";
	private static final TypeToken<Map<String, Long>> LONG_MAP = new TypeToken<Map<String, Long>>() {
	};
	private static final TypeToken<List<ParkingOrderDTO.ParkingOrderData>> ORDER_ITEMS = new TypeToken<List<ParkingOrderDTO.ParkingOrderData>>() {
	};

	private final State state;

	private CarEndpoints(State state) {
		this.state = state;
	}

	static void register(Backend backend) {
		CarEndpoints e = new CarEndpoints(backend.state);
		backend.handlers.put("areaInfo", e::areaInfo);
		backend.handlers.put("carInfoList", e::carInfoList);
		backend.handlers.put("lockVehicle", e::lockVehicle);
		backend.handlers.put("delCar", e::delCar);
		backend.handlers.put("brandList", e::brandList);
		backend.handlers.put("seriesList", e::seriesList);
		backend.handlers.put("modelList", e::modelList);
		backend.handlers.put("carInfo", e::carInfo);
		backend.handlers.put("parkingInfo", e::parkingInfo);
		backend.handlers.put("updateParkingVehicle", e::updateParkingVehicle);
		backend.handlers.put("noLoanParking", e::noLoanParking);
		backend.handlers.put("commitParkingOrder", e::commitParkingOrder);
	}

	/** Every village a car can be locked to: id and name. */
	private Object areaInfo(Call call) {
		List<AreaInfo> areas = new ArrayList<AreaInfo>();
		for (State.Village v : state.villages) {
			AreaInfo a = new AreaInfo();
			a.setId(v.id);
			a.setName(v.name);
			areas.add(a);
		}
		return areas;
	}

	private Object carInfoList(Call call) {
		return call.account.cars;
	}

	/** Map vehicleId, areaId → the account's car locked to that village; area 0 unlocks it. */
	private Object lockVehicle(Call call) {
		Map<String, Long> lock = call.item(LONG_MAP);
		CarsInfo car = car(call, lock.get("vehicleId"));
		Long areaId = lock.get("areaId");
		if (areaId == null || (areaId != 0 && state.village(areaId) == null))
			throw call.fail(ResponseStatus.ARG_FAILED);
		car.setLockAreaId(areaId);
		return null;
	}

	/** Long id → the account's car removed, and taken off any parking space it was bound to. */
	private Object delCar(Call call) {
		CarsInfo car = car(call, call.item(Long.class));
		call.account.cars.remove(car);
		State.Space space = spaceOf(car.getId());
		if (space != null)
			space.setCarInfo(null);
		return null;
	}

	private Object brandList(Call call) {
		List<CarBrand> brands = new ArrayList<CarBrand>();
		for (State.Brand b : state.carCatalogue) {
			CarBrand brand = new CarBrand();
			brand.setId(b.getId());
			brand.setName(b.getName());
			brands.add(brand);
		}
		return brands;
	}

	/** Long brand id → its series, each with its models. */
	private Object seriesList(Call call) {
		State.Brand brand = brand(call.item(Long.class));
		if (brand == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		return brand.series;
	}

	/** Long series id → its models. */
	private Object modelList(Call call) {
		State.Series series = series(call.item(Long.class));
		if (series == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		return series.models;
	}

	/**
	 * CarsInfo without an id → a new car of the account; with the id of one of its cars → that
	 * car updated (its plate and lock stay; locking goes through lockVehicle). Returns the car's id.
	 * Brand, series and model are each 0 or must belong to the level above.
	 */
	private Object carInfo(Call call) {
		CarsInfo request = call.item(CarsInfo.class);
		String plate = request.getPlateNumbers();
		String friendMobile = request.getFriendMobile();
		if (plate == null || !plate.matches(PLATE) || request.getDisplacement() == null
				|| (friendMobile != null && !friendMobile.isEmpty() && !friendMobile.matches(MOBILE)))
			throw call.fail(ResponseStatus.ARG_FAILED);
		State.Brand brand = brand(request.getBrandId());
		State.Series series = brand == null ? null : find(brand.series, request.getSeriesId());
		CarModel model = series == null ? null : model(series.models, request.getModelId());
		if ((request.getBrandId() != 0 && brand == null) || (request.getSeriesId() != 0 && series == null)
				|| (request.getModelId() != 0 && model == null))
			throw call.fail(ResponseStatus.ARG_FAILED);
		CarsInfo car;
		if (request.getId() != 0) {
			car = car(call, request.getId());
		} else {
			for (CarsInfo c : call.account.cars)
				if (c.getPlateNumbers().equals(plate))
					throw call.fail(ResponseStatus.ARG_FAILED, "该车牌已添加");
			long id = 0;
			for (Account a : state.accounts)
				for (CarsInfo c : a.cars)
					id = Math.max(id, c.getId());
			car = new CarsInfo();
			car.setId(id + 1);
			car.setPlateNumbers(plate);
			car.setLockAreaId(0L);
			call.account.cars.add(car);
		}
		car.setBrandId(request.getBrandId());
		car.setBrandName(brand == null ? null : brand.getName());
		car.setSeriesId(request.getSeriesId());
		car.setSeriesName(series == null ? null : series.getName());
		car.setModelId(request.getModelId());
		car.setManualModel(request.getManualModel());
		car.setDisplacement(request.getDisplacement());
		car.setOwn(request.getOwn());
		car.setAllowAutoPay(request.getAllowAutoPay());
		car.setFriendName(request.getFriendName());
		car.setFriendMobile(friendMobile);
		return car.getId();
	}

	/** The account's parking spaces by village, each with the car bound to it. */
	private Object parkingInfo(Call call) {
		List<ParkingOfAreaDTO> result = new ArrayList<ParkingOfAreaDTO>();
		for (State.Village v : state.villages) {
			List<ParkingDTO> spaces = new ArrayList<ParkingDTO>();
			for (State.Space s : v.spaces)
				if (mine(call, s))
					spaces.add(parking(call, s));
			if (!spaces.isEmpty())
				result.add(area(v, spaces));
		}
		return result;
	}

	/**
	 * ParkingDTO {id, carInfo {id}} → the account's space bound to the account's car, or unbound
	 * for car id 0. A car is bound to one space at most.
	 */
	private Object updateParkingVehicle(Call call) {
		ParkingDTO request = call.item(ParkingDTO.class);
		State.Space space = space(request.getId());
		if (space == null || !mine(call, space) || request.getCarInfo() == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		long carId = request.getCarInfo().getId();
		if (carId == 0) {
			space.setCarInfo(null);
			return null;
		}
		car(call, carId);
		State.Space bound = spaceOf(carId);
		if (bound != null && bound != space)
			throw call.fail(ResponseStatus.ARG_FAILED, "该车辆已绑定其他车位");
		CarsInfo ref = new CarsInfo();
		ref.setId(carId);
		space.setCarInfo(ref);
		return null;
	}

	/**
	 * The villages the account is tied to (a space there or a car locked there), each with the
	 * account's spaces there that are paid by the month (self-held or rented, with a monthly fee).
	 */
	private Object noLoanParking(Call call) {
		List<ParkingOfAreaDTO> result = new ArrayList<ParkingOfAreaDTO>();
		for (State.Village v : state.villages) {
			boolean tied = false;
			for (CarsInfo c : call.account.cars)
				tied |= v.id.equals(c.getLockAreaId());
			List<ParkingDTO> spaces = new ArrayList<ParkingDTO>();
			for (State.Space s : v.spaces) {
				if (!mine(call, s))
					continue;
				tied = true;
				if (s.getMonthFee() != null && s.getParkingType() != ParkingType.TEMP)
					spaces.add(parking(call, s));
			}
			if (tied)
				result.add(area(v, spaces));
		}
		return result;
	}

	/**
	 * A list of ParkingOrderData {parkingId, periods} for the account's monthly spaces that take
	 * online payment → one unpaid parking-fee order (kept in the account's parkingOrders) whose
	 * items and total the server works out from its own fees: month fee × periods × (1 +
	 * chargeOnline). Returns the order id.
	 */
	private Object commitParkingOrder(Call call) {
		List<ParkingOrderDTO.ParkingOrderData> items = call.item(ORDER_ITEMS);
		if (items.isEmpty())
			throw call.fail(ResponseStatus.ARG_FAILED);
		List<ParkingOrderDTO.ParkingOrderData> lines = new ArrayList<ParkingOrderDTO.ParkingOrderData>();
		Set<Long> seen = new HashSet<Long>();
		BigDecimal total = BigDecimal.ZERO;
		for (ParkingOrderDTO.ParkingOrderData item : items) {
			State.Space space = item == null ? null : space(item.getParkingId());
			if (space == null || !mine(call, space) || !seen.add(space.getId()) || item.getPeriods() == null
					|| item.getPeriods() < 1 || item.getPeriods() > 12 || space.getMonthFee() == null
					|| space.getParkingType() == ParkingType.TEMP)
				throw call.fail(ResponseStatus.ARG_FAILED);
			if (space.getChargeOnline() == null)
				throw call.fail(ResponseStatus.ARG_FAILED, "该车位不支持线上缴费");
			State.Village village = villageOf(space);
			ParkingOrderDTO.ParkingOrderData line = new ParkingOrderDTO.ParkingOrderData();
			line.setAreaId(village.id);
			line.setAreaName(village.name);
			line.setParkingCode(space.getParkingNo());
			line.setParkingId(space.getId());
			line.setPeriods(item.getPeriods());
			line.setMonthPayFee(space.getMonthFee());
			// Unpaid, the line holds the start of the span; paying sets the new end (extendSpaces).
			line.setEndTime(space.getEndTime() != null ? space.getEndTime()
					: new SimpleDateFormat("yyyy-MM-dd").format(state.now()));
			line.setParkingFeeType(space.getParkingType() == ParkingType.LOAN ? ParkingFeeType.PARKING_LOAN_FEE
					: ParkingFeeType.PARKING_MANAGE_FEE);
			line.setPayId(space.getPayId());
			lines.add(line);
			total = total.add(space.getMonthFee().multiply(BigDecimal.valueOf(item.getPeriods()))
					.multiply(BigDecimal.ONE.add(BigDecimal.valueOf(space.getChargeOnline()))));
		}
		ParkingOrderDTO order = new ParkingOrderDTO();
		order.setOrderId(state.nextOrderId(OrderTypePrefix.PARKING_PREFIX));
		order.setOrderDataList(lines);
		order.setOrderDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(state.now()));
		order.setTotalCost(total.setScale(2, RoundingMode.HALF_UP));
		order.setPayStatus(PayStatus.ONLINE_NO_PAY);
		order.setOrderStatus(OrderStatus.NO_PAY);
		call.account.parkingOrders.add(order);
		return order.getOrderId();
	}

	/** The account's car with that id; any other id fails with ARG_FAILED. */
	private static CarsInfo car(Call call, Long id) {
		if (id != null)
			for (CarsInfo c : call.account.cars)
				if (c.getId() == id)
					return c;
		throw call.fail(ResponseStatus.ARG_FAILED);
	}

	private static boolean mine(Call call, State.Space space) {
		return space.accountId != null && space.accountId == call.account.id;
	}

	/** A space as the app sees it: its fields, and the full record of the car bound to it. */
	private static ParkingDTO parking(Call call, State.Space s) {
		ParkingDTO p = new ParkingDTO();
		p.setId(s.getId());
		p.setParkingNo(s.getParkingNo());
		p.setEndTime(s.getEndTime());
		p.setMonthFee(s.getMonthFee());
		p.setParkingType(s.getParkingType());
		p.setParkingFeeType(s.getParkingFeeType());
		p.setPayId(s.getPayId());
		p.setChargeOnline(s.getChargeOnline());
		if (s.getCarInfo() != null)
			for (CarsInfo c : call.account.cars)
				if (c.getId() == s.getCarInfo().getId())
					p.setCarInfo(c);
		return p;
	}

	private static ParkingOfAreaDTO area(State.Village v, List<ParkingDTO> spaces) {
		ParkingOfAreaDTO a = new ParkingOfAreaDTO();
		a.setAreaId(v.id);
		a.setAreaName(v.name);
		a.setParkingInfo(spaces);
		return a;
	}

	private State.Space space(Long id) {
		for (State.Village v : state.villages)
			for (State.Space s : v.spaces)
				if (s.getId().equals(id))
					return s;
		return null;
	}

	/** The space the car is bound to, or null. */
	private State.Space spaceOf(long carId) {
		for (State.Village v : state.villages)
			for (State.Space s : v.spaces)
				if (s.getCarInfo() != null && s.getCarInfo().getId() == carId)
					return s;
		return null;
	}

	private State.Village villageOf(State.Space space) {
		for (State.Village v : state.villages)
			if (v.spaces.contains(space))
				return v;
		return null;
	}

	private State.Brand brand(long id) {
		for (State.Brand b : state.carCatalogue)
			if (b.getId() == id)
				return b;
		return null;
	}

	private State.Series series(long id) {
		for (State.Brand b : state.carCatalogue) {
			State.Series s = find(b.series, id);
			if (s != null)
				return s;
		}
		return null;
	}

	private static State.Series find(List<State.Series> list, long id) {
		for (State.Series s : list)
			if (s.getId() == id)
				return s;
		return null;
	}

	private static CarModel model(List<CarModel> list, long id) {
		if (list != null)
			for (CarModel m : list)
				if (m.getId() == id)
					return m;
		return null;
	}
}

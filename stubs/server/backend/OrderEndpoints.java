// Stand-in for the app's backend server, which can't be had: the order endpoints (server time, order lists and details, cancelling, wash box password, service booking, service packages, paying from the balance, Alipay/WeChat prepay).
package backend;

import cn.com.dallevel.customer.common.TimeHelper;
import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.entities.ServerPackageDetails;
import cn.com.dallevel.customer.service.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderTypePrefix;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.PayType;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.ParkingDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOfAreaDTO;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The orders of an account: parking fees (parkingOrders), wash/maintenance/refuel services
 * (serviceOrders), service packages (packages) and insurance (insurances), each unpaid while its
 * status is NO_PAY. "updateAccount" keeps AccountEndpoints' recharge and adds paying an order from
 * the balance (CONSUME). Alipay and WeChat never report back to this server, so a prepay only
 * notes the part of the order left to them.
 */
final class OrderEndpoints {
	private static final String TIME = "yyyy-MM-dd HH:mm:ss";
	/** How long an unpaid service order stays payable. */
	private static final long SERVICE_ORDER_VALIDITY_MS = 30 * 60 * 1000L;
	private static final TypeToken<Map<String, String>> STRING_MAP = new TypeToken<Map<String, String>>() {
	};
	/** The service item types each service is booked with (1 wash; 2 oil, 3 filter, 4 labour; 5 fuel, 6 fee). */
	private static final Map<String, Set<Integer>> SERVICE_TYPES = new HashMap<String, Set<Integer>>();
	static {
		SERVICE_TYPES.put("wash", new HashSet<Integer>(Arrays.asList(1)));
		SERVICE_TYPES.put("maintenance", new HashSet<Integer>(Arrays.asList(2, 3, 4)));
		SERVICE_TYPES.put("refuel", new HashSet<Integer>(Arrays.asList(5, 6)));
	}

	private final State state;
	/** Order id → the part a prepay that used the balance left to Alipay or WeChat. */
	private final Map<String, BigDecimal> thirdPartyShare = new HashMap<String, BigDecimal>();

	private OrderEndpoints(State state) {
		this.state = state;
	}

	static void register(Backend backend) {
		OrderEndpoints e = new OrderEndpoints(backend.state);
		backend.handlers.put("serverTime", call -> e.state.now());
		backend.handlers.put("orderList", e::orderList);
		backend.handlers.put("serviceOrderList", e::serviceOrderList);
		backend.handlers.put("packageOrderList", call -> call.account.packages);
		backend.handlers.put("insurOrderList", call -> call.account.insurances);
		backend.handlers.put("orderInfo", call -> parkingOrder(call, call.item(String.class)));
		backend.handlers.put("serviceOrderInfo", e::serviceOrderInfo);
		backend.handlers.put("packageOrderDetail", call -> packageOrder(call, call.item(String.class)));
		backend.handlers.put("insurOrderDetail", call -> insurance(call, call.item(String.class)));
		backend.handlers.put("accountRecordOrder", call -> recharge(call, call.item(String.class)));
		backend.handlers.put("cancelParkingOrder", e::cancelParkingOrder);
		backend.handlers.put("cancelOrder", e::cancelOrder);
		backend.handlers.put("commitBoxPassword", e::commitBoxPassword);
		backend.handlers.put("serviceInfo", e::serviceInfo);
		backend.handlers.put("commitServiceOrder", e::commitServiceOrder);
		backend.handlers.put("mergePackageDetail", e::mergePackageDetail);
		backend.handlers.put("processPackage", e::processPackage);
		backend.handlers.put("prepay", e::prepay);
		Handler recharge = backend.handlers.get("updateAccount");
		backend.handlers.put("updateAccount", call -> e.updateAccount(call, recharge));
	}

	/** String "yyyy-MM-dd HH:mm:ss" → the parking-fee orders made since then, newest first. */
	private Object orderList(Call call) {
		Date since = time(call, call.item(String.class));
		List<ParkingOrderDTO> out = new ArrayList<ParkingOrderDTO>();
		for (ParkingOrderDTO o : call.account.parkingOrders) {
			Date date = parse(o.getOrderDate());
			if (date != null && !date.before(since))
				out.add(o);
		}
		Collections.sort(out, (a, b) -> parse(b.getOrderDate()).compareTo(parse(a.getOrderDate())));
		return out;
	}

	/** Map time, serviceName (wash, maintenance, refuel) → that service's orders made since then, newest first. */
	private Object serviceOrderList(Call call) {
		Map<String, String> query = call.item(STRING_MAP);
		String name = query.get("serviceName");
		if (!SERVICE_TYPES.containsKey(name))
			throw call.fail(ResponseStatus.ARG_FAILED);
		Date since = time(call, query.get("time"));
		List<ServiceOrderDTO> out = new ArrayList<ServiceOrderDTO>();
		for (ServiceOrderDTO o : call.account.serviceOrders)
			if (name.equals(o.getServiceName()) && !o.getOrderDate().before(since))
				out.add(o);
		Collections.sort(out, (a, b) -> b.getOrderDate().compareTo(a.getOrderDate()));
		return out;
	}

	/** String order id → the service order, with the user it is for (name and mobile). */
	private Object serviceOrderInfo(Call call) {
		ServiceOrderDTO order = copy(serviceOrder(call, call.item(String.class)), ServiceOrderDTO.class);
		User user = new User();
		user.setId(call.account.id);
		user.setUserName(call.account.userName);
		user.setMobile(call.account.mobile);
		order.setUser(user);
		return order;
	}

	/** String id → the unpaid parking-fee order cancelled. */
	private Object cancelParkingOrder(Call call) {
		ParkingOrderDTO order = parkingOrder(call, call.item(String.class));
		if (order.getOrderStatus() != OrderStatus.NO_PAY)
			throw call.fail(ResponseStatus.ARG_FAILED, "该订单不能取消");
		order.setOrderStatus(OrderStatus.ORDER_CANCEL);
		return null;
	}

	/** String id → the unpaid service order cancelled. */
	private Object cancelOrder(Call call) {
		ServiceOrderDTO order = serviceOrder(call, call.item(String.class));
		if (order.getOrderStatus() != OrderStatus.NO_PAY)
			throw call.fail(ResponseStatus.ARG_FAILED, "该订单不能取消");
		order.setOrderStatus(OrderStatus.ORDER_CANCEL);
		return null;
	}

	/** Map orderId, boxComment, password, all given → kept with the wash order for the washer. */
	private Object commitBoxPassword(Call call) {
		Map<String, String> box = call.item(STRING_MAP);
		if (empty(box.get("orderId")) || empty(box.get("boxComment")) || empty(box.get("password")))
			throw call.fail(ResponseStatus.ARG_FAILED, "请完善相关信息");
		ServiceOrderDTO order = serviceOrder(call, box.get("orderId"));
		if (!"wash".equals(order.getServiceName()))
			throw call.fail(ResponseStatus.ARG_FAILED);
		order.setBoxComment(box.get("boxComment"));
		order.setBoxPassword(box.get("password"));
		return null;
	}

	/**
	 * What a booking screen offers: every service item, the account's cars, its parking spaces by
	 * village, the bookable hours and the server's date.
	 */
	private Object serviceInfo(Call call) {
		List<ParkingOfAreaDTO> areas = new ArrayList<ParkingOfAreaDTO>();
		for (State.Village v : state.villages) {
			List<ParkingDTO> spaces = new ArrayList<ParkingDTO>();
			for (State.Space s : v.spaces)
				if (mine(call, s)) {
					ParkingDTO p = new ParkingDTO();
					p.setId(s.getId());
					p.setParkingNo(s.getParkingNo());
					spaces.add(p);
				}
			if (!spaces.isEmpty()) {
				ParkingOfAreaDTO area = new ParkingOfAreaDTO();
				area.setAreaId(v.id);
				area.setAreaName(v.name);
				area.setParkingInfo(spaces);
				areas.add(area);
			}
		}
		ServiceAndVehicleDTO dto = new ServiceAndVehicleDTO();
		dto.setServiceItemList(state.serviceItems);
		dto.setCarsList(call.account.cars);
		dto.setParkingInfoList(areas);
		dto.setAllowDueTimeList(state.serviceHours);
		dto.setServerDate(state.now());
		return dto;
	}

	/**
	 * ServiceOrderDTO {serviceName, areaId, parkingId, carInfo, serviceItem, bookTime; for
	 * maintenance also bookHour and carInfo.kilometre} → a new unpaid service order; its id. The
	 * server takes the items, prices, space and car from its own records: a wash is one wash item
	 * of the village, a maintenance visit takes the labour item with any oil and filter of the
	 * village, for a car whose model is known, at a bookable hour.
	 */
	private Object commitServiceOrder(Call call) {
		ServiceOrderDTO request = call.item(ServiceOrderDTO.class);
		String name = request.getServiceName();
		Set<Integer> types = SERVICE_TYPES.get(name);
		State.Village village = request.getAreaId() == null ? null : state.village(request.getAreaId());
		if (types == null || village == null || request.getBookTime() == null || request.getCarInfo() == null
				|| request.getServiceItem() == null || request.getServiceItem().isEmpty())
			throw call.fail(ResponseStatus.ARG_FAILED);
		State.Space space = null;
		for (State.Space s : village.spaces)
			if (s.getId().equals(request.getParkingId()) && mine(call, s))
				space = s;
		CarsInfo car = null;
		for (CarsInfo c : call.account.cars)
			if (c.getId() == request.getCarInfo().getId())
				car = copy(c, CarsInfo.class);
		if (space == null || car == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		List<ServiceAndVehicleDTO.ServiceItem> items = new ArrayList<ServiceAndVehicleDTO.ServiceItem>();
		Set<Integer> booked = new HashSet<Integer>();
		BigDecimal total = BigDecimal.ZERO;
		for (ServiceAndVehicleDTO.ServiceItem wanted : request.getServiceItem()) {
			ServiceAndVehicleDTO.ServiceItem item = wanted == null ? null : serviceItem(wanted.getServiceId());
			if (item == null || item.getAreaId() != village.id || !types.contains(item.getServiceType())
					|| !booked.add(item.getServiceType()))
				throw call.fail(ResponseStatus.ARG_FAILED);
			items.add(item);
			total = total.add(item.getServicePrice());
		}
		ServiceOrderDTO order = new ServiceOrderDTO();
		if ("maintenance".equals(name)) {
			Integer km = request.getCarInfo().getKilometre();
			if (!booked.contains(4) || request.getBookHour() == null
					|| !state.serviceHours.contains(String.format("%02d", request.getBookHour())) || km == null || km < 0)
				throw call.fail(ResponseStatus.ARG_FAILED);
			if (car.getBrandId() == 0 || car.getSeriesId() == 0 || car.getModelId() == 0)
				throw call.fail(ResponseStatus.ARG_FAILED, "请先完善车辆型号信息");
			car.setKilometre(km);
			order.setBookHour(request.getBookHour());
		}
		Date now = state.now();
		order.setOrderId(state.nextOrderId(OrderTypePrefix.SERVICE_PREFIX));
		order.setServiceName(name);
		order.setOrderName(empty(request.getOrderName()) ? items.get(0).getServiceName() : request.getOrderName());
		order.setOrderStatus(OrderStatus.NO_PAY);
		order.setOrderDate(now);
		order.setDueDate(new Date(now.getTime() + SERVICE_ORDER_VALIDITY_MS));
		order.setBookTime(request.getBookTime());
		order.setAreaId(village.id);
		order.setAreaName(village.name);
		order.setParkingId(space.getId());
		order.setParkingCode(space.getParkingNo());
		order.setCarInfo(car);
		order.setServiceItem(items);
		order.setTotalMoney(total);
		call.account.serviceOrders.add(order);
		return order.getOrderId();
	}

	/** The items of the account's paid packages, each with its total and used times. */
	private Object mergePackageDetail(Call call) {
		List<ServerPackageDetails> out = new ArrayList<ServerPackageDetails>();
		for (ServerPackageDao p : call.account.packages)
			if (paid(p.getPackageStatus()) && p.getDetailList() != null)
				out.addAll(p.getDetailList());
		return out;
	}

	/** Long packageItemId of a paid package with times left → one more time used. */
	private Object processPackage(Call call) {
		Long id = call.item(Long.class);
		for (ServerPackageDao p : call.account.packages)
			if (paid(p.getPackageStatus()) && p.getDetailList() != null)
				for (ServerPackageDetails item : p.getDetailList())
					if (id.equals(item.getPackageItemId())) {
						if (item.getUsedTimes() >= item.getTotalTimes())
							throw call.fail(ResponseStatus.ARG_FAILED, "套餐该项服务次数已经使用完！");
						item.setUsedTimes(item.getUsedTimes() + 1);
						return null;
					}
		throw call.fail(ResponseStatus.ARG_FAILED);
	}

	/** PayInfoDTO as the app sends it (the class itself has no getters). */
	static class PayInfo {
		String orderId;
		String subject;
		String body;
		BigDecimal totalFee;
		PayType payType;
		boolean useAccount;
	}

	/**
	 * PayInfoDTO of an unpaid order (or recharge), ALIPAY or WEIXIN → what the app hands to that
	 * SDK: Alipay's order string, or WeChat's PayReq as a JSON string. With useAccount the balance
	 * pays part of an order and the third party the rest.
	 */
	private Object prepay(Call call) {
		PayInfo info = call.item(PayInfo.class);
		if (info.payType != PayType.ALIPAY && info.payType != PayType.WEIXIN)
			throw call.fail(ResponseStatus.ARG_FAILED);
		Payable order = payable(call, info.orderId);
		BigDecimal fee = order.amount;
		thirdPartyShare.remove(info.orderId);
		if (info.useAccount && !order.recharge) {
			fee = fee.subtract(call.account.balance);
			if (fee.signum() <= 0)
				throw call.fail(ResponseStatus.ARG_FAILED, "账户余额足以支付该订单");
			thirdPartyShare.put(info.orderId, fee);
		}
		String amount = fee.setScale(2, RoundingMode.HALF_UP).toPlainString();
		// The Alipay order string here has no partner, seller_id, notify_url, sign or sign_type,
		// so Alipay's mobile SDK will not take it as a real order. A real server signs these
		// fields with the merchant's key.
		if (info.payType == PayType.ALIPAY)
			return String.format("out_trade_no=\"%s\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%s\""
					+ "&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"",
					info.orderId, info.subject, info.body, amount);
		PayReq req = new PayReq();
		// appId, partnerId and sign are fixed values, and prepayId is built from the order id and
		// amount rather than got from WeChat's unified order. The WeChat SDK checks these fields
		// against WeChat's records, so a payment with this PayReq will not go through, unlike one
		// from a server that calls WeChat.
		req.appId = "stand-in";
		req.partnerId = "stand-in";
		req.prepayId = "wx" + info.orderId + "_" + amount;
		req.nonceStr = state.code(16);
		req.timeStamp = String.valueOf(state.now().getTime() / 1000);
		req.packageValue = "Sign=WXPay";
		req.sign = "stand-in";
		return GsonUtil.toJson(req, TypeToken.get(PayReq.class));
	}

	/**
	 * A CONSUME record {payMoney, orderId} → that much taken from the balance for the unpaid order,
	 * which is then paid: the money must be the order's amount, or the balance part of a prepay
	 * that used it. Any other record goes to the recharge handler.
	 */
	private Object updateAccount(Call call, Handler recharge) {
		AccountPayRecord request = call.item(AccountPayRecord.class);
		if (request.getPayType() != AccountPayRecord.PayType.CONSUME) {
			if (recharge == null)
				throw call.fail(ResponseStatus.ARG_FAILED);
			return recharge.handle(call);
		}
		BigDecimal money = request.getPayMoney();
		Payable order = payable(call, request.getOrderId());
		if (money == null || money.signum() <= 0 || order.recharge)
			throw call.fail(ResponseStatus.ARG_FAILED);
		BigDecimal share = thirdPartyShare.get(request.getOrderId());
		if (money.compareTo(order.amount) != 0 && (share == null || money.add(share).compareTo(order.amount) != 0))
			throw call.fail(ResponseStatus.ARG_FAILED, "支付金额与订单金额不符");
		if (money.compareTo(call.account.balance) > 0)
			throw call.fail(ResponseStatus.ARG_FAILED, "账户余额不足");
		call.account.balance = call.account.balance.subtract(money);
		AccountPayRecord record = new AccountPayRecord();
		record.setOrderId(request.getOrderId());
		record.setPayMoney(money);
		record.setPayType(AccountPayRecord.PayType.CONSUME);
		record.setPayStatus(PayStatus.ONLINE_PAIED);
		record.setPayWay("account");
		record.setBalance(call.account.balance);
		record.setPayTime(state.now());
		call.account.payRecords.add(record);
		thirdPartyShare.remove(request.getOrderId());
		order.markPaid.run();
		return null;
	}

	/** An unpaid order of any type: its amount and how to mark it paid. */
	private static class Payable {
		BigDecimal amount;
		boolean recharge;
		Runnable markPaid;
	}

	private Payable payable(Call call, String id) {
		Payable p = new Payable();
		boolean unpaid;
		if (id == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		if (id.startsWith(OrderTypePrefix.PARKING_PREFIX)) {
			ParkingOrderDTO o = parkingOrder(call, id);
			unpaid = o.getOrderStatus() == OrderStatus.NO_PAY;
			p.amount = o.getTotalCost();
			p.markPaid = () -> {
				o.setOrderStatus(OrderStatus.SERVICE_FINISHED);
				o.setPayStatus(PayStatus.ONLINE_PAIED);
				extendSpaces(o);
			};
		} else if (id.startsWith(OrderTypePrefix.SERVICE_PREFIX)) {
			ServiceOrderDTO o = serviceOrder(call, id);
			unpaid = o.getOrderStatus() == OrderStatus.NO_PAY;
			p.amount = o.getTotalMoney();
			p.markPaid = () -> o.setOrderStatus(OrderStatus.WAIT_SERVICE);
		} else if (id.startsWith(OrderTypePrefix.PACKAGE_PREFIX)) {
			ServerPackageDao o = packageOrder(call, id);
			unpaid = OrderStatus.NO_PAY.name().equals(o.getPackageStatus());
			p.amount = o.getPackagePrice();
			p.markPaid = () -> o.setPackageStatus(OrderStatus.WAIT_SERVICE.name());
		} else if (id.startsWith(OrderTypePrefix.INSURANCE_PREFIX)) {
			InsurDao o = insurance(call, id);
			unpaid = OrderStatus.NO_PAY.name().equals(o.getInsurStatus());
			p.amount = o.getInsurPrice();
			p.markPaid = () -> o.setInsurStatus(OrderStatus.SERVICE_FINISHED.name());
		} else {
			AccountPayRecord o = recharge(call, id);
			unpaid = o.getPayStatus() != PayStatus.ONLINE_PAIED;
			p.amount = o.getPayMoney();
			p.recharge = true;
			p.markPaid = () -> o.setPayStatus(PayStatus.ONLINE_PAIED);
		}
		if (!unpaid || p.amount == null)
			throw call.fail(ResponseStatus.ARG_FAILED, "该订单不能支付");
		return p;
	}

	/** A paid parking-fee order moves each space's end on by the months bought; the order shows the new end. */
	private void extendSpaces(ParkingOrderDTO order) {
		if (order.getOrderDataList() == null)
			return;
		for (ParkingOrderDTO.ParkingOrderData line : order.getOrderDataList())
			for (State.Village v : state.villages)
				for (State.Space s : v.spaces)
					if (s.getId().equals(line.getParkingId()) && line.getPeriods() != null && s.getEndTime() != null) {
						s.setEndTime(TimeHelper.addMonth(s.getEndTime(), line.getPeriods()));
						line.setEndTime(s.getEndTime());
					}
	}

	/** The first of the account's orders that matches, or an "订单不存在" failure. */
	private static <T> T order(Call call, List<T> orders, Predicate<T> match) {
		for (T o : orders)
			if (match.test(o))
				return o;
		throw call.fail(ResponseStatus.ARG_FAILED, "订单不存在");
	}

	private static ParkingOrderDTO parkingOrder(Call call, String id) {
		return order(call, call.account.parkingOrders, o -> o.getOrderId().equals(id));
	}

	private static ServiceOrderDTO serviceOrder(Call call, String id) {
		return order(call, call.account.serviceOrders, o -> o.getOrderId().equals(id));
	}

	private static ServerPackageDao packageOrder(Call call, String id) {
		return order(call, call.account.packages, o -> o.getPackageId().equals(id));
	}

	private static InsurDao insurance(Call call, String id) {
		return order(call, call.account.insurances, o -> o.getInsurId().equals(id));
	}

	/** The account's recharge order with that id. */
	private static AccountPayRecord recharge(Call call, String id) {
		return order(call, call.account.payRecords,
				r -> r.getPayType() == AccountPayRecord.PayType.RECHARGE && id.equals(r.getOrderId()));
	}

	private ServiceAndVehicleDTO.ServiceItem serviceItem(long id) {
		for (ServiceAndVehicleDTO.ServiceItem item : state.serviceItems)
			if (item.getServiceId() == id)
				return item;
		return null;
	}

	/** A package or insurance status that counts as paid. */
	private static boolean paid(String status) {
		return OrderStatus.WAIT_SERVICE.name().equals(status) || OrderStatus.SERVICE_FINISHED.name().equals(status);
	}

	private static boolean mine(Call call, State.Space space) {
		return space.accountId != null && space.accountId == call.account.id;
	}

	/** A "yyyy-MM-dd HH:mm:ss" time from the request; anything else fails with ARG_FAILED. */
	private static Date time(Call call, String text) {
		Date date = parse(text);
		if (date == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		return date;
	}

	private static Date parse(String text) {
		if (text == null)
			return null;
		try {
			return new SimpleDateFormat(TIME).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static <T> T copy(T value, Class<T> type) {
		return GsonUtil.fromJson(GsonUtil.toJson(value, TypeToken.get(type)), TypeToken.get(type));
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}

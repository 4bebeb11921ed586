// Stand-in for the app's backend server, which can't be had: the account endpoints (log in, codes, register, activate, profile, password, balance, offline pay code, feedback, device logs).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.OrderTypePrefix;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tallator.mcarportframework.webserver.module.dto.UserItemDTO;
import com.tallator.mcarportframework.webserver.module.request.LoginRequest;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

final class AccountEndpoints {
	private static final String MOBILE = "^1[1-9][0-9]{9}$";
	private static final String MD5 = "^[0-9a-f]{32}$";
	private static final TypeToken<Map<String, String>> STRING_MAP = new TypeToken<Map<String, String>>() {
	};
	private static final BigDecimal MIN_RECHARGE = new BigDecimal(100);
	private static final BigDecimal MAX_RECHARGE = new BigDecimal(5000);

	private final State state;

	private AccountEndpoints(State state) {
		this.state = state;
	}

	static void register(Backend backend) {
		AccountEndpoints e = new AccountEndpoints(backend.state);
		backend.handlers.put("login", e::login);
		backend.handlers.put("sendValidateSMS", e::sendValidateSMS);
		backend.handlers.put("activeUser", e::activeUser);
		backend.handlers.put("regedit", e::regedit);
		backend.handlers.put("accountInfo", e::accountInfo);
		backend.handlers.put("changePwd", e::changePwd);
		backend.handlers.put("updateUser", e::updateUser);
		backend.handlers.put("updateAccount", e::updateAccount);
		backend.handlers.put("commitOfflineCode", e::commitOfflineCode);
		backend.handlers.put("feebackSend", e::feebackSend);
		backend.handlers.put("mobileInfo", call -> e.upload(call, "mobileInfo"));
		backend.handlers.put("userBehavior", call -> e.upload(call, "userBehavior"));
		backend.open.addAll(Arrays.asList("login", "regedit", "sendValidateSMS", "mobileInfo", "userBehavior"));
		backend.bare.addAll(Arrays.asList("mobileInfo", "userBehavior"));
	}

	/** Bare LoginRequest → the user with a fresh session token. */
	private Object login(Call call) {
		LoginRequest request = call.item(LoginRequest.class);
		if (empty(request.getLoginName()) || empty(request.getPassword()))
			throw call.fail(ResponseStatus.ARG_FAILED);
		Account account = state.account(request.getLoginName());
		if (account == null)
			throw call.fail(ResponseStatus.USER_NOT_EXIST);
		if (!account.password.equals(request.getPassword()))
			throw call.fail(ResponseStatus.LOGIN_FAILED);
		User user = account.toUser();
		user.setToken(state.openSession(account));
		return userItem(user);
	}

	/**
	 * Texts a code to the mobile. With a session it is the 4-digit activation code for that
	 * session; without one, a mobile that belongs to no account gets a 6-digit registration code
	 * and an account's mobile a 4-digit one.
	 */
	private Object sendValidateSMS(Call call) {
		String mobile = call.item(String.class);
		if (!mobile.matches(MOBILE))
			throw call.fail(ResponseStatus.ARG_FAILED);
		boolean registering = call.account == null && state.accountByMobile(mobile) == null;
		state.smsCodes.put(mobile, state.code(registering ? 6 : 4));
		if (call.account != null)
			state.activationMobiles.put(call.token, mobile);
		return null;
	}

	/** The code texted for this session activates its account with that mobile. */
	private Object activeUser(Call call) {
		String code = call.item(String.class);
		Account account = call.account;
		if (State.ACTIVE.equals(account.accountStatus))
			throw call.fail(ResponseStatus.USER_ALREADY_ACTIVET);
		String mobile = state.activationMobiles.get(call.token);
		if (mobile == null || !code.equals(state.smsCodes.get(mobile)))
			throw call.fail(ResponseStatus.ARG_FAILED, "验证码错误");
		state.smsCodes.remove(mobile);
		state.activationMobiles.remove(call.token);
		account.mobile = mobile;
		account.accountStatus = State.ACTIVE;
		return null;
	}

	/** Map loginName, mobile, code, password (MD5) → a new active account. */
	private Object regedit(Call call) {
		Map<String, String> form = call.item(STRING_MAP);
		String name = form.get("loginName");
		String mobile = form.get("mobile");
		String code = form.get("code");
		String password = form.get("password");
		if (name == null || !name.matches("^\\w{6,20}$") || mobile == null || !mobile.matches(MOBILE)
				|| empty(code) || password == null || !password.matches(MD5))
			throw call.fail(ResponseStatus.ARG_FAILED);
		if (state.account(name) != null)
			throw call.fail(ResponseStatus.ARG_FAILED, "该用户名已被注册");
		if (state.accountByMobile(mobile) != null)
			throw call.fail(ResponseStatus.ARG_FAILED, "该手机号已被注册");
		if (!code.equals(state.smsCodes.get(mobile)))
			throw call.fail(ResponseStatus.ARG_FAILED, "验证码错误");
		state.smsCodes.remove(mobile);
		Account account = new Account();
		for (Account a : state.accounts) {
			account.id = Math.max(account.id, a.id);
			account.accountId = Math.max(account.accountId, a.accountId);
		}
		account.id++;
		account.accountId++;
		account.userName = name;
		account.mobile = mobile;
		account.password = password;
		account.accountStatus = State.ACTIVE;
		state.accounts.add(account);
		return null;
	}

	private Object accountInfo(Call call) {
		return userItem(call.account.toUser());
	}

	/** Map oldPwd, newPwd (MD5) → true when changed, false when the old password is wrong. */
	private Object changePwd(Call call) {
		Map<String, String> pwd = call.item(STRING_MAP);
		String oldPwd = pwd.get("oldPwd");
		String newPwd = pwd.get("newPwd");
		if (oldPwd == null || newPwd == null || !newPwd.matches(MD5))
			throw call.fail(ResponseStatus.ARG_FAILED);
		if (!oldPwd.equals(call.account.password))
			return false;
		call.account.password = newPwd;
		return true;
	}

	/** Sets auto-deduct to the envelope's user.autoDeduct. */
	private Object updateUser(Call call) {
		if (call.user.getAutoDeduct() == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		call.account.autoDeduct = call.user.getAutoDeduct();
		return null;
	}

	/** A RECHARGE record of 100 to 5000 → a new unpaid recharge order; its id. */
	private Object updateAccount(Call call) {
		AccountPayRecord request = call.item(AccountPayRecord.class);
		BigDecimal money = request.getPayMoney();
		if (request.getPayType() != AccountPayRecord.PayType.RECHARGE || money == null
				|| money.compareTo(MIN_RECHARGE) < 0 || money.compareTo(MAX_RECHARGE) > 0)
			throw call.fail(ResponseStatus.ARG_FAILED);
		AccountPayRecord record = new AccountPayRecord();
		record.setOrderId(state.nextOrderId(OrderTypePrefix.ACCOUNT_PREFIX));
		record.setPayMoney(money);
		record.setPayType(AccountPayRecord.PayType.RECHARGE);
		record.setPayStatus(request.getPayStatus() == null ? PayStatus.ONLINE_NO_PAY : request.getPayStatus());
		record.setBalance(call.account.balance);
		record.setPayTime(state.now());
		call.account.payRecords.add(record);
		return record.getOrderId();
	}

	/** A ten-digit offline pay code handed out at a village's exit → a parking-fee order; its id. */
	private Object commitOfflineCode(Call call) {
		String code = call.item(String.class);
		State.OfflineCode offline = null;
		for (State.OfflineCode c : state.offlineCodes)
			if (c.code.equals(code))
				offline = c;
		if (!code.matches("^\\d{10}$") || offline == null)
			throw call.fail(ResponseStatus.ARG_FAILED, "无效的缴费码");
		state.offlineCodes.remove(offline);
		ParkingOrderDTO order = new ParkingOrderDTO();
		order.setOrderId(state.nextOrderId(OrderTypePrefix.PARKING_PREFIX));
		order.setOrderDataList(new ArrayList<ParkingOrderDTO.ParkingOrderData>(Collections.singletonList(offline.line)));
		order.setOrderDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(state.now()));
		order.setPayCode(code);
		order.setTotalCost(offline.fee);
		order.setPayStatus(PayStatus.ONLINE_NO_PAY);
		order.setOrderStatus(OrderStatus.NO_PAY);
		call.account.parkingOrders.add(order);
		return order.getOrderId();
	}

	/** UserFeedBack {title, feedbackType, content}, all given → kept with the account. */
	private Object feebackSend(Call call) {
		Map<String, String> feedback = call.item(STRING_MAP);
		if (empty(feedback.get("title")) || empty(feedback.get("feedbackType")) || empty(feedback.get("content")))
			throw call.fail(ResponseStatus.ARG_FAILED);
		call.account.feedback.add(feedback);
		return null;
	}

	/** Bare array of device or behaviour log rows → kept; a bare ResponseStatus. */
	private Object upload(Call call, String name) {
		JsonElement rows = call.item(JsonElement.class);
		if (!rows.isJsonArray())
			throw call.fail(ResponseStatus.ARG_FAILED);
		if (!state.uploads.containsKey(name))
			state.uploads.put(name, new ArrayList<JsonElement>());
		for (JsonElement row : rows.getAsJsonArray())
			state.uploads.get(name).add(row);
		return ResponseStatus.SUCCESS;
	}

	private static UserItemDTO<Object> userItem(User user) {
		UserItemDTO<Object> dto = new UserItemDTO<Object>();
		dto.setUser(user);
		return dto;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}

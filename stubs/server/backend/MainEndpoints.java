// Stand-in for the app's backend server, which can't be had: the main tabs' endpoints (gate opening, messages, version check) and the download of the app's package.
package backend;

import cn.com.dallevel.customer.db.MsgInfo;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AreaGates;
import com.tallator.mcarportframework.webserver.module.dto.AreaInfo;
import com.tallator.mcarportframework.webserver.module.dto.AutoOpenInfo;
import com.tallator.mcarportframework.webserver.module.dto.CarsInfo;
import com.tallator.mcarportframework.webserver.module.dto.MsgPara;
import com.tallator.mcarportframework.webserver.module.dto.SysConfigDTO;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class MainEndpoints {
	/** Where the server hands out its files (State.files) by name, with a plain GET. */
	static final String DOWNLOAD = "/download/";
	private static final TypeToken<Map<String, String>> STRING_MAP = new TypeToken<Map<String, String>>() {
	};

	private final State state;
	private final String base;

	private MainEndpoints(Backend backend) {
		state = backend.state;
		base = "http://127.0.0.1:" + backend.server.getAddress().getPort();
	}

	static void register(Backend backend) {
		MainEndpoints e = new MainEndpoints(backend);
		backend.handlers.put("autoOpenInfo", e::autoOpenInfo);
		backend.handlers.put("openGate", e::openGate);
		backend.handlers.put("msgList", e::msgList);
		backend.handlers.put("update", e::update);
		backend.open.add("update");
		backend.server.createContext(DOWNLOAD, e::download);
	}

	/** The account's villages, each with its gates and the cars that may enter it. */
	private Object autoOpenInfo(Call call) {
		List<AreaInfo> areas = new ArrayList<AreaInfo>();
		for (State.Village v : villagesOf(call.account)) {
			AreaInfo area = new AreaInfo();
			area.setId(v.id);
			area.setName(v.name);
			area.setGates(v.gates);
			area.setCarsInfo(carsIn(call.account, v));
			areas.add(area);
		}
		AutoOpenInfo info = new AutoOpenInfo();
		info.setAreaInfo(areas);
		return info;
	}

	/**
	 * Map vehicleId, platNo, areaId, gatewayId, isEntrance, isExit, gatewayName, userId, longitude,
	 * latitude → the command is passed to the gate (kept in State.gateCommands). The car and the
	 * gate must belong to one of the account's villages, and the gate must allow the direction.
	 */
	private Object openGate(Call call) {
		Map<String, String> command = call.item(STRING_MAP);
		State.Village village;
		AreaGates gate = null;
		CarsInfo car = null;
		boolean entering;
		try {
			if (Long.parseLong(command.get("userId")) != call.account.id)
				throw call.fail(ResponseStatus.ARG_FAILED);
			village = state.village(Long.valueOf(command.get("areaId")));
			long gateId = Long.parseLong(command.get("gatewayId"));
			long carId = Long.parseLong(command.get("vehicleId"));
			if (village == null || !villagesOf(call.account).contains(village))
				throw call.fail(ResponseStatus.ARG_FAILED, "无效的小区");
			for (AreaGates g : village.gates)
				if (g.getId() == gateId)
					gate = g;
			for (CarsInfo c : carsIn(call.account, village))
				if (c.getId() == carId)
					car = c;
			entering = "1".equals(command.get("isEntrance"));
			if (entering == "1".equals(command.get("isExit")))
				throw call.fail(ResponseStatus.ARG_FAILED);
			Double.parseDouble(command.get("longitude"));
			Double.parseDouble(command.get("latitude"));
		} catch (NumberFormatException | NullPointerException e) {
			throw call.fail(ResponseStatus.ARG_FAILED);
		}
		if (gate == null)
			throw call.fail(ResponseStatus.ARG_FAILED, "无效的大门");
		if (car == null)
			throw call.fail(ResponseStatus.ARG_FAILED, "该车辆不能进出此小区");
		if (entering ? !gate.isCanOpen() : !gate.isCanExit())
			throw call.fail(ResponseStatus.ARG_FAILED, entering ? "该大门不能进场" : "该大门不能离场");
		state.gateCommands.add(new HashMap<String, String>(command));
		return null;
	}

	/**
	 * MsgPara → the account's messages after msgId (needOldData false, oldest first) or before it
	 * (needOldData true, newest first; msgId 0 = from the newest), at most pageSize, each unread. The
	 * account's messages are all personal ("person"); another type has none.
	 */
	private Object msgList(Call call) {
		MsgPara para = call.item(MsgPara.class);
		if (para.getPageSize() == null || para.getPageSize() <= 0 || para.getMsgType() == null)
			throw call.fail(ResponseStatus.ARG_FAILED);
		long from = para.getMsgId() == null ? 0 : para.getMsgId();
		boolean old = Boolean.TRUE.equals(para.getNeedOldData());
		List<MsgInfo> page = new ArrayList<MsgInfo>();
		if (!"person".equals(para.getMsgType()))
			return page;
		List<MsgInfo> all = new ArrayList<MsgInfo>(call.account.messages);
		all.sort(Comparator.comparing(MsgInfo::getId));
		if (old)
			Collections.reverse(all);
		for (MsgInfo m : all) {
			boolean wanted = old ? from <= 0 || m.getId() < from : m.getId() > from;
			if (wanted && page.size() < para.getPageSize())
				page.add(new MsgInfo(m.getId(), m.getTitle(), m.getDetail(), m.getTime(), false));
		}
		return page;
	}

	/** Integer local version → the newest version; its filePath is the package's download address. */
	private Object update(Call call) {
		call.item(Integer.class);
		SysConfigDTO v = state.version;
		SysConfigDTO reply = new SysConfigDTO();
		reply.setVersion(v.getVersion());
		reply.setUserVersion(v.getUserVersion());
		reply.setUpdateInfo(v.getUpdateInfo());
		reply.setForce(v.getForce());
		reply.setFilePath(base + DOWNLOAD + v.getFilePath());
		return reply;
	}

	/** GET /download/&lt;name&gt; → the file's bytes with their Content-Length; 404 for an unknown name. */
	private void download(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(DOWNLOAD.length());
		String content;
		synchronized (state) {
			content = state.files.get(name);
		}
		int status = !"GET".equals(exchange.getRequestMethod()) ? 405 : content == null ? 404 : 200;
		byte[] body = status == 200 ? content.getBytes("UTF-8") : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The villages where the account has a parking space or has locked a car. */
	private List<State.Village> villagesOf(Account account) {
		List<State.Village> found = new ArrayList<State.Village>();
		for (State.Village v : state.villages) {
			boolean mine = false;
			for (State.Space s : v.spaces)
				mine |= s.accountId != null && s.accountId == account.id;
			for (CarsInfo c : account.cars)
				mine |= v.id.equals(c.getLockAreaId());
			if (mine)
				found.add(v);
		}
		return found;
	}

	/** The account's cars that may enter the village: those not locked to another village. */
	private static List<CarsInfo> carsIn(Account account, State.Village village) {
		List<CarsInfo> cars = new ArrayList<CarsInfo>();
		for (CarsInfo c : account.cars)
			if (c.getLockAreaId() == null || c.getLockAreaId() == 0 || c.getLockAreaId().equals(village.id))
				cars.add(c);
		return cars;
	}
}

// Stand-in for the app's backend server, which can't be had: one request, read out of the app's envelope.
package backend;

import cn.com.dallevel.customer.service.GsonUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.User;
import com.tallator.mcarportframework.webserver.module.protocol.EntityHearder;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolHearder;

/**
 * A request: an AppRequest&lt;UserItemDTO&lt;T&gt;&gt; (header, user, item), or a bare body (login's
 * LoginRequest, the log uploads' arrays), which is then the whole item.
 */
public class Call {
	/** The request's headers; null for a bare body. */
	final ProtocolHearder header;
	final EntityHearder entityHeader;
	/** The envelope's user {id, accountId, autoDeduct}; null for a bare body. */
	public final User user;
	public final String token;
	/** The account of the session the token names, or null when there is no valid session. */
	public final Account account;
	private final JsonElement item;

	Call(State state, String body) {
		JsonElement json;
		try {
			json = JsonParser.parseString(body);
		} catch (JsonParseException e) {
			json = JsonNull.INSTANCE;
		}
		JsonElement head = member(json, "protocolHearder");
		if (head != null) {
			JsonElement entity = member(member(json, "protocolEntity"), "entity");
			header = read(head, TypeToken.get(ProtocolHearder.class));
			entityHeader = read(member(member(json, "protocolEntity"), "entityHearder"),
					TypeToken.get(EntityHearder.class));
			user = read(member(entity, "user"), TypeToken.get(User.class));
			item = member(entity, "item");
		} else {
			header = null;
			entityHeader = null;
			user = null;
			item = json;
		}
		token = header == null ? null : header.getToken();
		Account a = token == null ? null : state.sessions.get(token);
		// The token must belong to the user the envelope names (a logged-out app sends id 0).
		account = a != null && user != null && user.getId() == a.id ? a : null;
	}

	/** The item (or bare body) as the given type; a missing or unreadable one fails with ARG_FAILED. */
	public <T> T item(Class<T> type) {
		return item(TypeToken.get(type));
	}

	public <T> T item(TypeToken<T> type) {
		T value = null;
		try {
			value = read(item, type);
		} catch (JsonParseException e) {
		}
		if (value == null)
			throw fail(ResponseStatus.ARG_FAILED);
		return value;
	}

	/** A failure reply with the status's own code and description. */
	public Failure fail(ResponseStatus status) {
		return new Failure(status);
	}

	/** A failure reply with the status's code and another description. */
	public Failure fail(ResponseStatus status, String description) {
		return new Failure(new ResponseStatus(status.getCode(), description));
	}

	/** Thrown by a handler to answer with a failure status. */
	public static class Failure extends RuntimeException {
		final ResponseStatus status;

		Failure(ResponseStatus status) {
			super(status.getDescription());
			this.status = status;
		}
	}

	private static JsonElement member(JsonElement e, String name) {
		return e != null && e.isJsonObject() ? ((JsonObject) e).get(name) : null;
	}

	private static <T> T read(JsonElement e, TypeToken<T> type) {
		return e == null || e.isJsonNull() ? null : GsonUtil.fromJson(e.toString(), type);
	}
}

// Stand-in for the app's backend server, which can't be had: an HTTP server on 127.0.0.1 that answers the app's endpoints from in-memory state.
package backend;

import cn.com.dallevel.customer.service.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.protocol.EntityHearder;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolEntity;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolHearder;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The server: POST /webserver/rest/&lt;name&gt; with a JSON body runs the handler registered under
 * that name and answers in the app's envelope (AppResponse). A call to an endpoint that needs a
 * session, without a valid one, gets the raw body "300", which the app takes as an expired
 * session. Each endpoints file puts its handlers in {@link #handlers} from start().
 */
public class Backend {
	static final String PATH = "/webserver/rest/";

	/** Endpoint name → handler. */
	public final Map<String, Handler> handlers = new HashMap<String, Handler>();
	/** Endpoints that answer without a session. */
	public final Set<String> open = new HashSet<String>();
	/** Endpoints whose reply is the handler's result as bare JSON, not wrapped in the envelope. */
	public final Set<String> bare = new HashSet<String>();
	public final State state;
	final HttpServer server;

	private Backend(State state) throws IOException {
		this.state = state;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, this::serve);
	}

	/** Starts a server on a free port with fresh state from seed.json. */
	public static Backend start() throws IOException {
		Backend backend = new Backend(State.load());
		AccountEndpoints.register(backend);
		OrderEndpoints.register(backend);
		MainEndpoints.register(backend);
		CarEndpoints.register(backend);
		backend.server.start();
		return backend;
	}

	/** The address the app puts endpoint names after (its Constant.URL). */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	public void stop() {
		server.stop(0);
	}

	/** Ends every session, so the next call that needs one gets "300". */
	public void expireSessions() {
		synchronized (state) {
			state.sessions.clear();
		}
	}

	private void serve(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(PATH.length());
		String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
		Handler handler = handlers.get(name);
		int status = 200;
		String reply = "";
		if (handler == null) {
			status = 404;
		} else {
			try {
				synchronized (state) {
					reply = answer(name, handler, new Call(state, body));
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				status = 500;
			}
		}
		byte[] out = reply.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		OutputStream stream = exchange.getResponseBody();
		stream.write(out);
		stream.close();
	}

	private String answer(String name, Handler handler, Call call) {
		if (!open.contains(name) && call.account == null)
			return "300";
		Object entity = null;
		ResponseStatus status = ResponseStatus.SUCCESS;
		try {
			entity = handler.handle(call);
		} catch (Call.Failure f) {
			status = f.status;
		}
		if (bare.contains(name)) {
			Object result = status == ResponseStatus.SUCCESS ? entity : status;
			return GsonUtil.toJson(result, new TypeToken<Object>() {
			});
		}
		return GsonUtil.toJson(envelope(call, entity, status), new TypeToken<AppResponse<Object>>() {
		});
	}

	/** The reply envelope: the request's headers copied back, the status and the entity. */
	private AppResponse<Object> envelope(Call call, Object entity, ResponseStatus status) {
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(state.now());
		ProtocolHearder header = call.header;
		if (header == null) {
			header = new ProtocolHearder();
			header.setType(3);
			header.setSource(1);
			header.setDateTime(now);
		}
		EntityHearder entityHeader = new EntityHearder();
		entityHeader.setDateTime(now);
		entityHeader.setSerialNumber(call.entityHeader == null ? 1 : call.entityHeader.getSerialNumber());
		entityHeader.setServiceType(call.entityHeader == null ? 1 : call.entityHeader.getServiceType());
		entityHeader.setResponseStatus(status);
		ProtocolEntity<Object> protocolEntity = new ProtocolEntity<Object>();
		protocolEntity.setEntityHearder(entityHeader);
		protocolEntity.setEntity(entity);
		AppResponse<Object> response = new AppResponse<Object>();
		response.setProtocolHearder(header);
		response.setProtocolEntity(protocolEntity);
		return response;
	}
}

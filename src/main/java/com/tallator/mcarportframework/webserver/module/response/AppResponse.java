package com.tallator.mcarportframework.webserver.module.response;

import com.tallator.mcarportframework.webserver.module.protocol.TransferProtocol;

/**
 * Envelope returned by the server; the status is in protocolEntity.entityHearder.responseStatus.
 */
public class AppResponse<T> extends TransferProtocol<T> {

	/**
	 * The no-arg constructor lets Gson create the reply before it fills the fields.
	 */
	public AppResponse() {
	}
}

package com.tallator.mcarportframework.webserver.module.request;

import com.tallator.mcarportframework.webserver.module.protocol.TransferProtocol;

/**
 * Envelope sent from the client to the server.
 */
public class AppRequest<T> extends TransferProtocol<T> {

	/**
	 * The public no-arg constructor lets the envelope be built reflectively and filled through
	 * setters.
	 */
	public AppRequest() {
	}
}

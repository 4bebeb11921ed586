package com.tallator.mcarportframework.webserver.module.request;

import com.tallator.mcarportframework.webserver.module.dto.GenericDTO;
import com.tallator.mcarportframework.webserver.module.protocol.TransferProtocol;

/**
 * Envelope for data sync messages; TransferProtocolBuilder creates it through its public no-arg
 * constructor.
 */
public class DataSyncRequest extends TransferProtocol<GenericDTO> {

	/**
	 * Must stay public and parameterless, or TransferProtocolBuilder cannot create the envelope.
	 */
	public DataSyncRequest() {
	}
}

/*
 * Six payment states, split by online or offline payment and commit outcome.
 */
package com.tallator.mcarportframework.webserver.module;

public enum PayStatus {
	ONLINE_NO_PAY,ONLINE_PAIED,OFFLINE_NO_PAY,OFFLINE_PAIED_NO_COMMIT,OFFLINE_PAIED_COMMITED,ONLINE_PAID_FAILED
}

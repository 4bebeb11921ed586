/*
 * Three sync states: not yet synced, synced, or no sync needed.
 */
package com.tallator.mcarportframework.webserver.module;

public enum SyncStatus {
	NO_SYNC(),SYNCED(),NO_NEED_SYNC()
}

// Stand-in for the xUtils 2 library (not served by any registry): DbException thrown by DbUtils.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	public DbException(String message) {
		super(message);
	}

	public DbException(String message, Throwable cause) {
		super(message, cause);
	}
}

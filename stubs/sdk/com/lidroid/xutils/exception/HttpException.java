// Stand-in for the xUtils 2 library (not served by any registry): HttpException with the HTTP status code.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private final int exceptionCode;

	/** A failure with an HTTP status (non-2xx). */
	public HttpException(int exceptionCode, String message) {
		super(message);
		this.exceptionCode = exceptionCode;
	}

	/** A failure before any response arrived (code 0). */
	public HttpException(String message, Throwable cause) {
		super(message, cause);
		this.exceptionCode = 0;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}

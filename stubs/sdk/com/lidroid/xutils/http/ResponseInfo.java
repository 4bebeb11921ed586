// Stand-in for the xUtils 2 library (not served by any registry): ResponseInfo of a finished request.
package com.lidroid.xutils.http;

/**
 * The response body of a successful request.
 */
public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}

// Stand-in for the xUtils 2 library (not served by any registry): RequestCallBack, called on the main thread.
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Receives the outcome of an HttpUtils request. onStart runs before the request is sent;
 * then exactly one of onSuccess or onFailure runs.
 */
public abstract class RequestCallBack<T> {
	public RequestCallBack() {
	}

	public RequestCallBack(Object userTag) {
	}

	public void onStart() {
	}

	/**
	 * Progress: total and current are byte counts.
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	/**
	 * error.getExceptionCode() is the HTTP status, or 0 when no response was received.
	 */
	public abstract void onFailure(HttpException error, String msg);
}

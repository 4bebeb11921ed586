// Stand-in for the xUtils 2 library (not served by any registry): RequestParams (request body only).
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

/**
 * Carries the request body that HttpUtils writes out.
 */
public class RequestParams {
	private HttpEntity bodyEntity;

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public HttpEntity getBodyEntity() {
		return bodyEntity;
	}
}

// Stand-in for the xUtils 2 library (not served by any registry): holder of the HttpMethod enum.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		GET, POST
	}
}

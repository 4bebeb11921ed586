/*
 * Builds request URLs and bodies and hands them, with a callback, to the xUtils HttpUtils client,
 * which reports the reply through that callback. The overloads differ by HTTP method, by whether a
 * JSON body is attached, and by callback type: UIRequestCallBack, RequestCallBackWhitoutUI or a
 * plain RequestCallBack.
 */
package cn.com.dallevel.customer.service;

import cn.com.dallevel.customer.utils.RequestCallBackWhitoutUI;
import cn.com.dallevel.customer.utils.UIRequestCallBack;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.entity.StringEntity;

/**
 * Sends HTTP requests to paths relative to Constant.URL. Each call uses a new HttpUtils
 * instance, so requests share no per-client state.
 */
public class Service {
	/**
	 * Created on the first getInstance call; the private constructor makes getInstance the only
	 * way to obtain one.
	 */
	private static Service instance; 
	private Service(){	}
	public static Service getInstance() {
		if (instance == null) {
			instance = new Service();
		}
		return instance;
	}
	
	
	
	/**
	 * POST with the JSON text as body. The URL is Constant.URL followed directly by methodName
	 * with no separator, so a base of "a/b/" and a method name of "order" give "a/b/order".
	 */
	public void SendRequestWithParams(String methodName,  String jsonContent,
			UIRequestCallBack<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL, methodName);
		http.send(HttpRequest.HttpMethod.POST,
				URL, 
				createParams(jsonContent),
				callBack);
	}
	
	
	public void SendRequestWithParams(String methodName,  String jsonContent,
			RequestCallBackWhitoutUI<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL, methodName);
		http.send(HttpRequest.HttpMethod.POST,
				URL, 
				createParams(jsonContent),
				callBack);
	}
	
	/**
	 * POST with no body; only the URL and the callback are passed to send.
	 */
	public void SendRequestWithoutParams(String methodName,
			UIRequestCallBack<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL, methodName);
		http.send(HttpRequest.HttpMethod.POST, URL,
				callBack);
	}
	
	
	public void SendRequestWithoutParams(String methodName,
			RequestCallBackWhitoutUI<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL, methodName);
		http.send(HttpRequest.HttpMethod.POST, URL,
				callBack);
	}
	
	/**
	 * Unlike the other overloads, this one sends GET, while still attaching key as a JSON body
	 * through createParams.
	 */
	public void SendRequest(String methodName, String key,
			UIRequestCallBack<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL,methodName);
		http.send(HttpRequest.HttpMethod.GET, URL,
				createParams(key),
				callBack);
	}
	
	
	/**
	 * Accepts any RequestCallBack, so it also serves callers that use neither the UI nor the
	 * non-UI callback type.
	 */
	public void SendRequestWithParams(String methodName, String Key,  RequestCallBack<String> callBack)
	{
		HttpUtils http = new HttpUtils();
		String URL = String.format("%s%s", Constant.URL, methodName);
		http.send(HttpRequest.HttpMethod.POST,
				URL, 
				createParams(Key),
				callBack);
	}
	
	
	
	// Wraps the JSON text as a UTF-8 "application/json" request body
	private RequestParams createParams(String key) {
		RequestParams params = null;
		// Every exception and error is swallowed. If RequestParams cannot be built, the method
		// returns null; if the StringEntity fails, the params come back without a body, and the
		// caller sends whatever was produced.
		try {
			params = new RequestParams();
			StringEntity entity = new StringEntity(key, "UTF-8");
			entity.setContentType("application/json");
			params.setBodyEntity(entity);
		} catch (Exception e) {

		} catch (Throwable e) {

		}
		return params;
	}

}

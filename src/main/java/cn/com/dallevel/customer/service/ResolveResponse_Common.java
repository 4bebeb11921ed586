/*
 * Parses two common reply shapes, a server date and a success flag. Both use the same AppResponse
 * envelope and status-code-0 check as the other parsers, and any exception is printed and yields
 * null. GetInstance shares one instance tied to the Context of the call that created it.
 */
package cn.com.dallevel.customer.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolEntity;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

import java.util.Date;

public class ResolveResponse_Common{

	private static ResolveResponse_Common instance = null;
	private static Context context = null;

	public ResolveResponse_Common() {
	}

	public static ResolveResponse_Common GetInstance(Context c) {
		if (instance == null || context == null) {
			instance = new ResolveResponse_Common();
			context = c;
		}
		return instance;
	}
	
    /**
     * How the Date is read from JSON depends on GsonUtil's settings. A null result means a parse
     * error, a missing envelope part or a non-zero code.
     */
    public Date ResolveCurrentDate(String resData) {
    	Date result = null;
    	try {
    		AppResponse<Date> pResponse = GsonUtil.fromJson(resData,
			new TypeToken<AppResponse<Date>>() {
			});
    	ProtocolEntity<Date> protocolEntity = pResponse.getProtocolEntity();
    	ResponseStatus responseStatus = protocolEntity.getEntityHearder().getResponseStatus();
    		if(responseStatus.getCode() == 0){
    			result = protocolEntity.getEntity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    
    /**
     * Returns a Boolean object so three outcomes stay distinct: true or false from the server, or
     * null on any error or non-zero code. A caller that unboxes a null result will throw.
     */
    public Boolean ResolveIsSuccess(String resData) {
    	Boolean result = null;
    	try {
    		AppResponse<Boolean> pResponse = GsonUtil.fromJson(resData,
			new TypeToken<AppResponse<Boolean>>() {
			});
    	ProtocolEntity<Boolean> protocolEntity = pResponse.getProtocolEntity();
    	ResponseStatus responseStatus = protocolEntity.getEntityHearder().getResponseStatus();
    		if(responseStatus.getCode() == 0){
    			result = protocolEntity.getEntity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
    
}

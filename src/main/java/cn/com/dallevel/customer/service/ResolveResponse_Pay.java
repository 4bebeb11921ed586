/*
 * Extracts payment parameters from server responses. Both methods parse the text into an
 * AppResponse<String>, require a header status code of 0, and catch any exception by printing it
 * and returning the default. ResolveAlipayParam returns the entity string unchanged, while
 * ResolveWeixinParam parses that string a second time into a PayReq from the imported payment SDK.
 */
package cn.com.dallevel.customer.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolEntity;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;
import com.tencent.mm.sdk.modelpay.PayReq;

public class ResolveResponse_Pay {
	private static ResolveResponse_Pay instance = null;
	private static Context context;
	

	
	/**
	 * Same lazy rule as in ResolveResponse_Order: a new instance is made only while instance or
	 * the stored context is null.
	 */
	public static ResolveResponse_Pay GetInstance(Context context_){
		if(instance == null || context == null){
			instance = new ResolveResponse_Pay();
			context = context_;
		}
		return instance;
	}
	
	public String ResolveAlipayParam(String response) {
  	  // The empty string is the failure result, returned for a non-zero status or any exception.
  	  String data = "";
      try {
      	AppResponse<String> app = GsonUtil.fromJson(response, new TypeToken<AppResponse<String>>() { });
      	ProtocolEntity<String> protocolEntity = app.getProtocolEntity();
	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	        if(status.getCode() == 0)
	        	data = protocolEntity.getEntity();	        	
      } catch (Exception e) {
          e.printStackTrace();
      }        
     return data;
  }
	
	
	public PayReq ResolveWeixinParam(String response) {
    		PayReq data = null;
          try {
          	AppResponse<String> app = GsonUtil.fromJson(response, new TypeToken<AppResponse<String>>() { });
          	ProtocolEntity<String> protocolEntity = app.getProtocolEntity();
          	
          		        	ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
          if(status.getCode() == 0){
          	 // The entity is itself JSON text, so it is parsed again into a PayReq; if that inner
          	 // parse throws, the catch leaves data null.
          	 String jsonStr = protocolEntity.getEntity();
          	data = GsonUtil.fromJson(jsonStr, new TypeToken<PayReq>() { });
          }        	
          } catch (Exception e) {
              e.printStackTrace();
          }        
         return data;
      }
	
	
	       
	  
	   
}

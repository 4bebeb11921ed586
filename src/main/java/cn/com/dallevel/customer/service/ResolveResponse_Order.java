/*
 * Turns JSON response text from the server into typed order, service, package, recharge,
 * cancellation and insurance objects. Every Resolve method takes the same path: GsonUtil parses
 * the text into an AppResponse that wraps a ProtocolEntity of the expected type, the header's
 * ResponseStatus is read, and the entity is returned only when the status code is 0. Any exception
 * during parsing or reading is caught and printed, so callers never receive an exception and must
 * check for the default result instead. That default is null for every method except
 * ResolveOrderCreatedInfo, which returns an empty string. Callers get the shared instance through
 * GetInstance, which keeps it and a Context in static fields.
 */
package cn.com.dallevel.customer.service;

import android.content.Context;

import cn.com.dallevel.customer.entities.InsurDao;
import cn.com.dallevel.customer.entities.ServerPackageDao;
import cn.com.dallevel.customer.entities.ServerPackageDetails;

import com.google.gson.reflect.TypeToken;
import com.tallator.mcarportframework.webserver.module.ResponseStatus;
import com.tallator.mcarportframework.webserver.module.dto.AccountPayRecord;
import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceAndVehicleDTO;
import com.tallator.mcarportframework.webserver.module.dto.ServiceOrderDTO;
import com.tallator.mcarportframework.webserver.module.protocol.ProtocolEntity;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

import java.util.List;

public class ResolveResponse_Order {
	/**
	 * Shared instance returned by GetInstance; it is replaced whenever the stored context is still
	 * null.
	 */
	private static ResolveResponse_Order instance = null;
	/**
	 * Static Context kept beside the instance; it is assigned only at the moment a new instance is
	 * created.
	 */
	private static Context context;
	
	/**
	 * Creates a new instance only when none exists or the stored context is null; otherwise it
	 * returns the existing one and ignores context_. For example, a first call with a null Context
	 * leaves context null, so the next call builds another instance and stores that call's
	 * argument.
	 */
	public static ResolveResponse_Order GetInstance(Context context_){
		if(instance == null || context == null){
			instance = new ResolveResponse_Order();
			context = context_;
		}
		return instance;
	}
	
	
	  /**
	   * Returns the entity string from a successful response, or an empty string when the status
	   * code is non-zero or anything in the try block throws. A successful response whose entity
	   * is empty looks the same to the caller.
	   */
	  public String ResolveOrderCreatedInfo(String resonse) {
	    	  String data = "";
	        try {
	        	// The anonymous TypeToken subclass carries the full generic type
	        	// AppResponse<String> to the parser, which type erasure would otherwise lose.
	        	AppResponse<String> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<String>>() { });
	        	ProtocolEntity<String> protocolEntity = app.getProtocolEntity();
		        // If app, the protocol entity, its header or the status is null, this chained call
		        // throws a NullPointerException, and the catch below returns the default result.
		        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
		        // Only code 0 counts as success; any other code leaves data at its default.
		        if(status.getCode() == 0)
		        	data = protocolEntity.getEntity();	        	
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        
	       return data;
	    }
	  
	  /**
	   * Returns the single parking order from a successful response, or null when the status is
	   * non-zero or parsing fails.
	   */
	  public ParkingOrderDTO ResolveOrderInfo(String resonse) {
    	  ParkingOrderDTO data = null;
        try {
        	AppResponse<ParkingOrderDTO> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<ParkingOrderDTO>>() { });
        	ProtocolEntity<ParkingOrderDTO> protocolEntity = app.getProtocolEntity();
	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	        if(status.getCode() == 0)
	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }
        
       return data;
    }
	  
    /**
     * Returns null on failure, and also when a successful response carries no entity, so the
     * result alone does not tell the two cases apart.
     */
    public List<ParkingOrderDTO> ResolveMonthlyeeOrderList(String resonse) {
    	  List<ParkingOrderDTO> data = null;
        try {
        	AppResponse<List<ParkingOrderDTO>> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<List<ParkingOrderDTO>>>() { });
        	ProtocolEntity<List<ParkingOrderDTO>> protocolEntity = app.getProtocolEntity();
	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	        if(status.getCode() == 0)
	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return data;
    }
    
    /**
     * Same path as ResolveMonthlyeeOrderList, but with ServiceOrderDTO elements.
     */
    public List<ServiceOrderDTO> ResolveWashServerOrderList(String resonse) {
  	  List<ServiceOrderDTO> data = null;
      try {
      	AppResponse<List<ServiceOrderDTO>> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<List<ServiceOrderDTO>>>() { });
      	ProtocolEntity<List<ServiceOrderDTO>> protocolEntity = app.getProtocolEntity();
	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	        if(status.getCode() == 0)
	        	data = protocolEntity.getEntity();	        	
      } catch (Exception e) {
          e.printStackTrace();
      }        
      return data;
  }
    
    /**
     * Returns one ServiceOrderDTO, or null on a non-zero status or any exception.
     */
    public ServiceOrderDTO ResolveWashServerOrderInfo(String resonse) {
    	ServiceOrderDTO data = null;
      try {
      	AppResponse<ServiceOrderDTO> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<ServiceOrderDTO>>() { });
      	ProtocolEntity<ServiceOrderDTO> protocolEntity = app.getProtocolEntity();
	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	        if(status.getCode() == 0)
	        	data = protocolEntity.getEntity();	        	
      } catch (Exception e) {
          e.printStackTrace();
      }        
      return data;
  }
    
    
    /**
     * Resolves a combined ServiceAndVehicleDTO; it stays null when the status is non-zero or
     * parsing fails.
     */
    public ServiceAndVehicleDTO ResolveWashServiceAndVehicleDTO(String resonse) {
      	ServiceAndVehicleDTO data = null;
        try {
        	AppResponse<ServiceAndVehicleDTO> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<ServiceAndVehicleDTO>>() { });
        	ProtocolEntity<ServiceAndVehicleDTO> protocolEntity = app.getProtocolEntity();
  	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
  	        if(status.getCode() == 0)
  	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return data;
    }
    
    
    
    
    // 充值交易订单
    public AccountPayRecord ResolveRechargeOrder(String resonse) {
    	// Stays null unless the status code read below is 0.
    	AccountPayRecord data = null;
    	
      try {
    	         	AppResponse<AccountPayRecord> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<AccountPayRecord>>() { });
    	                 	ProtocolEntity<AccountPayRecord> protocolEntity = app.getProtocolEntity();
  	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
  	        if(status.getCode() == 0)
  	        	data = protocolEntity.getEntity();	 
  	        
      } catch (Exception e) {
          e.printStackTrace();
      }        
      return data;
  }
    
    /**
     * Returns a Boolean object rather than a primitive, so null can mark a failed or unparsable
     * response as distinct from a server answer of true or false.
     */
    public Boolean ResolveIsCaneled(String resonse) {
    	Boolean data = null;
        try {
        	AppResponse<Boolean> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<Boolean>>() { });
        	ProtocolEntity<Boolean> protocolEntity = app.getProtocolEntity();
  	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
  	        if(status.getCode() == 0)
  	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }
        
       return data;
    }
    
    
    
    //订单列表
    public List<ServerPackageDao>  ResolveServerPackageOrderList (String resonse) {
  	  // Package order list; null on a non-zero status or on any exception during parsing.
  	  List<ServerPackageDao> data = null;
  	        try {
  	        	AppResponse<List<ServerPackageDao>> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<List<ServerPackageDao>>>() { });
  	        	ProtocolEntity<List<ServerPackageDao>> protocolEntity = app.getProtocolEntity();
  	        	
  	        		        	ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
  	        if(status.getCode() == 0)
  	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return data;
    }
    
    
    
    //订单详情
    public ServerPackageDao ResolveServerPackageInfo (String resonse) {
    	
    	  ServerPackageDao data = null;
    	        try {
    	        	AppResponse<ServerPackageDao> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<ServerPackageDao>>() { });
    	        	ProtocolEntity<ServerPackageDao> protocolEntity = app.getProtocolEntity();
    	        	
    	        		        	ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
    	        if(status.getCode() == 0)
    	        	data = protocolEntity.getEntity();	        	
          } catch (Exception e) {
              e.printStackTrace();
          }        
          return data;
      }
    
    
    
    
    
    
  //订单品服务项目详情列表
    public List<ServerPackageDetails>  ResolveServerPackageDetails (String resonse) {
  	  // Stays null on failure; otherwise the result is whatever list the parser produced for the
  	  // entity.
  	  List<ServerPackageDetails> data = null;
        try {
        	AppResponse<List<ServerPackageDetails>> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<List<ServerPackageDetails>>>() { });
        	ProtocolEntity<List<ServerPackageDetails>> protocolEntity = app.getProtocolEntity();
  	        ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
  	        if(status.getCode() == 0)
  	        	data = protocolEntity.getEntity();	        	
        } catch (Exception e) {
            e.printStackTrace();
        }        
        return data;
    }
    
    
    //保险列表
    public List<InsurDao>  ResolveInsurList (String resonse) {
    	// Insurance list, resolved by the same status-0 rule as the other list methods.
    	List<InsurDao> data = null;
    	try {
    		AppResponse<List<InsurDao>> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<List<InsurDao>>>() { });
    		ProtocolEntity<List<InsurDao>> protocolEntity = app.getProtocolEntity();
    		ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
    		if(status.getCode() == 0)
    			data = protocolEntity.getEntity();	        	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}        
    	return data;
    }
    
  //保险详细信息
    public InsurDao  ResolveInsurInfo (String resonse) {
        	// Null unless the header status code is 0.
        	InsurDao data = null;
	    		try {
	    		AppResponse<InsurDao> app = GsonUtil.fromJson(resonse, new TypeToken<AppResponse<InsurDao>>() { });
	    		ProtocolEntity<InsurDao> protocolEntity = app.getProtocolEntity();
	    		ResponseStatus status = protocolEntity.getEntityHearder().getResponseStatus();
	    		if(status.getCode() == 0)
	    			data = protocolEntity.getEntity();	        	
	    		} catch (Exception e) {
	    		e.printStackTrace();
	    		}        
	    return data;
	    }
    
}

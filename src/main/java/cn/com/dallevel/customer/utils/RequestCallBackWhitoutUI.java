/*
 * Request callback that reports every outcome through the shared DialogUtils popup instead of its
 * own UI. A successful transfer is checked in turn for an empty body, the "300" logout signal and
 * a nonzero status code in the parsed envelope. Only a zero code reaches AfterSuccess, which
 * subclasses override.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;

import cn.com.dallevel.customer.service.GsonUtil;
import cn.com.dallevel.customer.views.Loader_PopupWindow;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

public abstract class RequestCallBackWhitoutUI<T> extends RequestCallBack<T>{
    Context context;
    public RequestCallBackWhitoutUI(Context ctx){
   	 this.context=ctx;
    }
   public void onFailure(HttpException exception, String message) {
			// HTTP 500 shows the server-error status; every other failure shows the generic failed
			// status.
			if(exception.getExceptionCode()==500){
				DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_SERVERERR);
			}else{
				DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_FAILED);
			}
	  }
	@Override
	public void onSuccess(ResponseInfo<T> responseInfo) {
		try {
			// A null body throws on the "300" comparison and lands in the catch as a client error.
			if ("".equals(responseInfo.result)) {
				DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
				return;
			}else if(responseInfo.result.equals("300")){				
					((UIActivity)context).loginout();
			}else{
				

				 AppResponse<T> app=null;
		          // The body is cast to String, so a result of any other type throws and also ends
		          // as a client error.
		          app= GsonUtil.fromJson((String) responseInfo.result, new TypeToken<AppResponse<T>>() {});

					if (app.getProtocolEntity().getEntityHearder().getResponseStatus().getCode() != 0) {
						String err = app.getProtocolEntity().getEntityHearder().getResponseStatus().getDescription();
						DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR, err);
						return;
					}
					AfterSuccess(responseInfo);
				}
		} catch (Exception ex) {
			// Bad JSON or a missing header part ends here and shows the default message.
			DialogUtils.PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus.POPUPWINDOW_CLIENTERR);
			return;
		}
	}
	public void AfterSuccess(ResponseInfo<T> responseInfo){
		
	}
}

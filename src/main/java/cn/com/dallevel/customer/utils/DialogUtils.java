/*
 * Keeps one process-wide popup, shows it over a given view and later switches its status, so
 * status updates from anywhere reach the popup shown last.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.view.View;

import cn.com.dallevel.customer.views.Loader_PopupWindow;

public class DialogUtils {
	static  Loader_PopupWindow loader=null;
	
	/**
	 * 弹出popupwindow
	 * @param ctx
	 * @param v
	 * @return
	 */
	public static Loader_PopupWindow ShowPopupWindow(Context ctx,View v){
		// Built once and then reused; later calls only swap its context and anchor view.
		if(loader==null)loader=new Loader_PopupWindow();
		loader.setCtx(ctx);
		loader.setmView(v);
	    loader.showTopWindow();
		return loader;
	}
	//设置popupwindow的状态
	public static void PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus status){
		
		PopupWindowStatusChange(status,"您的数据异常，请联系物业");
	}
	public static void PopupWindowStatusChange(Loader_PopupWindow.PopupWindowStatus status,String err){
		// Status changes that arrive before the first show are dropped.
		if(loader!=null)
	         loader.setpStatus(status, err);
	}
}

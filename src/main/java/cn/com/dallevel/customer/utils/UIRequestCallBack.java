/*
 * Wraps an xUtils request callback with UI handling. onStart shows a progress dialog with msg, and
 * both onSuccess and onFailure dismiss it before acting. onSuccess sorts the raw result into three
 * cases: an empty body gives a busy notice, the body "300" logs the user out, and any other body
 * is parsed as an AppResponse. For that response, status code 0 runs AfterSuccess; any other code
 * shows the server's description and runs AfterFailure. Subclasses override AfterSuccess and
 * AfterFailure, which do nothing by default.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.util.Log;

import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.service.GsonUtil;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tallator.mcarportframework.webserver.module.response.AppResponse;

public abstract class UIRequestCallBack<T> extends RequestCallBack<T> {
    Context context;
    String msg;

    public UIRequestCallBack(Context context) {
        this(context, "正在提交请求,请稍后...");
    }

    public UIRequestCallBack(Context context, String msg) {
        this.context = context;
        this.msg = msg;
    }

    /**
     * The context is cast to UIActivity, so callers must pass an activity of that type. Exception
     * code 500 gets the busy message; every other failure gets the network message.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        Log.e("HTTP", msg);
        Util.dismissDialog();
        String errMsg = "网络错误，请检查网络设置";
        if (error.getExceptionCode() == 500)
            errMsg = "系统繁忙，请稍后再试";
        ((UIActivity) context).showToast(errMsg);
        AfterFailure();
    }

    public void AfterFailure() {
    }

    public void AfterSuccess(ResponseInfo<T> responseInfo) {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        super.onLoading(total, current, isUploading);
    }

    @Override
    public void onStart() {
        super.onStart();
        Util.showProgressDialog(context, "提示", msg);
    }

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        Util.dismissDialog();
        try {
            // The empty and "300" branches call neither hook. A null result skips this test,
            // throws on equals below, and so ends in AfterFailure.
            if ("".equals(responseInfo.result)) {
                Util.showResultDialog(context, "系统繁忙，请稍后再试", "提示");
            } else if (responseInfo.result.equals("300")) {
                ((UIActivity) context).loginout();
            } else {
                // Any exception, in parsing or in AfterSuccess, lands in the catch below, which
                // runs AfterFailure.
                AppResponse<T> app = GsonUtil.fromJson((String) responseInfo.result, new TypeToken<AppResponse<T>>() {
                });
                if (app.getProtocolEntity().getEntityHearder().getResponseStatus().getCode() != 0) {
                    Util.showResultDialog(context, app.getProtocolEntity().getEntityHearder().getResponseStatus().getDescription(), "提示");
                    AfterFailure();
                } else {
                    AfterSuccess(responseInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AfterFailure();
        }
    }
}

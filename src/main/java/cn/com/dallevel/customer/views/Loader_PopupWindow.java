/*
 * Full-screen popup that shows a loading panel over a page and then reflects the request's
 * outcome. Callers set the context and anchor view with setCtx and setmView, call showTopWindow,
 * and later pass the result to setpStatus. Success closes the popup, failure switches to a
 * network-error panel with settings and retry links, and client or server errors show the given
 * message. The retry link calls back through the Iloading set with setLoadingEvent.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.dallevel.customer.R;

public class Loader_PopupWindow extends PopupWindow {
    PopupWindow mPopupWindow;
    private View mView;
    private Context ctx;
    private LinearLayout LinearLayoutrequesting;
    private LinearLayout LinearLayoutfailed;
    private TextView tvwErrorMsg;
    private TextView tvwwarning;
    private TextView tvwWithoutData, tvwclose;

    //弹出此窗体的页面中的事件
    private Iloading loadingEvent;

    public Iloading getLoadingEvent() {
        return loadingEvent;
    }

    public void setLoadingEvent(Iloading loadingEvent) {
        this.loadingEvent = loadingEvent;
    }

    /**
     * 此窗体的事件
     */
    public interface Iloading {
        public void OnReTry();
    }

    /**
     * 窗体的状态
     */
    private PopupWindowStatus pStatus = PopupWindowStatus.POPUPWINDOW_NORMAL;

    /**
     * 窗体的状态
     */
    public enum PopupWindowStatus {
        /**
         * 正常
         */
        POPUPWINDOW_NORMAL,
        /**
         * 成功
         */
        POPUPWINDOW_SUCCESS,
        /**
         * 失败
         */
        POPUPWINDOW_FAILED,
        /**
         * 用户端错误
         */
        POPUPWINDOW_CLIENTERR,
        /**
         * 服务端错误
         */
        POPUPWINDOW_SERVERERR
    }

    public PopupWindowStatus getpStatus() {
        return pStatus;
    }

    /**
     * Needs showTopWindow to have run first, since the popup and its views are created there;
     * POPUPWINDOW_NORMAL only records the status.
     */
    public void setpStatus(PopupWindowStatus pStatus, String msg) {
        this.pStatus = pStatus;
        switch (pStatus) {
            case POPUPWINDOW_SUCCESS:
                mPopupWindow.dismiss();
                break;
            case POPUPWINDOW_FAILED:
                LoadDataFaild();
                break;
            case POPUPWINDOW_CLIENTERR:
            case POPUPWINDOW_SERVERERR:
                LoadDataError(msg);
                break;
            default:
                break;
        }
    }

    public View getmView() {
        return mView;
    }

    public void setmView(View mView) {
        this.mView = mView;
    }

    public Context getCtx() {
        return ctx;
    }

    public void setCtx(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Each call inflates a fresh popup and replaces the reference, so later status changes act on
     * the newest one; it opens centred over mView.
     */
    public void showTopWindow() {
        if (mPopupWindow == null) {
            inintTopWindow();
        } else {
            inintTopWindow();
        }
        mPopupWindow.showAtLocation(mView, Gravity.CENTER, 0, 0);
    }


    /**
     * Needs ctx set. The popup fills the parent and is focusable, and the requesting and failed
     * panels start with the visibility the layout gives them. Both text views get
     * LinkMovementMethod so the clickable spans set later respond to taps.
     */
    private void inintTopWindow() {
        LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View topWindow = inflater.inflate(R.layout.loader, null);
        //设置弹出窗体的宽高
        mPopupWindow = new PopupWindow(topWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT, true);

        LinearLayoutrequesting = (LinearLayout) topWindow.findViewById(R.id.LinearLayoutrequesting);
        LinearLayoutfailed = (LinearLayout) topWindow.findViewById(R.id.LinearLayoutfailed);
        tvwErrorMsg = (TextView) topWindow.findViewById(R.id.tvwErrorMsg);
        tvwwarning = (TextView) topWindow.findViewById(R.id.tvwwarning);
        tvwWithoutData = (TextView) topWindow.findViewById(R.id.tvwwarning);
        tvwclose = (TextView) topWindow.findViewById(R.id.tvwclose);

        tvwwarning.setMovementMethod(LinkMovementMethod.getInstance());
        tvwclose.setMovementMethod(LinkMovementMethod.getInstance());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        mPopupWindow.update();
        mPopupWindow.setFocusable(true);
    }

    /**
     * 加载完成 服务或客户端错误
     */
    private void LoadDataError(String msg) {
        // Client and server errors show msg and hide the warning line, leaving only the back link,
        // so no retry is offered.
        LinearLayoutrequesting.setVisibility(View.GONE);
        LinearLayoutfailed.setVisibility(View.VISIBLE);
        //设置服务器错误信息
        tvwErrorMsg.setText(msg);
        //设置提示
        tvwwarning.setVisibility(View.GONE);
        //设置返回
        SpannableString spanableclose = new SpannableString(" 返回 ");
        // The span runs 0 to 4, covering all of " 返回 " with its spaces.
        spanableclose.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mPopupWindow.dismiss();
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvwclose.setText(spanableclose);
    }
    /**
     * 加载异常
     */
    public void LoadDataFaild() {
        LinearLayoutrequesting.setVisibility(View.GONE);
        LinearLayoutfailed.setVisibility(View.VISIBLE);
        //设置服务器错误信息
        tvwErrorMsg.setText("亲，您的网络不给力哦...");
        //设置提示

        SpannableString spanableinfo = new SpannableString("检查网络 设置 或 重试 ");
        // Span 4 to 8 covers " 设置 "; above API 10 (GINGERBREAD_MR1) it opens the main settings
        // screen, otherwise the wireless settings.
        spanableinfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {// 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
                    ctx.startActivity(new Intent(
                            android.provider.Settings.ACTION_SETTINGS));
                } else {
                    ctx.startActivity(new Intent(
                            android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        }, 4, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Span 9 to 13 covers " 重试 " up to the string's end. It flips back to the requesting panel
        // before calling OnReTry, so the host should report the next result through setpStatus. A
        // listener must be set, since getLoadingEvent is not checked for null.
        spanableinfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinearLayoutrequesting.setVisibility(View.VISIBLE);
                LinearLayoutfailed.setVisibility(View.GONE);
                getLoadingEvent().OnReTry();
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvwwarning.setText(spanableinfo);

        //设置返回
        SpannableString spanableclose = new SpannableString(" 返回 ");
        spanableclose.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mPopupWindow.dismiss();
            }
        }, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvwclose.setText(spanableclose);
    }
}

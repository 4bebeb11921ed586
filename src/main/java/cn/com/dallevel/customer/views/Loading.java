/*
 * Inline loading view that inflates its layout into itself and switches between a requesting panel
 * and a failed panel. The page reports results through LoadSuccess, which hides the whole view
 * when there is data. It reports errors through LoadFailed, which shows the error with links to
 * system settings and to a retry that calls back through the Iloading set with setLoadingEvent.
 */
package cn.com.dallevel.customer.views;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dallevel.customer.R;

public class Loading extends FrameLayout {

    private Context ctx;
    private View view;
    private LinearLayout LinearLayoutrequesting;
    private LinearLayout LinearLayoutfailed;
    private TextView tvwErrorMsg;
    private TextView tvwwarning;
    private TextView tvwWithoutData;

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
     * The AttributeSet constructor lets the view be declared in a layout; inflating with this as
     * root attaches the layout's views as children.
     */
    public Loading(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        view = LayoutInflater.from(context).inflate(R.layout.requestandloading, this);

        LinearLayoutrequesting = (LinearLayout) view.findViewById(R.id.LinearLayoutrequesting);
        LinearLayoutfailed = (LinearLayout) view.findViewById(R.id.LinearLayoutfailed);
        tvwErrorMsg = (TextView) view.findViewById(R.id.tvwErrorMsg);
        tvwwarning = (TextView) view.findViewById(R.id.tvwwarning);
        tvwWithoutData = (TextView) view.findViewById(R.id.tvwwarning);

        tvwwarning.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void loadStart() {

    }

    /**
     * Without data the view stays visible and msg is written to the text view found under
     * R.id.tvwwarning; the panels are not switched.
     */
    public void LoadSuccess(boolean ishaveData, String msg) {
        if (ishaveData)
        {
            setVisibility(GONE);
        }
        else
        {
            tvwWithoutData.setText(msg);
        }
    }

    public void LoadFailed(String msg) {
        LinearLayoutrequesting.setVisibility(View.GONE);
        LinearLayoutfailed.setVisibility(View.VISIBLE);
        //设置服务器错误信息
        tvwErrorMsg.setText(msg);
        //设置提示

        SpannableString spanableinfo = new SpannableString("检查网络 设置 或 重试 ");
        // Span 4 to 8 covers " 设置 " in the 13-character string; above API 10 it opens the main
        // settings, otherwise the wireless settings.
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

        // Span 9 to 13 covers " 重试 ". Unlike in Loader_PopupWindow, the failed panel stays shown,
        // and a listener must be set before the link is tapped.
        spanableinfo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getLoadingEvent().OnReTry();
            }
        }, 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvwwarning.setText(spanableinfo);
    }

}

/*
 * Asks the server for the newest app version and offers the download when it is newer than the
 * local one. CheckUpdate sends the local version under the "update" action. Its success hook
 * stores the download URL, server version, version label and update notes in Constant and
 * UIApplication statics. It then either opens the update dialog or, when isWarning is set, toasts
 * that the app is current. The dialog's update button goes through judge, which asks before
 * downloading off Wi-Fi and then hands off to UpdateService.createAPP.
 */
package cn.com.dallevel.customer.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.com.dallevel.customer.common.Util;
import cn.com.dallevel.customer.service.Constant;
import cn.com.dallevel.customer.service.CreateRequestEntity;
import cn.com.dallevel.customer.service.ResolveHttpResponse;
import cn.com.dallevel.customer.service.Service;
import cn.com.dallevel.customer.updater.Common;
import cn.com.dallevel.customer.updater.UpdateService;

import com.lidroid.xutils.http.ResponseInfo;
import com.tallator.mcarportframework.webserver.module.dto.SysConfigDTO;

public class VersionManager {
    private final Context context;
    private static VersionManager instantce;

    public VersionManager(Context ctx) {
        context = ctx;
    }

    /**
     * Builds a new instance on every call and keeps the latest one in instantce; it does not reuse
     * an earlier object.
     */
    public static VersionManager GetInstance(Context ctx) {
        instantce = new VersionManager(ctx);
        return instantce;
    }

    /**
     * 用户选择稍后更新时置为 true
     */
    private boolean stop = false;

    /*** 检查更新 */
    public void CheckUpdate(final boolean isWarning) {
        CreateRequestEntity createRequestEntity = CreateRequestEntity.GetInstance(context);
        UIApplication.GetInstance();
        String jsonStr = createRequestEntity.CreateHttpRequest(UIApplication.localVersion);
        Service service = Service.getInstance();

        service.SendRequestWithParams("update", jsonStr, new RequestCallBackWhitoutUI<String>(context) {

            @Override
            public void AfterSuccess(ResponseInfo<String> responseInfo) {
                super.AfterSuccess(responseInfo);
                ResolveHttpResponse mResponse = ResolveHttpResponse.GetInstance(context);
                SysConfigDTO dto = mResponse.ResolveVersion(responseInfo.result);

                // With no DTO the server version is set equal to the local one, so the check below
                // fails and the update dialog, which reads dto, is not reached.
                if (dto != null) {
                    Constant.setDownURL(dto.getFilePath());

                    UIApplication.serverVersion = dto.getVersion();
                    UIApplication.serverVersionDes = dto.getUserVersion();
                    UIApplication.newVersionContent = dto.getUpdateInfo();
                } else {
                    UIApplication.serverVersion = UIApplication.localVersion;
                }

                // Versions compare as numbers: local 3 and server 5 opens the dialog, while equal
                // versions fall to the up-to-date branch.
                if (UIApplication.localVersion < UIApplication.serverVersion) {
                    // 本地版本小于服务器版本
                    Common.SetCurrentContext(context);
                    showDiffVersion(dto.getForce());
                } else {
                    if (isWarning) {
                        // A single toast kept in UIApplication is reused, so repeated checks
                        // change its text instead of stacking new toasts.
                        if (UIApplication.toast == null) {
                            UIApplication.toast = Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_LONG);
                        } else {
                            UIApplication.toast.setText("当前已是最新版本");
                        }
                        UIApplication.toast.show();
                    }

                }
            }
        });

    }

    /**
     * A force value of 0 also gives the user a later option; any other value shows only the update
     * button, with no cancel listener.
     */
    private void showDiffVersion(int fource) {

        if (fource == 0) {
            // replace turns each literal backslash-r-backslash-n text in the notes into a real
            // line break.
            Util.ShowDialog(context, "软件更新", "发现新版本,建议立即更新使用.\r\n"
                            + UIApplication.newVersionContent.replace("\\r\\n", "\r\n"), "立即更新", "稍后更新",
                    mSureOnclickListener, mCancelOnclickListener);
        } else {
            Util.ShowDialog(context, "软件更新", "发现新版本,建议立即更新使用.\r\n"
                            + UIApplication.newVersionContent.replace("\\r\\n", "\r\n"), "立即更新", null,
                    mSureOnclickListenerFImpotent, null);
        }
    }

    android.content.DialogInterface.OnClickListener mSureOnclickListenerFImpotent = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            judge();
        }
    };

    android.content.DialogInterface.OnClickListener mSureOnclickListener = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            judge();
        }
    };

    /**
     * Without Wi-Fi the user must confirm before createAPP starts the download; choosing no only
     * dismisses the prompt. With Wi-Fi the download starts at once.
     */
    private void judge() {
        if (!UpdateService.GetInstance().judgeWifi()) {
            Util.ShowDialog(context, "软件升级", "Wifi未连接，继续升级会产生流量费用，是否继续?"
                    , "是", "否"
                    , new DialogInterface.OnClickListener() {//确定后继续下载
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            UpdateService.GetInstance().createAPP();
                        }
                    }
                    , new DialogInterface.OnClickListener() {//取消则消除软件更新
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
        } else {
            UpdateService.GetInstance().createAPP();
        }
    }

    android.content.DialogInterface.OnClickListener mCancelOnclickListener = new android.content.DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface arg0, int arg1) {
            stop = true;
        }
    };
}

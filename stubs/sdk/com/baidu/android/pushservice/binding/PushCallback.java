// Stand-in for the Baidu push SDK (not served by any registry): PushCallback, told the result of each binding action.
package com.baidu.android.pushservice.binding;

/**
 * Each method gets the error code (0 = success) and the result as a JSON string.
 */
public interface PushCallback {
    void onBind(int errorCode, String result);

    void onUnbind(int errorCode, String result);

    void onBindApp(int errorCode, String result);

    void onUnbindApp(int errorCode, String result);
}

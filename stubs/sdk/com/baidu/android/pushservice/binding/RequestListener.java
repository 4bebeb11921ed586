// Stand-in for the Baidu push SDK (not served by any registry): RequestListener, the reply handler of a binding request.
package com.baidu.android.pushservice.binding;

import java.util.HashMap;

public interface RequestListener {
    /**
     * errorCode 0 is success; result holds the reply fields (e.g. channel_id, user_id, error_msg)
     * and may be null.
     */
    void onResponse(int errorCode, HashMap<String, String> result);
}

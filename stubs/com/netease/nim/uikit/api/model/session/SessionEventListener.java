// Stand-in for the NetEase IM UI kit's SessionEventListener, as this app's kit has it: the screens
// a chat opens in the app.
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

public interface SessionEventListener {
    void openVipActivity(Context context, int type);

    void openSystemActivity(Context context, String type, String msgId);
}

// Stand-in for the NetEase IM SDK's NIMClient: hands out the in-process services of this stand-in
// (see com.netease.nimlib.local).
package com.netease.nimlib.sdk;

import com.netease.nimlib.local.LocalAuthService;
import com.netease.nimlib.local.LocalFuture;
import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.team.TeamService;

public final class NIMClient {
    // No teams exist here, so a team receipt is never found.
    private static final TeamService TEAM_SERVICE = message -> LocalFuture.failed(404);

    private NIMClient() {
    }

    public static <T> T getService(Class<T> type) {
        if (type == MsgService.class) {
            return type.cast(LocalMsgService.INSTANCE);
        }
        if (type == AuthService.class) {
            return type.cast(LocalAuthService.INSTANCE);
        }
        if (type == TeamService.class) {
            return type.cast(TEAM_SERVICE);
        }
        throw new IllegalArgumentException("no such service in the IM stand-in: " + type.getName());
    }
}

// Part of the in-process NetEase IM stand-in: signing in sets the current account (any non-empty
// account is taken; there is no IM server to check its token).
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class LocalAuthService implements AuthService {
    public static final LocalAuthService INSTANCE = new LocalAuthService();
    /** The code the IM SDK gives for a wrong account or token. */
    private static final int BAD_ACCOUNT = 302;

    private static volatile String account;

    private LocalAuthService() {
    }

    /** The signed-in account, or null. */
    public static String account() {
        return account;
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return LocalFuture.failed(BAD_ACCOUNT);
        }
        account = info.getAccount();
        return LocalFuture.done(info);
    }
}

/*
 * Exercises the sign-in and password-reset screens against the test API server, and provides the
 * register, sign-in and sign-out helpers that ChatTest builds on. Sign-in state lives in
 * SharedHelper's store and in the isFirst flag of the login preferences; signOut resets both, and
 * register and signIn call it so that they always start from the form. Codes are read from
 * server.lastCode only after the code-sent toast has shown, and started waits for the screen that
 * a successful request opens.
 */
package com.mitaren.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.mitaren.chat.activity.ForgetPwdActivity;
import com.mitaren.chat.activity.LoginActivity;
import com.netease.nim.uikit.net.SharedHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A1-A4: opening the app, signing in, registering and resetting the password.
 */
public class LoginTest extends AppTestBase {

    /**
     * newPhone adds this counter to the time, so two calls within the same microsecond still
     * differ.
     */
    private static int next = 0;

    static String newPhone() {
        // Keeps the last 8 digits of the microsecond time plus the counter, zero-padded, after
        // 139; e.g. 123456789012 µs with next 0 gives 56789012 and the phone 13956789012.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + next++) % 100000000);
    }

    /** Registers through the sign-in screen (signed out first); returns the screen, which then signs in. */
    static LoginActivity register(String phone, String password) {
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, phone);
        click(login, R.id.tv_code);
        // The code can be read from the server only after its send-success toast has shown.
        waitForToast("验证码发送成功");
        type(login, R.id.et_code, server.lastCode(phone));
        type(login, R.id.et_pwd, password);
        click(login, R.id.tv_reg);
        // Waits until registration starts the next screen, by which point the member is registered
        // and signed in.
        started(login);
        return login;
    }

    /** Leaves the member signed out, as SetActivity's logout does. */
    static void signOut() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the stored member and setting isFirst to true makes the sign-in screen show its
        // form instead of skipping ahead.
        SharedHelper.clear(app);
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isFirst", true).apply();
    }

    static LoginActivity signIn(String phone, String password) {
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_pwd, password);
        // Returns right after the tap; callers then wait for the asynchronous reply with started
        // or a toast.
        click(login, R.id.tv_login);
        return login;
    }

    static Intent started(LoginActivity login) {
        // peek leaves the intent in place, so the get that follows can return it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void openShowsFormForNewUserAndSkipsItWhenSignedIn() {
        LoginActivity fresh = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(shadowOf(fresh).getNextStartedActivity());

        Context app = RuntimeEnvironment.getApplication();
        // A stored id together with isFirst false makes the screen skip the form and start
        // MainActivity.
        SharedHelper.saveId(app, "1");
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
        LoginActivity stored = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(stored).getComponent().getClassName());
    }

    @Test
    public void registerThenSignInSavesMemberAndOpensMain() {
        String phone = newPhone();
        register(phone, "secret1");
        Context app = RuntimeEnvironment.getApplication();

        LoginActivity login = signIn(phone, "secret1");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(phone, SharedHelper.readMobile(app));
        // After sign-in the stored member id and chat id are equal.
        assertEquals(SharedHelper.readId(app), SharedHelper.readNimId(app));
        assertEquals(false, app.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("isFirst", true));
    }

    @Test
    public void signInChecksPhoneAndShowsServerMessage() {
        LoginActivity empty = signIn("", "x");
        // An empty phone is rejected before any request, so the toast is present right after the
        // tap.
        assertEquals(empty.getString(R.string.login_mobile_empty), ShadowToast.getTextOfLatestToast());

        String phone = newPhone();
        register(phone, "right1");
        LoginActivity wrong = signIn(phone, "wrong1");
        // A wrong password shows the server's message and starts no screen.
        waitForToast("密码错误，请重新输入");
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void registerNeedsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, newPhone());
        type(login, R.id.et_pwd, "pw");
        click(login, R.id.tv_reg);
        // Registering without a code is stopped with the code-empty message.
        assertEquals(login.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordThenSignInWithNewOne() {
        String phone = newPhone();
        register(phone, "old111");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        click(forget, R.id.tv_code);
        // Asking for a code with no phone typed is refused with an immediate toast.
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_login_name, phone);
        click(forget, R.id.tv_code);
        waitForToast("验证码发送成功");
        type(forget, R.id.et_code, server.lastCode(phone));
        type(forget, R.id.et_pwd, "new222");
        click(forget, R.id.tv_reg);
        waitForToast("修改密码成功");

        // Signing in with the new password proves the reset took effect on the server.
        LoginActivity login = signIn(phone, "new222");
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
    }
}

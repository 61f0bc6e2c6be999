package com.quavimex.minejshop.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.SetActivity;
import com.quavimex.minejshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.vondear.rxtools.RxSPTool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Steps the account tests share: signing in, opening drawer rows, dialogs, WeChat's callback. */
final class Acc {
    private Acc() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        return RxSPTool.getString(app(), key);
    }

    static boolean enabled(Activity a, int id) {
        return a.findViewById(id).isEnabled();
    }

    static LoginActivity login(MainActivity main) {
        return open(main, R.id.mine_layout, LoginActivity.class);
    }

    /** MainActivity after signing in with LoginActivity's test account from the Mine tab. */
    static MainActivity signedIn() {
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.login(login(main));
        return main;
    }

    /** Signs in on the password tab of the login screen: null once it closes, else the toast of the refusal. */
    static String signIn(LoginActivity login, String phone, String password) {
        // Toasts are counted first, so a toast left from an earlier step is not taken for this
        // answer.
        int shown = ShadowToast.shownToastCount();
        Drive.signIn(login, phone, password);
        Drive.until(() -> login.isFinishing() || ShadowToast.shownToastCount() > shown);
        // The toast is returned only if the screen stayed open. A closed screen gives null even if
        // a toast appeared.
        return login.isFinishing() ? null : Drive.toast();
    }

    /** Logs out in the settings and opens the login screen from the main screen that follows. */
    static LoginActivity logOut(MainActivity main) {
        SetActivity set = open(main, R.id.m_setting, SetActivity.class);
        Drive.click(set, R.id.tvOut);
        Drive.sure();
        // Logging out starts a new MainActivity from SetActivity, and the login screen is opened
        // from that one.
        return login(Drive.next(set, MainActivity.class));
    }

    /** Clicks a view and waits for the next toast, such as the one telling the server's answer. */
    static String answer(Activity a, int id) {
        int shown = ShadowToast.shownToastCount();
        Drive.click(a, id);
        Drive.until(() -> ShadowToast.shownToastCount() > shown);
        return Drive.toast();
    }

    /** Clicks a view and starts the screen it asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        Drive.click(from, id);
        return Drive.next(from, screen);
    }

    /** Ticks the agreement box (a CheckBox's click handles no listener, so it reports false). */
    static void check(Activity a) {
        // The result is ignored because performClick reports false here.
        a.findViewById(R.id.checkbox).performClick();
        Drive.idle();
    }

    /** The screen the app last started from outside an activity (application context). */
    static <T extends Activity> T started(Class<T> screen) {
        // Looked up on the application's shadow, since an activity's shadow does not see starts
        // made with the application context.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertTrue(intent != null && intent.getComponent().getClassName().equals(screen.getName()));
        return Drive.start(screen, intent);
    }

    /** WeChat returning an authorization code to WXEntryActivity, the way its SDK delivers it. */
    static WXEntryActivity wechat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The same token key that Drive.weChatReply puts into its intent.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // send returns false if the message could not be delivered.
        assertTrue(MMessageActV2.send(app(), args));
        WXEntryActivity entry = started(WXEntryActivity.class);
        // WXEntryActivity finishes once it has handled the reply; the test waits for that.
        Drive.until(entry::isFinishing);
        return entry;
    }

    /** A WeChat sign-in of a phone not yet bound: code 102 opens BindWXActivity, where it is bound. */
    static BindWXActivity bind(String wxCode, String phone) {
        // Fails unless WXEntryActivity went on to start BindWXActivity.
        BindWXActivity bind = Drive.next(wechat(wxCode), BindWXActivity.class);
        Drive.bindPhone(bind, phone);
        return bind;
    }
}

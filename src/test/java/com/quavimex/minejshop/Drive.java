package com.quavimex.minejshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.vondear.rxtools.RxSPTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the screens as a user would: starts them from the intents the app sends, clicks, types,
 * and lets the main looper run until the stand-in server's replies have arrived.
 */
public final class Drive {
    private Drive() {
    }

    /** Grants what the main screen and the scanner ask for, as the user did before. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA);
    }

    /** Starts an activity of the app with the given intent (or none) and lets it settle. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // With no intent, Robolectric builds a default one for the class.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(type)
                : Robolectric.buildActivity(type, intent);
        // setup() takes the activity through create, start, resume and visible. idle() then runs
        // what those steps posted, including server replies.
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that {@code from} asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so a second next() for the same
        // start fails on the null check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getLocalClassName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Robolectric would start an activity that is missing from the manifest. resolving the
        // intent makes that case fail here.
        assertNotNull("not in the manifest: " + expected.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return start(expected, intent);
    }

    /** Runs the main looper, waiting a little for replies of the server, until nothing is left. */
    public static void idle() {
        // Always makes at least one pass and gives up after about 1.5 s. The idle before and after
        // each 20 ms sleep lets replies from other threads post their work and have it run. The
        // loop stops as soon as the queue is empty, so a reply that has not arrived by then needs
        // until().
        long end = System.currentTimeMillis() + 1500;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end && !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Waits until a asks for another screen. */
    public static void waitNext(Activity a) {
        // peek leaves the intent in place, so a following next() still finds it.
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** A default address (张三) that user uid saved before, under id. */
    public static void address(int uid, int id) {
        // Written straight into the server's store, replacing any address already under the same
        // id.
        Store.Address a = new Store.Address();
        a.id = id;
        a.uid = uid;
        a.isOne = 1;
        a.consignee = "张三";
        a.mobile = "13800000000";
        a.address = "北京市东城区长安街1号";
        store().addresses.put(a.id, a);
    }

    /** Runs the main looper until the condition holds (at most a few seconds). */
    public static void until(BooleanSupplier condition) {
        // Fails with "timed out" after 20 s of real time. The final idle() runs whatever the
        // satisfied condition set off.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
        idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick returns false when the view has no click listener, so this fails for such
        // views (see Acc.check).
        assertTrue(view.performClick());
        idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in on the login screen with its own test account (password tab), as a user would. */
    public static void login(LoginActivity login) {
        signIn(login, "18911111111", "123456");
        // The sign-in only counts once the account's token has been stored in preferences under
        // "token".
        assertEquals("adsdsad", RxSPTool.getString(RuntimeEnvironment.getApplication(), "token"));
    }

    /** Types phone and password on the password tab of the login screen and presses 登录. */
    public static void signIn(LoginActivity login, String phone, String password) {
        CommonTabLayout tabs = login.findViewById(R.id.activity_sign_commTabLayout);
        // The click goes to the parent view of what tabs.a(1) returns, index 1 being the password
        // tab.
        assertTrue(((View) tabs.a(1).getParent()).performClick());
        type(login, R.id.et_mobile, phone);
        type(login, R.id.etPassword, password);
        click(login, R.id.btn_login);
    }

    /** Taps a screen's code button (which must be enabled) and types the code the server then texted phone. */
    public static void code(Activity a, int button, int field, String phone) {
        assertTrue("code button disabled", a.findViewById(button).isEnabled());
        click(a, button);
        // Returns once the server has recorded any code for phone. That code is then read again
        // and typed.
        until(() -> store().lastCode(phone) != null);
        type(a, field, store().lastCode(phone));
    }

    public static Store store() {
        return TestApp.server().store;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the clock run on by ms, then runs what came due. */
    public static void later(long ms) {
        // idleFor moves the paused looper's clock, so timers such as a 60 s countdown come due
        // without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        idle();
    }

    /** Every view of the type in the tree under root, root included. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        // Depth-first and pre-order, so the root comes first and children follow in their drawing
        // order.
        if (root instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), type));
        return out;
    }

    /** Lets the drawer of a finish sliding: the slide runs on draw passes, which tests do not make. */
    public static void settle(Activity a) {
        DrawerLayout d = find(a.getWindow().getDecorView(), DrawerLayout.class);
        // 40 steps of 20 ms give the slide 800 ms of clock. computeScroll is called by hand
        // because no draw pass ever calls it. Throws if the screen has no DrawerLayout.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            d.computeScroll();
        }
        idle();
    }

    /** The text a view shows: a TextView's or the app's StrokeColorText button's; null for other views. */
    private static String label(View v) {
        return v instanceof TextView t ? t.getText().toString() : v instanceof StrokeColorText b ? b.getText() : null;
    }

    /** The shown view under root (not an input box) whose text is the given one, a StrokeColorText button first; or null. */
    public static View find(View root, String text) {
        View found = null;
        for (View v : views(root, View.class))
            if (v.isShown() && !(v instanceof EditText) && text.equals(label(v)) && (found == null || v instanceof StrokeColorText)) {
                found = v;
                if (v instanceof StrokeColorText) break;
            }
        return found;
    }

    public static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The first view of the type under root, root included; or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        List<T> all = views(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Whether a shown view under root holds the text. */
    public static boolean shows(View root, String text) {
        // Matches on contains, unlike find, which needs the whole text.
        for (View v : views(root, View.class)) if (v.isShown() && label(v) != null && label(v).contains(text)) return true;
        return false;
    }

    public static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        // Throws if no dialog has been shown yet.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Presses 确定 on the dialog shown last. */
    public static void sure() {
        View sure = find(dialog(), "确定");
        assertNotNull("no 确定", sure);
        assertTrue(sure.performClick());
        idle();
    }

    /** Chooses the item at index of the first wheel in the picker dialog shown last and confirms it. */
    public static void pick(int index) {
        // index has to lie within the wheel's min and max values.
        find(dialog(), NumberPicker.class).setValue(index);
        sure();
    }

    /** Types the payment password into the pay password dialog once it shows. */
    public static void payPassword(String pwd) {
        // Waits until the dialog shows and its input box exists. The latest dialog can be an
        // earlier one until then.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && dialog().findViewById(R.id.et_input) != null);
        ((TextView) dialog().findViewById(R.id.et_input)).setText(pwd);
        idle();
    }

    /** What another user's app posts: the tag with the user's token and the params; it must succeed (code 8). */
    public static Map<?, ?> post(String token, String tag, Object... kv) {
        // Gson reads untyped JSON numbers as Double, so the code compares as 8.0.
        Map<?, ?> reply = new Gson().fromJson(call(token, tag, kv), Map.class);
        assertEquals(reply.toString(), 8.0, reply.get("code"));
        return reply;
    }

    /** The server's raw answer to a form post of the tag with the token and the params. */
    public static String call(String token, String tag, Object... kv) {
        try {
            StringBuilder form = new StringBuilder("token=" + token);
            // kv alternates key and value, and an odd length throws. Only values are URL-encoded;
            // keys and the token go in as given.
            for (int i = 0; i < kv.length; i += 2)
                form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().baseUrl() + tag).openConnection();
            // setDoOutput makes the request a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // A 4xx or 5xx status makes getInputStream throw. That is reported as an
            // AssertionError.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the WeChat app sends back with resp, as the SDK's handleIntent reads and checks it. */
    public static Intent weChatReply(BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same content, version 1 and package go into both the extras and the
        // _mmessage_checksum value, so all of them must change together.
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID", pkg = "com.tencent.mm";
        return new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 1, pkg));
    }

    /** On the bind screen WeChat's sign-in opened: binds the phone with the code the server sent it. */
    public static void bindPhone(BindWXActivity bind, String phone) {
        type(bind, R.id.etPhone, phone);
        code(bind, R.id.tvGetCode, R.id.etCode, phone);
        ((CheckBox) bind.findViewById(R.id.checkbox)).setChecked(true);
        click(bind, R.id.btnBind);
        // The bind screen finishing is how binding is seen to have succeeded.
        until(bind::isFinishing);
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it.
            Thread.currentThread().interrupt();
        }
    }
}

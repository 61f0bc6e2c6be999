package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.vondear.rxtools.RxSPTool;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The order jobs' shared steps: sign in, earlier steps played on the server, finding and tapping texts. */
final class Orders {
    static Store.User seller;
    static Store.Goods goods;

    private Orders() {
    }

    /** Signs in from the Mine tab as a user does; the user has the pay password 123456. */
    static MainActivity login() {
        store().users.get(1).payword = "123456";
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.mine_layout);
        Drive.login(Drive.next(main, LoginActivity.class));
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "set_payment_pwd", true);
        return main;
    }

    static MineBoughtActivity bought(MainActivity main) {
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.mine_bought);
        return Drive.next(main, MineBoughtActivity.class);
    }

    /** An order of user 1 for another seller's goods, made on the server and taken to a state: 0 unpaid, 1 paid, 2 shipped. */
    static Store.Order order(int state) {
        if (seller == null || store().users.get(seller.id) != seller) {
            seller = store().addUser("13900000000", "画廊");
            goods = store().addGoods(seller.id, "山水", 120, 9);
            Store.Address a = new Store.Address();
            a.id = 900;
            a.uid = 1;
            a.isOne = 1;
            a.consignee = "张三";
            a.mobile = "13800000000";
            a.address = "北京市北京市北京东区长安街1号";
            store().addresses.put(a.id, a);
        }
        int id = ((Number) ((Map<?, ?>) post("adsdsad", "store_made_order", "goods_id", goods.id, "goods_num", 1,
                "address", 900, "pay_type", 1).get("data")).get("order_id")).intValue();
        Store.Order o = store().orders.get(id);
        int rec = o.lines.get(0).rec;
        if (state > 0) assertTrue(store().markPaid(id));
        if (state > 1) post(seller.token, "store_send_goods", "rec_id", rec, "is_shipping", 1,
                "shipping_code", "SF" + rec, "shipping_name", "顺丰速运", "wuliu_sn", "SF");
        return o;
    }

    /** Opens the tab of the buyer's order lists: 0 unpaid, 1 to ship, 2 shipped, 3 done, 4 after-sale. */
    static void tab(MineBoughtActivity bought, int i) {
        CommonTabLayout tabs = bought.findViewById(R.id.commTabLayout);
        assertTrue(((View) tabs.a(i).getParent()).performClick());
        Drive.idle();
    }

    /** Posts a tag as another client would (the seller, or the buyer's earlier steps); it must succeed. */
    static Map<?, ?> post(String token, String tag, Object... kv) {
        Map<?, ?> reply = new Gson().fromJson(call(token, tag, kv), Map.class);
        assertEquals(reply.toString(), 8.0, reply.get("code"));
        return reply;
    }

    static String call(String token, String tag, Object... kv) {
        try {
            StringBuilder form = new StringBuilder("token=" + token);
            for (int i = 0; i < kv.length; i += 2)
                form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.server().baseUrl() + tag).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown view whose text (a TextView's or a StrokeColorText's) is the given one, or null. */
    static View find(View v, String text) {
        View button = find(v, text, StrokeColorText.class);
        return button != null ? button : find(v, text, TextView.class);
    }

    private static View find(View v, String text, Class<?> type) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v) && text.equals(v instanceof TextView ? ((TextView) v).getText().toString() : ((StrokeColorText) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), text, type);
                if (t != null) return t;
            }
        return null;
    }

    /** Whether the screen shows the text, waiting a little for a reply that brings it. */
    static boolean shows(Activity a, String text) {
        long end = System.currentTimeMillis() + 3000;
        while (find(a.getWindow().getDecorView(), text) == null && System.currentTimeMillis() < end) Drive.idle();
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown text on the screen. */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the text once shown, that is the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        Drive.until(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        assertTrue(v.performClick());
        Drive.idle();
    }

    /** The dialog on top (confirm, pay password, review...). */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}

/*
 * Shared helpers for the order tests: login signs user 1 in through the Mine tab and marks a pay
 * password as set, bought opens the buyer's order lists, order builds an order on the server and
 * moves it to a chosen state, and tab and tap drive the screens. The seller and goods fields
 * persist across calls. order rebuilds them only when the store no longer holds that same seller
 * object, so one seller, goods and address 900 are reused while a store lasts.
 */
package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.vondear.rxtools.RxSPTool;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The order jobs' shared steps: sign in, earlier steps played on the server, finding and tapping texts. */
final class Orders {
    /**
     * Kept between calls. order() compares it by identity with the store's user of the same id, so
     * a new store forces a fresh seller, goods and address.
     */
    static Store.User seller;
    static Store.Goods goods;

    private Orders() {
    }

    /** Signs in from the Mine tab as a user does; the user has the pay password 123456. */
    static MainActivity login() {
        // This is set before the app starts, so the server already holds this pay password when
        // the sign-in that follows happens.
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
        // An identity check, not an id check: a new store can hold a different user under the same
        // id.
        if (seller == null || store().users.get(seller.id) != seller) {
            seller = store().addUser("13900000000", "画廊");
            goods = store().addGoods(seller.id, "山水", 120, 9);
            Drive.address(1, 900);
        }
        // This orders one piece of the goods to address 900 with pay_type 1, then reads
        // data.order_id out of the reply map.
        int id = ((Number) ((Map<?, ?>) Drive.post("adsdsad", "store_made_order", "goods_id", goods.id, "goods_num", 1,
                "address", 900, "pay_type", 1).get("data")).get("order_id")).intValue();
        Store.Order o = store().orders.get(id);
        // The first line's rec is what store_send_goods names when shipping.
        int rec = o.lines.get(0).rec;
        // States build on each other: state 2 first marks the order paid and then ships it.
        // markPaid has to return true, or the test fails here.
        if (state > 0) assertTrue(store().markPaid(id));
        // The seller ships with its own token, using the code "SF" plus rec; for example, rec 5
        // gives SF5.
        if (state > 1) Drive.post(seller.token, "store_send_goods", "rec_id", rec, "is_shipping", 1,
                "shipping_code", "SF" + rec, "shipping_name", "顺丰速运", "wuliu_sn", "SF");
        return o;
    }

    /** Opens the tab of the buyer's order lists: 0 unpaid, 1 to ship, 2 shipped, 3 done, 4 after-sale. */
    static void tab(MineBoughtActivity bought, int i) {
        CommonTabLayout tabs = bought.findViewById(R.id.commTabLayout);
        // The click listener sits on the parent of a(i), so the click goes there. A false from
        // performClick means there is no listener, and the assert fails.
        assertTrue(((View) tabs.a(i).getParent()).performClick());
        Drive.idle();
    }

    /** Taps the shown text on the screen. */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    /** Taps the text once shown, that is the nearest view around it that takes clicks. */
    static void tap(View root, String text) {
        // This waits until the text sits inside something clickable. It then looks the view up
        // again for the click instead of keeping the one from the wait.
        Drive.until(() -> clicks(Drive.find(root, text)) != null);
        assertTrue(clicks(Drive.find(root, text)).performClick());
        Drive.idle();
    }

    /** The nearest view around v that takes clicks, or null while v is not in a row that does. */
    private static View clicks(View v) {
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }
}

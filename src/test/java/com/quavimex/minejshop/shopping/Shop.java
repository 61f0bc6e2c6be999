package com.quavimex.minejshop.shopping;

import static com.quavimex.minejshop.Drive.find;
import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.vondear.rxtools.RxSPTool;

import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Shared steps of the shopping tests: the store, a seller, sign-in, views by their text, dialogs. */
final class Shop {
    private Shop() {
    }

    /** A second user, user 2: the seller of the tests' goods. */
    static Store.User seller() {
        Store.User u = store().addUser("18922222222", "画廊");
        assertEquals(2, u.id);
        return u;
    }

    /** Goods of seller with an uploaded cover, as the app publishes them. */
    static Store.Goods goods(Store.User seller, String name, double price, int stock) {
        // A 40×30 PNG is stored under "g<id>.png", and the cover points at it on the test server.
        Store.Goods g = store().addGoods(seller.id, name, price, stock);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            // IOException is rethrown as an AssertionError so callers need not declare it.
            throw new AssertionError(e);
        }
        store().objects.put("g" + g.id + ".png", png.toByteArray());
        g.cover = TestApp.server().baseUrl() + "g" + g.id + ".png";
        return g;
    }

    /** A payment password 123456 that user 1 set before. */
    static void payword() {
        // Both the store's password and the app's local flag are set, so balance payment asks for
        // the password at once instead of sending the user to set one.
        store().users.get(1).payword = "123456";
        RxSPTool.putBoolean(RuntimeEnvironment.getApplication(), "set_payment_pwd", true);
    }

    /** The main screen, signed in from the Mine tab, back on the market tab. */
    static MainActivity signedIn() {
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.mine_layout);
        Drive.login(Drive.next(main, LoginActivity.class));
        Drive.click(main, R.id.market_layout);
        return main;
    }

    /** Signs in, then opens the goods page from its market row. */
    static GoodsDetailActivity detail(String name) {
        MainActivity main = signedIn();
        Drive.until(() -> find(main, name) != null);
        click(row(main, name));
        return page(main, name);
    }

    /** The goods page that a opened, once it shows the goods' name from the server. */
    static GoodsDetailActivity page(Activity a, String name) {
        GoodsDetailActivity detail = Drive.next(a, GoodsDetailActivity.class);
        Drive.until(() -> name.equals(Drive.text(detail, R.id.tvGoodsName)));
        return detail;
    }

    /** The list row that shows text. */
    static View row(Activity a, String text) {
        View v = find(a, text);
        assertNotNull("no " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * performClick returns true only when a click listener ran, so this fails on views that ignore
     * clicks.
     */
    static void click(View v) {
        assertTrue(v.performClick());
        Drive.idle();
    }

    /** Long-presses the view showing text, or the first parent that takes long presses. */
    static void press(Activity a, String text) {
        View v = find(a, text);
        while (!v.performLongClick()) v = (View) v.getParent();
        Drive.idle();
    }

    /** Taps the view showing text in the dialog shown last. */
    static void tapInDialog(String text) {
        click(find(Drive.dialog(), text));
    }

    /** Picks label in the list dialog shown last. */
    static void choose(String label) {
        ListView list = find(Drive.dialog(), ListView.class);
        for (int i = 0; i < list.getCount(); i++)
            if (label.equals(String.valueOf(list.getItemAtPosition(i)))) {
                // The item is clicked with no view, using position i as its id.
                list.performItemClick(null, i, i);
                Drive.idle();
                return;
            }
        throw new AssertionError("no " + label);
    }

    /** Whether a asked for a screen of class c (drains what it asked for). */
    static boolean opened(Activity a, Class<?> c) {
        // The check stops at the first match, leaving later intents in the queue.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && c.getName().equals(i.getComponent().getClassName())) return true;
        return false;
    }

}

package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static com.quavimex.minejshop.Drive.toast;
import static com.quavimex.minejshop.Drive.views;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelectorActivity;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.MineSoldActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;
import com.quavimex.minejshop.view.StrokeColorText;
import com.quavimex.minejshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;


/** Shared steps of the selling tests: the verified seller's sign-in, pickers, results, views. */
final class Sell {
    /**
     * PAY is the payment password for the seller and for every buyer that Sell.order prepares.
     */
    static final String PHONE = "18911111111", PAY = "123456";

    private Sell() {
    }

    /** A seller whose verification the shop passed, signed in through WeChat with the phone bound. */
    static MainActivity verifiedSeller(int management) {
        return seller(PHONE, management);
    }

    /**
     * The user of the phone (signing up through WeChat when new) gets verification passed by the
     * shop and signs in through WeChat; then the main screen opens.
     */
    static MainActivity seller(String phone, int management) {
        Drive.grantPermissions();
        // A new phone gets its user only through the first WeChat sign-in and binding.
        if (store().byAccount(phone) == null) weChat(phone);
        Store.User u = store().byAccount(phone);
        // management and the passed verification are set before signing in again, so the new
        // session carries them. VnShopTest passes 3.
        u.management = management;
        store().reviewVerification(u.id, true, 1);
        weChat(phone);
        return Drive.start(MainActivity.class, null);
    }

    /** WeChat hands its sign-in to the app; a WeChat account not yet bound binds the phone. */
    static void weChat(String phone) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        WXEntryActivity wx = Drive.start(WXEntryActivity.class, Drive.weChatReply(resp));
        // The loop polls for up to 20 seconds of wall time, idling the looper until the sign-in
        // screen finishes.
        long end = System.currentTimeMillis() + 20000;
        while (!wx.isFinishing() && System.currentTimeMillis() < end) Drive.idle();
        // The last toast goes into the message so a failed sign-in shows why.
        assertTrue("wx " + toast(), wx.isFinishing());
        // No next screen means the WeChat account was already bound, so no phone is asked for.
        if (shadowOf(wx).peekNextStartedActivity() == null) return;
        Drive.bindPhone(Drive.next(wx, BindWXActivity.class), phone);
    }

    /** On the prompt to set a payment password first: goes there and sets it. */
    static void setPayPassword(Activity from) {
        Drive.sure();
        SetPayPasswordActivity set = Drive.next(from, SetPayPasswordActivity.class);
        Drive.type(set, R.id.etPassword, PAY);
        Drive.type(set, R.id.etConfirmPassword, PAY);
        Drive.click(set, R.id.btnSet);
        Drive.until(set::isFinishing);
    }

    /** A buyer orders one of the goods from the shop, paying from the balance when paid. */
    static Store.Order order(Store.User buyer, Store.Goods g, boolean paid) throws IOException {
        // Only a buyer's first order sets the balance to 10000, the payment password and an
        // address. Later orders reuse them.
        if (buyer.payword == null) {
            buyer.balance = 10000;
            Drive.post(buyer.token, "user_set_payword", "pwd", PAY);
            Drive.post(buyer.token, "store_made_address", "consignee", "王五", "address", "北京市朝阳区1号",
                    "mobile", "13800000000", "is_one", 1);
        }
        int address = store().addresses.values().stream().filter(a -> a.uid == buyer.id).findFirst().get().id;
        Map<?, ?> made = Drive.post(buyer.token, "store_made_order", "address", address, "goods_id", g.id, "goods_num", 1);
        int id = ((Number) ((Map<?, ?>) made.get("data")).get("order_id")).intValue();
        // Unpaid orders stay unpaid, for the tabs that list them.
        if (paid) Drive.post(buyer.token, "pay_gateway", "pay_type", 1, "pwd", PAY, "order_ids", id);
        return store().orders.get(id);
    }

    /** Pulls the market list down until it lists the goods; returns its row. */
    static View market(MainActivity main, String name) {
        TwinklingRefreshLayout refresh = main.findViewById(R.id.market_refresh);
        View list = main.findViewById(R.id.market_recycler);
        Drive.until(() -> {
            refresh.startRefresh(); // ignored while the first load is still running
            return row(list, name) != null;
        });
        return row(list, name);
    }

    /** 我卖出的, opened from the Mine tab. */
    static MineSoldActivity mineSold(MainActivity main) {
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.mine_sold);
        return Drive.next(main, MineSoldActivity.class);
    }

    /** Taps tab i of the screen's tab bar and returns the page it shows once it shows the text. */
    static View tab(Activity screen, int i, String shows) {
        CommonTabLayout tabs = screen.findViewById(R.id.commTabLayout);
        assertTrue(((View) tabs.a(i).getParent()).performClick());
        ViewPager pager = screen.findViewById(R.id.view_pager);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, i)).getView();
        Drive.until(() -> row(page, shows) != null);
        return page;
    }

    /** Adds the first picture of the device through the picker the screen's add button opens. */
    static void pickImage(Activity screen) {
        Drive.click(screen, R.id.ivGoodsImageAdd);
        PictureSelectorActivity gallery = Drive.next(screen, PictureSelectorActivity.class);
        // The grid's first item is expected to be the picture written by pictureOnDevice.
        views(gallery.getWindow().getDecorView(), GridView.class).get(0).performItemClick(null, 0, 0);
        // The done button's text carries the selection count. After one pick it reads 完成(1/5).
        text(gallery.getWindow().getDecorView(), "完成(1/5)").performClick();
        back(screen, gallery);
    }

    /** A small image in the device's pictures folder, for the picker to offer. */
    static void pictureOnDevice() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs runs only when the folder is missing. The assert fails if it cannot be made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(dir, "work.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Types into the text field of the dialog shown last. */
    static void dialogType(String text) {
        views(Drive.dialog(), EditText.class).get(0).setText(text);
    }

    /** The row of the page's list that shows the text, scrolling the list to it. */
    static View listRow(View page, String text) {
        View row = row(page, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    /** The row of the page's lists showing the text, scrolling through them; null when none does. */
    static View row(View page, String text) {
        for (RecyclerView list : views(page, RecyclerView.class)) {
            // Only laid-out children can be read, so each position is scrolled to and the looper
            // idled before the children are checked.
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount(); p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    // The first matching row wins, across lists in the order views returns them.
                    if (Drive.shows(list.getChildAt(i), text)) return list.getChildAt(i);
                }
            }
        }
        // null also covers lists with no adapter or no items.
        return null;
    }

    static void click(View row, int id) {
        // performClick returns false when no listener is set, so a dead button fails here.
        assertTrue(row.findViewById(id).performClick());
        Drive.idle();
    }

    /** Hands the result the callee set back to the caller that started it. */
    static void back(Activity caller, Activity callee) {
        // A result is handed back only from a callee that has finished.
        assertTrue(callee.isFinishing());
        Intent result = shadowOf(callee).getResultIntent();
        // The callee's own intent is passed, so Robolectric can match the result to the request
        // the caller started.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), result);
        Drive.idle();
    }

    /** The view showing the text (a TextView or the app's StrokeColorText button). */
    static View text(View root, String text) {
        View v = Drive.find(root, text);
        assertNotNull("no text " + text, v);
        return v;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }
}

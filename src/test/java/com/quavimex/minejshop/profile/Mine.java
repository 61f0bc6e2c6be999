package com.quavimex.minejshop.profile;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelectorActivity;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.entity.base.BaseEntity;
import com.quavimex.minejshop.util.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.Store;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import javax.imageio.ImageIO;

/** Shared steps of the profile and device tests: signing in through the Mine tab, what a screen shows, pickers, dialogs. */
public final class Mine {
    private Mine() {
    }

    /** Signs in through the Mine tab as a user does and waits for its header. */
    public static MainActivity open() {
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.mine_layout);
        Drive.login(Drive.next(main, LoginActivity.class));
        // The server's record of user 1 is stored on the device after sign-in. Reopening the tab
        // then lets its header show the nickname.
        saveUserInfo(store().users.get(1));
        Drive.click(main, R.id.mine_layout);
        String name = store().users.get(1).nickname;
        Drive.until(() -> name.equals(Drive.text(main, R.id.tvUserName)));
        return main;
    }

    /** Stores the server's record of u as the signed-in user's info, as the app does after a sign-in. */
    public static void saveUserInfo(Store.User u) {
        BaseEntity.DataBean d = new BaseEntity.DataBean();
        d.setToken(u.token);
        d.setClient_user_id(u.id);
        d.setAccount(u.account);
        d.setNickname(u.nickname);
        d.setIs_set_password(u.setPassword);
        d.setUser_type(u.userType);
        d.setVerify(u.verify);
        d.setIs_recommend(u.recommend);
        d.setIs_vip(u.vip);
        // 1 when the user has a pay password, 0 when it is null.
        d.setSet_payword(u.payword == null ? 0 : 1);
        CommonUtils.saveUserInfo(d, RuntimeEnvironment.getApplication());
    }

    /** Puts a small PNG picture on the server under key and returns its public URL. */
    public static String servedPicture(String key) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            // A blank 60x40 image, since only a decodable PNG is needed.
            ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        store().objects.put(key, png.toByteArray());
        // The URL is the test server's base URL followed by the key, e.g. "g/cover.png".
        return TestApp.server().baseUrl() + key;
    }

    /** The text of the QR code an image view shows, once it shows one. */
    public static String qrText(ImageView v) {
        // A one-slot array, so the lambda can hand the decoded text out.
        String[] text = new String[1];
        Drive.until(() -> {
            if (!(v.getDrawable() instanceof BitmapDrawable d)) return false;
            Bitmap qr = d.getBitmap();
            int[] px = new int[qr.getWidth() * qr.getHeight()];
            qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
            try {
                text[0] = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px))), Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
                return true;
            } catch (ReaderException e) {
                return false;
            }
        });
        return text[0];
    }

    /** Lets ms of the main looper's time pass (for the screens' delayed steps); true. */
    public static boolean later(long ms) {
        // Runs every main-looper task due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return true;
    }

    /** Clicks the list row that shows text, as a user taps it. */
    public static void tapRow(Activity a, String text) {
        Drive.until(() -> Drive.find(a, text) != null);
        View v = Drive.find(a, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        Drive.idle();
    }

    /** Puts a new photo in the gallery and picks it in the picker screen from opened, handing its result back. */
    public static void pickPhoto(Activity from) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The nanoTime name makes each call add a new file instead of overwriting an earlier one.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + System.nanoTime() + ".png"))) {
            Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        ShadowActivity.IntentForResult req;
        // Drops any other screens started before the picker. With no picker request queued, req
        // becomes null and the loop throws.
        do req = shadowOf(from).getNextStartedActivityForResult();
        while (!req.intent.getComponent().getClassName().equals(PictureSelectorActivity.class.getName()));
        PictureSelectorActivity picker = Drive.start(PictureSelectorActivity.class, req.intent);
        GridView grid = Drive.find(picker.getWindow().getDecorView(), GridView.class);
        // Clicks the first grid item, and relies on it being the photo just written.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(from).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Drive.idle();
    }

    /** Clicks id in the dialog shown last. */
    public static void clickInDialog(int id) {
        assertTrue(Drive.dialog().findViewById(id).performClick());
        Drive.idle();
    }

    /** Clicks id on from and returns the intent of the screen it started, checking its class. */
    public static Intent started(Activity from, int id, Class<?> expected) {
        Drive.click(from, id);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A missing intent compares as a null name, so the failure names the expected class
        // instead of throwing a NullPointerException.
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}

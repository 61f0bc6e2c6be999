package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.later;
import static com.quavimex.minejshop.Drive.store;
import static com.quavimex.minejshop.Drive.views;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Store;

import com.luck.picture.lib.PictureSelectorActivity;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MainPostDialog;
import com.quavimex.minejshop.activity.NoteManageActivity;
import com.quavimex.minejshop.activity.ReleaseNoteActivity;
import com.quavimex.minejshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import java.io.File;
import java.io.FileOutputStream;

/** Shared steps of the social tests: the verified user's sign-in, WeChat replies, pickers, views. */
public final class Soc {
    /**
     * The phone number bound after WeChat sign-in.
     */
    static final String PHONE = "18911111111";

    private Soc() {
    }

    /** User 1, verified by the shop as a company, with a pay password, signs in by WeChat and binds the phone. */
    static MainActivity verified() {
        // Must run before sign-in so the signed-in user is already verified.
        store().reviewVerification(1, true, 2);
        // The pay password the payment tests enter.
        store().users.get(1).payword = "123456";
        MainActivity main = Drive.start(MainActivity.class, null);
        SendAuth.Resp resp = new SendAuth.Resp();
        // Any code works; the reply is handed to WXEntryActivity as WeChat would hand it.
        resp.code = "wx-code";
        WXEntryActivity wx = Drive.start(WXEntryActivity.class, Drive.weChatReply(resp));
        BindWXActivity bind = next(wx, BindWXActivity.class);
        Drive.bindPhone(bind, PHONE);
        // The main screen reloads its user state only when it resumes after sign-in.
        resume(main);
        return main;
    }

    /** Publishes a short note with one picture from the post button; answers the note management screen it ends on. */
    static NoteManageActivity publish(MainActivity main, String title) throws Exception {
        ReleaseNoteActivity release = release(main);
        Drive.type(release, R.id.etNoteTitle, title);
        Drive.type(release, R.id.etNoteContent, title + "的内容");
        Drive.click(release, R.id.ivNoteImageAdd);
        choosePicture(release);
        Drive.click(release, R.id.toolbar_rightTitle);
        return next(release, NoteManageActivity.class);
    }

    /** The post button, then 笔记 in the post dialog: the note form. */
    static ReleaseNoteActivity release(MainActivity main) {
        Drive.click(main, R.id.post_btn);
        MainPostDialog post = next(main, MainPostDialog.class);
        Drive.click(post, R.id.postNoteTv);
        // Gives the dialog time to start the note form.
        later(500);
        // The dialog must be closed and its result handed back before the main screen's next start
        // is taken.
        back(main, post);
        return next(main, ReleaseNoteActivity.class);
    }

    /** Waits for the screen `from` starts (other starts are passed over) and starts it. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        Drive.until(() -> {
            // Drains every start so far and keeps the last one of the wanted type; the other
            // starts are dropped.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return Drive.start(type, copy(found[0]));
    }

    /** The intent as the system hands it over: through a parcel, so no object is shared with the sender. */
    static Intent copy(Intent intent) {
        // A missing result intent stays null.
        if (intent == null) return null;
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Rewinds so the read starts where the write began.
        p.setDataPosition(0);
        Intent out = Intent.CREATOR.createFromParcel(p);
        // The copy has already been read out, so the parcel can go back to the pool.
        p.recycle();
        return out;
    }

    /** User 1 signs in on the login screen the mine tab opens. */
    static MainActivity loggedIn() {
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.mine_layout);
        Drive.login(next(main, LoginActivity.class));
        resume(main);
        return main;
    }

    /** The home page of user uid, opened as the app's lists open it. */
    static LookOthersInfoActivity home(int uid) {
        return Drive.start(LookOthersInfoActivity.class, new Intent().putExtra("PERSON_ID", uid).putExtra("USER_TYPE", 0));
    }

    /** Puts an image in the device's pictures folder, then picks it in the picker `from` opens, back to `from`. */
    static void choosePicture(Activity from) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Fails early if the pictures folder cannot be made.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Overwrites the same file on each call.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectorActivity gallery = next(from, PictureSelectorActivity.class);
        View root = gallery.getWindow().getDecorView();
        // Taps the first picture in the grid.
        views(root, GridView.class).get(0).performItemClick(null, 0, 0);
        // In single-pick mode the tap already closes the picker; otherwise 完成 confirms the choice.
        if (!gallery.isFinishing()) textStarting(root, "完成").performClick();
        back(from, gallery);
    }

    /** Hands the result the callee set back to the caller that started it. */
    static void back(Activity caller, Activity callee) {
        // The result is handed back only once the callee has finished.
        assertTrue(callee.isFinishing());
        // The result intent goes through a parcel, as the system would pass it.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), copy(shadowOf(callee).getResultIntent()));
        Drive.idle();
    }

    /** What the system does to the screen below when the one on top of it closes: stop, then start it again. */
    static void resume(Activity a) {
        // The calls follow the platform's order: pause, stop, restart, start, resume.
        android.app.Instrumentation i = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        i.callActivityOnPause(a);
        i.callActivityOnStop(a);
        i.callActivityOnRestart(a);
        i.callActivityOnStart(a);
        i.callActivityOnResume(a);
        Drive.idle();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static TextView textStarting(View root, String text) {
        for (TextView v : views(root, TextView.class)) if (v.getText().toString().startsWith(text)) return v;
        // Fails the test with the missing text; the return is never reached.
        assertNotNull("no text " + text, null);
        return null;
    }

    /** The row (child of a list) of the activity that shows text, once there is one. */
    static View row(Activity a, String text) {
        View[] found = new View[1];
        Drive.until(() -> {
            for (RecyclerView list : views(root(a), RecyclerView.class))
                for (int i = 0; i < list.getChildCount(); i++) if (Drive.shows(list.getChildAt(i), text)) found[0] = list.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    static Store.Topic topic(int uid, String title) {
        Store.Topic t = new Store.Topic();
        // Ids start at 900 and stay unique while topics are only added here and never removed.
        t.id = 900 + store().topics.size();
        t.uid = uid;
        t.title = title;
        t.content = title + "的简介";
        store().topics.put(t.id, t);
        return t;
    }

    public static Store.Note note(int uid, String title, Store.Topic topic) {
        Store.Note n = new Store.Note();
        // Ids start at 800 and grow with the count of notes.
        n.id = 800 + store().notes.size();
        n.uid = uid;
        n.title = title;
        n.content = title + "的内容";
        // One picture on the test server; the follow-feed test renames it to make a second
        // picture.
        n.images = TestApp.server().baseUrl() + "n.jpg";
        if (topic != null) n.topics.add(topic.id);
        store().notes.put(n.id, n);
        return n;
    }
}

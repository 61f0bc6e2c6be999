package com.quavimex.minejshop;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavimex.minejshop.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test (surefire's default includes skip it): starts the app as the launcher does, with the
 * backend stand-in (TestApp), follows WelcomeActivity into MainActivity, prints the screen's view
 * tree and writes a PNG of it. Run it with `mvn -q test-compile exec:java` (see Main).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        WelcomeActivity welcome = Drive.start(WelcomeActivity.class, null);
        // Moves the looper clock on by 1 s so delayed work posted by the welcome page runs before
        // Drive.next looks for the screen it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Drive.next(welcome, MainActivity.class);
        View root = main.getWindow().getDecorView();
        System.out.println("Started " + main.getComponentName().flattenToShortString() + " in "
                + main.getApplication().getClass().getName() + ", server " + TestApp.server().baseUrl());
        dump(root, "");

        // The bitmap takes the size of the laid-out decor view; createBitmap throws if either side
        // is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The -Dlauncher.png property overrides the default target/launch.png. The path is made
        // absolute so getParentFile is never null and the printed path can be opened as shown.
        File out = new File(System.getProperty("launcher.png", "target/launch.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out);
    }

    private static void dump(View v, String indent) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + shown
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        // A hidden group is printed with "(hidden)", but its children are not listed.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * getResourceEntryName throws for ids with no resource entry, such as generated ones. The raw
     * id is then printed in hex.
     */
    private static String name(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return Integer.toHexString(v.getId());
        }
    }
}

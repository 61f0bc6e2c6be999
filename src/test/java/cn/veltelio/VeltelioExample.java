package cn.veltelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;

import backend.ShopServer;
import cn.veltelio.common.store.InstallTagStore;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Example: cn.veltelio's jobs against the backend stand-in. It fetches the service config and
 * applies it, fetches the marketing content of a window key and renders it into an MWImageView,
 * and reports an install tag. Run: mvn -q test -Dtest=VeltelioExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VeltelioExample {

    @Test
    public void runsItsJobsAgainstTheStandIn() throws Exception {
        // The finally block stops the server even when an assertion fails.
        ShopServer server = ShopServer.start();
        try {
            // The stand-in's content: send strategy 2, and an image for the window "home".
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // An 8x8 PNG served as mw/home.png.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            server.store.objects.put("mw/home.png", png.toByteArray());
            server.store.sendStrategy = 2;
            // The entry's image URL points at the PNG above on the same server.
            server.store.marketing.put("home", List.of(Map.of("k", "home", "iu", server.baseUrl() + "mw/home.png", "sy", "#eeeeee")));

            Application app = RuntimeEnvironment.getApplication();
            MWConfiguration.init(app, "example-ak");
            // Without its trailing slash.
            MWConfiguration.serverUrl = server.baseUrl().replaceAll("/$", "");

            // 1. Service config, applied to the SDK's preferences.
            SharedPreferences sp = app.getSharedPreferences("mw_sp", 0);
            ServiceConfigManager.getInstance().requestServiceConfig();
            waitFor(() -> sp.contains("st"));
            assertEquals(2, sp.getInt("st", 0));

            // 2. Marketing content of the window "home", rendered.
            String[] result = new String[1];
            ServiceConfigManager.requestMarketingUpdate("home", new UpdateMarketingListener() {
                @Override
                public void success() {
                    result[0] = "ok";
                }

                @Override
                public void failed(String error) {
                    result[0] = error;
                }
            });
            waitFor(() -> result[0] != null);
            assertEquals("ok", result[0]);
            MWImageView view = new MWImageView(app);
            // Loading is asynchronous, so the drawable is awaited, not read at once.
            view.bindEvent("home");
            waitFor(() -> view.getDrawable() != null);
            System.out.println("home rendered: " + view.getDrawable().getIntrinsicWidth() + "x" + view.getDrawable().getIntrinsicHeight());

            // 3. Install tag, stored once the server took it.
            RequestSender.getInstance().sendInstallTag("example-install");
            // Waits until the tag is stored, which happens only once the server took it.
            waitFor(() -> InstallTagStore.has(app, "example-install"));
            System.out.println("events the stand-in got: " + server.store.events);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper, where replies arrive, until done (10 s at most). */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Checked once more after the loop, so a condition met in the last round still passes.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }
}

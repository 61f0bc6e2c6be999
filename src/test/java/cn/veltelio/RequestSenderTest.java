package cn.veltelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import backend.ShopServer;
import cn.veltelio.common.store.InstallTagStore;
import cn.veltelio.common.util.SPHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** The install tag is reported once, and stored only when the server took it; a failed event is kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSenderTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 20 ms, about 6 s. Replies arrive on the main looper, so it is
        // idled each round.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theInstallTagIsSentOnceOnlyWhenTakenAndAFailedEventIsKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MWConfiguration.init(app, "test-ak");
        ShopServer down = ShopServer.start();
        // Started then stopped, so its URL points at a closed server and every request fails.
        down.stop();
        MWConfiguration.serverUrl = down.baseUrl().replaceAll("/$", "");
        RequestSender.getInstance().sendInstallTag("first");
        RequestSender.getInstance().sendEvent(new JSONObject().put("a", "click").put("t", 42L));
        // The failed event is kept in the preferences under mw_event_ plus its t value, 42.
        waitFor(() -> !SPHelper.create().get("mw_event_42").isEmpty());
        assertEquals("click", new JSONObject(SPHelper.create().get("mw_event_42")).getString("a"));

        ShopServer server = ShopServer.start();
        try {
            MWConfiguration.serverUrl = server.baseUrl().replaceAll("/$", "");
            // The failed report stored nothing, so the tag goes out again and is stored once taken.
            RequestSender.getInstance().sendInstallTag("first");
            waitFor(() -> InstallTagStore.has(app, "first"));
            // Only the tag reached the server. The kept event was not sent with it.
            assertEquals(1, server.store.events.size());
            // Stored: not sent again; the event after it is the next the server records.
            RequestSender.getInstance().sendInstallTag("first");
            RequestSender.getInstance().sendEvent(new JSONObject().put("a", "open").put("t", 43L));
            // The repeated tag sends nothing, so the second recorded event is "open".
            waitFor(() -> server.store.events.size() == 2);
            assertEquals("open", new JSONObject(server.store.events.get(1)).getString("a"));
        } finally {
            server.stop();
        }
    }
}

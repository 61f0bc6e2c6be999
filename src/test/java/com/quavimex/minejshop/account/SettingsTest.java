/*
 * Drives the settings screens in Robolectric against the local ShopServer that TestApp shares with
 * the app. The first test opens settings as a signed-in user and checks that the two legal rows
 * load bundled asset pages into a WebView. The second test marks the seeded user as a tester and
 * switches the base URL, first to the test server and then to a typed address. It restores the
 * static UrlConfig.testBaseUrl in a finally block so later tests do not inherit it. The third test
 * sets the server's update mode to 1, 0 and then 2, starting the main screen after each change.
 */
package com.quavimex.minejshop.account;

import static com.quavimex.minejshop.Drive.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import backend.ShopServer;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.DeveloperTestActivity;
import com.quavimex.minejshop.activity.SetActivity;
import com.quavimex.minejshop.activity.WebActivity;
import com.quavimex.minejshop.activity.WebActivity2;
import com.quavimex.minejshop.update.UrlConfig;

import net.http.client.RequestCanceller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** D5 settings: the bundled legal pages and a tester's server switch; D6 the remote update switch. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Same server object the app talks to; the tests change its store in place rather than through
     * the app.
     */
    private final ShopServer server = TestApp.server();

    /**
     * Reads the URL Robolectric's WebView shadow recorded last; the id must name a WebView or the
     * cast throws.
     */
    private static String loaded(android.app.Activity a, int id) {
        return shadowOf((WebView) a.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void legalPagesShowTheBundledAgreements() {
        SetActivity set = Acc.open(Acc.signedIn(), R.id.m_setting, SetActivity.class);
        // The change-server row is hidden for the plain signed-in user, unlike in the tester test
        // below.
        assertEquals(View.GONE, set.findViewById(R.id.rlChangeServ).getVisibility());
        WebActivity2 terms = Acc.open(set, R.id.rl_service_root, WebActivity2.class);
        assertEquals("注册协议", Drive.text(terms, R.id.toolbar_tvTitle));
        assertEquals("file:///android_asset/user_profile.html", loaded(terms, R.id.web_base));
        WebActivity2 contact = Acc.open(set, R.id.rl_ss_root, WebActivity2.class);
        assertEquals("联系我们", Drive.text(contact, R.id.toolbar_tvTitle));
        assertEquals("file:///android_asset/protocol.html", loaded(contact, R.id.web_base));
    }

    @Test
    public void aTesterSwitchesToTheTestServerOrACustomOne() {
        // The static test URL is saved so the finally block can put it back.
        String test = UrlConfig.testBaseUrl, base = server.baseUrl();
        try {
            UrlConfig.testBaseUrl = base.replace("127.0.0.1", "localhost").replaceAll("/$", "");
            // Raising the tester flag before binding makes the change-server row, hidden in the
            // first test, reachable here.
            server.store.users.get(1).tester = 1;
            Acc.bind("wx-tester", "18911111111");
            MainActivity main = Drive.start(MainActivity.class, null);
            SetActivity set = Acc.open(main, R.id.m_setting, SetActivity.class);
            // The app still uses the server's own address, which no longer matches testBaseUrl, so
            // the label reads as a custom server.
            assertEquals("当前是自定义的服务器", Drive.text(set, R.id.tvtest));
            DeveloperTestActivity dev = Acc.open(set, R.id.rlChangeServ, DeveloperTestActivity.class);
            Drive.click(dev, R.id.dev_btnTest);
            assertEquals("已切换服务器", toast());
            // The value read back carries the trailing slash that the trim above removed from
            // testBaseUrl.
            assertEquals(UrlConfig.testBaseUrl + "/", RequestCanceller.c());
            // A freshly opened settings screen re-derives the label after the switch.
            assertEquals("当前是测试服", Drive.text(Acc.open(main, R.id.m_setting, SetActivity.class), R.id.tvtest));
            // With no scheme this address is refused with a toast; base + "v2" is then accepted
            // and read back with a slash appended.
            Drive.type(dev, R.id.dev_etUrl, "127.0.0.1:1");
            Drive.click(dev, R.id.dev_btnCustom);
            assertEquals("请输入以http://或https://开头的地址", toast());
            Drive.type(dev, R.id.dev_etUrl, base + "v2");
            Drive.click(dev, R.id.dev_btnCustom);
            assertEquals(base + "v2/", RequestCanceller.c());
        } finally {
            // Restores the static field even when an assertion fails.
            UrlConfig.testBaseUrl = test;
        }
    }

    @Test
    public void updateSwitchOpensAPageClosesItAndInstallsTheDownloadedApk() throws Exception {
        String page = server.baseUrl() + "notice.html";
        // Mode 1 with a page URL makes the next main-screen start open WebActivity on that page.
        server.store.setUpdate(1, page);
        MainActivity main = Drive.start(MainActivity.class, null);
        WebActivity web = Drive.next(main, WebActivity.class);
        assertEquals(page, loaded(web, R.id.web_view));

        // Mode 0 with an empty URL; the next main-screen start finishes the notice page left open
        // above.
        server.store.setUpdate(0, "");
        Drive.start(MainActivity.class, null);
        Drive.until(web::isFinishing);

        // The bytes are arbitrary; the test only checks that they land unchanged in
        // files/mshop.apk.
        byte[] apk = "PK-new-version".getBytes();
        server.store.objects.put("mshop-2.apk", apk);
        server.store.setUpdate(2, server.baseUrl() + "mshop-2.apk");
        Drive.start(MainActivity.class, null);
        // Peeks without consuming, so the getNextStartedActivity call below returns the same VIEW
        // intent.
        Drive.until(() -> shadowOf(Acc.app()).peekNextStartedActivity() != null
                && Intent.ACTION_VIEW.equals(shadowOf(Acc.app()).peekNextStartedActivity().getAction()));
        Intent install = shadowOf(Acc.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at mshop.apk in the files directory through the FileProvider
        // authority, the same file read back on the next line.
        assertEquals("content://com.minejshop.minejshop.fileprovider/files/mshop.apk", install.getData().toString());
        assertArrayEquals(apk, Files.readAllBytes(new File(Acc.app().getFilesDir(), "mshop.apk").toPath()));
    }
}

/*
 * Robolectric creates a fresh application for each test. So onCreate stops the previous server,
 * clears static state left by earlier tests and starts a new ShopServer. It then writes the
 * server's base URL into every static endpoint and preference the app reads. All of this happens
 * before MyApplication.onCreate, so the app's startup code already sees the new addresses.
 */
package com.quavimex.minejshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.ShopServer;

import cn.veltelio.MWConfiguration;

import com.quavimex.minejshop.activity.WebActivity;
import com.quavimex.minejshop.update.UrlConfig;
import com.quavimex.minejshop.util.AppStateHolder;
import com.vondear.rxtools.RxSPTool;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The application under Robolectric (robolectric.properties): before MyApplication starts, it starts
 * a fresh backend stand-in on a free loopback port and points the app's settings at it.
 */
public class TestApp extends MyApplication implements TestLifecycleApplication {
    /**
     * Static, so the previous test's server can still be reached and stopped here; tests read it
     * through server().
     */
    private static ShopServer server;

    public static ShopServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        // The previous test's server is stopped before a new one starts on a free port.
        if (server != null) {
            server.stop();
        }
        forgetEarlierTests();
        server = ShopServer.start();
        RxSPTool.putString(this, "developer_test_url", server.baseUrl());
        UrlConfig.baseUrl = server.baseUrl();
        UrlConfig.ossEndpoint = server.ossEndpoint();
        UrlConfig.updateUrl = server.baseUrl() + "check";
        // The express URL is the base without its trailing slash; a base ending in "/api/" becomes
        // one ending in "/api".
        UrlConfig.expressUrl = server.baseUrl().replaceFirst("/$", "");
        UrlConfig.wxApiUrl = server.baseUrl();
        MWConfiguration.serverUrl = server.baseUrl();
        // Called last, so the app starts with the values set above.
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Replies and image loads a test leaves in flight would reach its screens while the next test
     * starts, before that test has an application: they are let through now, until the stand-in
     * and the main thread have been quiet for a moment (3 s at most).
     */
    @Override
    public void afterTest(Method method) {
        long end = System.currentTimeMillis() + 3000;
        // The loop ends after three quiet rounds in a row or after 3 s. Any activity resets quiet
        // to 0.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            // Runs whatever is queued on the main thread before checking whether things are quiet.
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.idle() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            try {
                // The 20 ms pause lets server threads deliver replies, so three quiet rounds cover
                // about 60 ms of calm.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Screens of earlier tests stay subscribed to the default EventBus: each test gets a new one. A
     * WebActivity they left open would still count as open, so the update check would not start one;
     * a link they scanned would still be waiting in AppStateHolder for MainActivity to open.
     */
    private static void forgetEarlierTests() {
        WebActivity.activeState = 0;
        AppStateHolder.getInstance().reset();
        try {
            // Nulling EventBus's static default instance makes the next getDefault() build a new
            // bus, which has none of the old subscribers.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Failing loudly here keeps tests from running against a bus that still holds the
            // earlier screens.
            throw new IllegalStateException(e);
        }
    }
}

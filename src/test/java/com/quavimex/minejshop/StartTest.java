package com.quavimex.minejshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.WelcomeActivity;
import com.quavimex.minejshop.fragment.main.MarketFragment;
import com.quavimex.minejshop.fragment.main.MyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The app's start: the welcome page, then the main screen; and a login that reaches the user's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void welcomeOpensMainOnTheMarketTab() {
        WelcomeActivity welcome = Drive.start(WelcomeActivity.class, null);
        // One second of looper clock lets the welcome page's delayed start run, after which it
        // must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        MainActivity main = Drive.next(welcome, MainActivity.class);

        // "fra_market" is the tag MainActivity gives the market fragment.
        Fragment market = main.getSupportFragmentManager().findFragmentByTag("fra_market");
        assertTrue(market instanceof MarketFragment);
        assertTrue(market.isVisible());
        // With no one signed in, the Mine tab shows the signed-out label.
        assertEquals("未登录", Drive.text(main, R.id.tv_mine));
    }

    @Test
    public void loginFromTheMineTabThenTheMineTabLoadsTheUserFromTheServer() {
        // The nickname changes only on the server. Seeing it on screen later proves the Mine tab
        // fetched the user rather than using what sign-in stored locally.
        TestApp.server().store.users.get(1).nickname = "服务器里的测试账号";
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.mine_layout);
        LoginActivity login = Drive.next(main, LoginActivity.class);

        Drive.login(login);
        assertTrue(login.isFinishing());

        // After signing in, the same tab opens the Mine fragment instead of the login screen.
        Drive.click(main, R.id.mine_layout);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("fra_mine");
        assertTrue(mine instanceof MyFragment);
        // until, because the profile request answers asynchronously.
        Drive.until(() -> "服务器里的测试账号".equals(Drive.text(main, R.id.tvUserName)));
    }
}

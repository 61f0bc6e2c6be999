/*
 * End-to-end Robolectric tests of the account screens, run against the ShopServer that TestApp
 * starts fresh for each test. The Acc and Drive helpers open screens, type, click and wait. The
 * assertions check both what the app shows (toasts, texts, finishing screens) and what reached the
 * server's Store.
 */
package com.quavimex.minejshop.account;

import static com.quavimex.minejshop.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.AccountSafeActivity;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.FeedBackActivity;
import com.quavimex.minejshop.activity.ForgetPayPasswordActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.ModifyLoginPasswordActivity;
import com.quavimex.minejshop.activity.PayManageActivity;
import com.quavimex.minejshop.activity.SetActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;
import com.quavimex.minejshop.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A4 login password, A7 log out, D5 pay password, feedback and the pages opened by FLAG, and the token-expiry logout. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTest {
    /**
     * User 1 of the fresh store. The pay-password test treats 18911111111 as the phone bound to
     * this signed-in user, and the tests check the user's fields after the app changes them.
     */
    private final Store.User me = TestApp.server().store.users.get(1);

    /**
     * Fills the last values.length of the three fields. Two values fill the new and confirm
     * fields; one value, as in passwords(a, "abcdef"), fills only the confirm field.
     */
    private static void passwords(Activity a, String... values) {
        int[] ids = {R.id.etOriginalPassword, R.id.etPassword, R.id.etConfirmPassword};
        for (int i = 0; i < values.length; i++) Drive.type(a, ids[ids.length - values.length + i], values[i]);
    }

    @Test
    public void changeLoginPasswordNeedsTheOldOneAndHoldsAtTheNextLogin() {
        Store.User u = Drive.store().addUser("15800001111", "新用户");
        u.password = "abcd1234";
        MainActivity main = Drive.start(MainActivity.class, null);
        // signIn gives null on success and the error text otherwise.
        assertNull(Acc.signIn(Acc.login(main), "15800001111", "abcd1234"));
        AccountSafeActivity safe = Acc.open(main, R.id.m_account_manage, AccountSafeActivity.class);
        // The phone shows with its middle four digits masked.
        assertEquals("158****1111", Drive.text(safe, R.id.tvPhone));
        assertEquals("修改登录密码", Drive.text(safe, R.id.edit_pwd_tv));
        ModifyLoginPasswordActivity modify = Acc.open(safe, R.id.rlModifyPassword, ModifyLoginPasswordActivity.class);
        passwords(modify, "111111", "abcdef", "abcdeg");
        assertTrue(Acc.enabled(modify, R.id.activity_forget_btnFinish));
        Drive.click(modify, R.id.activity_forget_btnFinish);
        // The confirm check runs in the app, so the toast is there at once, without waiting.
        assertEquals("确认密码不一致", toast());
        // Only the confirm field changes, so the wrong old password 111111 now reaches the server.
        passwords(modify, "abcdef");
        Drive.click(modify, R.id.activity_forget_btnFinish);
        // The wait is needed because this error comes back in a server reply.
        Drive.until(() -> "原密码错误".equals(toast()));
        assertFalse(modify.isFinishing());
        passwords(modify, "abcd1234", "abcdef", "abcdef");
        Drive.click(modify, R.id.activity_forget_btnFinish);
        Drive.until(modify::isFinishing);
        assertEquals("修改成功", toast());

        LoginActivity login = Acc.logOut(main);
        // After the change the old password is refused and the new one signs in, storing the
        // server's token for the user.
        assertEquals("账号不存在或密码错误", Acc.signIn(login, "15800001111", "abcd1234"));
        assertNull(Acc.signIn(login, "15800001111", "abcdef"));
        assertEquals(u.token, Acc.pref("token"));
    }

    @Test
    public void logOutFromTheSettingsClearsTheSessionAndReopensMain() {
        SetActivity set = Acc.open(Acc.signedIn(), R.id.m_setting, SetActivity.class);
        Drive.click(set, R.id.tvOut);
        Drive.sure();
        // Logging out leaves an empty token in preferences.
        assertEquals("", Acc.pref("token"));
        assertTrue(set.isFinishing());
        MainActivity main = Drive.next(set, MainActivity.class);
        assertEquals("未登录", Drive.text(main, R.id.tv_mine));
        Drive.click(main, R.id.mine_layout);
        Drive.next(main, LoginActivity.class);
    }

    @Test
    public void contactUsAndTheAgreementOpenedByFlagShowTheirPages() {
        SetActivity set = Acc.open(Drive.start(MainActivity.class, null), R.id.m_setting, SetActivity.class);
        WebActivity contact = Acc.open(set, R.id.rlContactUs, WebActivity.class);
        assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) contact.findViewById(R.id.web_view)).getLastLoadedUrl());
        contact.onBackPressed();
        assertTrue(contact.isFinishing());
        // Signing in with the WeChat code "wx-terms" leads to BindWXActivity, whose agreement link
        // opens the profile page.
        WebActivity terms = Acc.open(Drive.next(Acc.wechat("wx-terms"), BindWXActivity.class), R.id.tvRegistProtocol, WebActivity.class);
        assertEquals("file:///android_asset/user_profile.html", shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void payPasswordIsSetThenChangedThenResetBySms() {
        AccountSafeActivity safe = Acc.open(Acc.signedIn(), R.id.m_account_manage, AccountSafeActivity.class);
        PayManageActivity pay = Acc.open(safe, R.id.rlPayManageRoot, PayManageActivity.class);
        assertFalse("已设置".equals(Drive.text(pay, R.id.tvIfSetPassword)));
        SetPayPasswordActivity set = Acc.open(pay, R.id.llSetPayPassword, SetPayPasswordActivity.class);
        assertEquals("设置支付密码", Drive.text(set, R.id.toolbar_tvTitle));
        // A first value of five digits against six leaves the button disabled.
        passwords(set, "12345", "123456");
        assertFalse(Acc.enabled(set, R.id.btnSet));
        passwords(set, "123456", "123456");
        Drive.click(set, R.id.btnSet);
        Drive.until(set::isFinishing);
        assertEquals("123456", me.payword);
        // Hands the set screen's result to pay, so that pay can refresh its label.
        shadowOf(pay).receiveResult(set.getIntent(), shadowOf(set).getResultCode(), null);
        assertEquals("已设置", Drive.text(pay, R.id.tvIfSetPassword));

        SetPayPasswordActivity modify = Acc.open(pay, R.id.rlModifyPayPassword, SetPayPasswordActivity.class);
        assertEquals("修改支付密码", Drive.text(modify, R.id.toolbar_tvTitle));
        passwords(modify, "111111", "654321", "654321");
        Drive.click(modify, R.id.btnSet);
        Drive.until(() -> "原支付密码错误".equals(toast()));
        passwords(modify, "123456", "654321", "654321");
        Drive.click(modify, R.id.btnSet);
        Drive.until(modify::isFinishing);
        assertEquals("654321", me.payword);

        ForgetPayPasswordActivity forget = Acc.open(pay, R.id.rlForgetPayPassword, ForgetPayPasswordActivity.class);
        Drive.type(forget, R.id.etPhone, "13800000000");
        Drive.click(forget, R.id.tvGetCode);
        // A phone that is not bound is refused before any code is sent: the store holds no codes.
        assertEquals("请输入绑定的手机号", toast());
        assertTrue(TestApp.server().store.codes.isEmpty());
        Drive.type(forget, R.id.etPhone, "18911111111");
        Drive.click(forget, R.id.tvGetCode);
        // Waits until the server has recorded the code, then types exactly that code.
        Drive.until(() -> TestApp.server().store.lastCode("18911111111") != null);
        Drive.type(forget, R.id.etCode, TestApp.server().store.lastCode("18911111111"));
        passwords(forget, "888888", "888888");
        Drive.click(forget, R.id.btnModify);
        Drive.until(forget::isFinishing);
        assertEquals("888888", me.payword);
    }

    @Test
    public void feedbackNeedsTitleAndContentAndReachesTheServer() {
        FeedBackActivity fb = Acc.open(Acc.signedIn(), R.id.m_feed_back, FeedBackActivity.class);
        Drive.click(fb, R.id.btnCommit);
        assertEquals("请填写标题", toast());
        Drive.type(fb, R.id.editTitle, "闪退");
        Drive.click(fb, R.id.btnCommit);
        assertEquals("请填写反馈内容", toast());
        Drive.type(fb, R.id.editTextContent, "打开订单页闪退");
        Drive.click(fb, R.id.btnCommit);
        Drive.until(fb::isFinishing);
        assertEquals("感谢您的反馈", toast());
        // The feedback is the first record the store holds.
        assertEquals("打开订单页闪退", TestApp.server().store.records.get(0).get("content"));
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLogsOutToTheLoginScreen() {
        FeedBackActivity fb = Acc.open(Acc.signedIn(), R.id.m_feed_back, FeedBackActivity.class);
        // Changing the token on the server makes the token the app holds unknown there.
        me.token = "renewed-elsewhere";
        Drive.type(fb, R.id.editTitle, "标题");
        Drive.type(fb, R.id.editTextContent, "内容");
        Drive.click(fb, R.id.btnCommit);
        Drive.until(fb::isFinishing);
        assertEquals("登录信息过期，请重新登录", toast());
        assertEquals("", Acc.pref("token"));
        // The expired request stores nothing, and the app starts the login screen.
        assertTrue(TestApp.server().store.records.isEmpty());
        Acc.started(LoginActivity.class);
    }
}

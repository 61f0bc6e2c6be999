/*
 * Exercises WeChat sign-in and phone binding against the store that TestApp's server holds.
 * Acc.wechat(code) feeds a code to the app, and Drive.next follows it to BindWXActivity when no
 * user owns the resulting openid. The first test takes the issued openid from that screen's intent
 * and assigns it to user 1. The same code then signs in, writes the token and account prefs, and
 * closes login. The second test walks the bind screen through phone format, agreement and
 * wrong-code checks before a correct SMS code creates the bound account.
 */
package com.quavimex.minejshop.account;

import static com.quavimex.minejshop.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.AccountSafeActivity;
import com.quavimex.minejshop.activity.BindWXActivity;
import com.quavimex.minejshop.activity.ForgetPasswordActivity;
import com.quavimex.minejshop.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A5 WeChat sign-in (code 8 signs in, 102 asks to bind a phone) and A6 binding a phone to it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private final Store store = TestApp.server().store;

    @Test
    public void weChatSignInOfABoundAccountClosesTheLoginScreen() {
        LoginActivity login = Acc.login(Drive.start(MainActivity.class, null));
        BindWXActivity bind = Drive.next(Acc.wechat("wx-code-1"), BindWXActivity.class);
        // The openid issued for this code is read from the intent, then given to user 1 so the
        // same code resolves to that user.
        String openId = bind.getIntent().getStringExtra("OPEN_ID");
        assertTrue(openId.startsWith("o") && bind.getIntent().getStringExtra("UNION_ID").startsWith("u"));
        // An empty token shows that the unbound attempt did not sign in.
        assertEquals("", Acc.pref("token"));

        store.users.get(1).openid = openId;
        Acc.wechat("wx-code-1");
        assertEquals("登录成功", toast());
        // User 1's seeded token and phone are expected in prefs after the second attempt.
        assertEquals("adsdsad", Acc.pref("token"));
        assertEquals("18911111111", Acc.pref("account"));
        Drive.until(login::isFinishing);
    }

    @Test
    public void bindingAPhoneNeedsTheAgreementAndTheSmsCodeThenSignsIn() {
        BindWXActivity bind = Drive.next(Acc.wechat("wx-code-2"), BindWXActivity.class);
        // A number starting 128 is refused before any code is sent, so store.codes stays empty.
        Drive.type(bind, R.id.etPhone, "12800000006");
        Drive.click(bind, R.id.tvGetCode);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(store.codes.isEmpty());
        Drive.type(bind, R.id.etPhone, "13800000006");
        // A code typed before the agreement box is checked is blocked by the agreement toast
        // first.
        Drive.type(bind, R.id.etCode, "000000");
        Drive.click(bind, R.id.btnBind);
        assertEquals("请查阅并同意用户协议", toast());
        Acc.check(bind);
        Drive.click(bind, R.id.tvGetCode);
        Drive.until(() -> "验证码已发送".equals(toast()));
        // Once a code is sent the phone field is disabled, tying the code to that number.
        assertFalse(Acc.enabled(bind, R.id.etPhone));
        // "000000" is not the issued code, so the server refuses it and the screen stays open.
        Drive.click(bind, R.id.btnBind);
        Drive.until(() -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        // Requests a fresh code and types the latest one the store recorded for the number.
        Drive.click(bind, R.id.tvGetCode);
        Drive.until(() -> store.lastCode("13800000006") != null);
        Drive.type(bind, R.id.etCode, store.lastCode("13800000006"));
        Drive.click(bind, R.id.btnBind);
        Drive.until(bind::isFinishing);

        Store.User u = store.byAccount("13800000006");
        assertEquals(bind.getIntent().getStringExtra("OPEN_ID"), u.openid);
        assertEquals(u.token, Acc.pref("token"));
        AccountSafeActivity safe = Acc.open(Drive.start(MainActivity.class, null), R.id.m_account_manage, AccountSafeActivity.class);
        // The mask keeps the first three and last four digits: 13800000006 shows as 138****0006.
        assertEquals("138****0006", Drive.text(safe, R.id.tvPhone));
        // The WeChat-bound account has no password yet, so this row offers to set one and opens
        // the forget-password screen.
        assertEquals("设置登录密码", Drive.text(safe, R.id.edit_pwd_tv));
        ForgetPasswordActivity set = Acc.open(safe, R.id.rlModifyPassword, ForgetPasswordActivity.class);
        assertEquals("设置密码", Drive.text(set, R.id.toolbar_tvTitle));
        // 18911111111 is user 1's number, not this account's, so the code request is refused.
        Drive.type(set, R.id.activity_forget_etPhone, "18911111111");
        Drive.click(set, R.id.activity_forget_tvGetCode);
        assertEquals("请输入已绑定的手机号", toast());
    }
}

/*
 * Drives the login, registration and forgot-password screens under Robolectric, and checks how the
 * base URL is chosen. Before each test, openLogin starts MainActivity and keeps the LoginActivity
 * that Acc.login returns. The tests then type into fields, click buttons, and compare toasts,
 * button enabled states, stored preferences and the records in Drive.store(). The fields main and
 * login are shared with the tab helper, so openLogin must run before any of them. The last test
 * replaces static URL fields and restores them in a finally block.
 */
package com.quavimex.minejshop.account;

import static com.quavimex.minejshop.account.Acc.check;
import static com.quavimex.minejshop.account.Acc.enabled;
import static com.quavimex.minejshop.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.LocationManager;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ForgetPasswordActivity;
import com.quavimex.minejshop.activity.LoginActivity;
import com.quavimex.minejshop.activity.RegisterActivity;
import com.quavimex.minejshop.update.UrlConfig;
import com.vondear.rxtools.RxSPTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/** A1 log in, A2 register, A3 forgot password, and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so the registration test can call Acc.logOut(main) later and get a fresh login screen.
     */
    private MainActivity main;
    /**
     * The registration test reassigns this field after logging out, and tab() always reads it, so
     * tab() follows whichever login screen is current.
     */
    private LoginActivity login;

    @Before
    public void openLogin() {
        main = Drive.start(MainActivity.class, null);
        login = Acc.login(main);
    }

    /**
     * Clicks the parent view of the tab item at index i; the tests use 0 and 1 to switch between
     * the two sign-in modes.
     */
    private void tab(int i) {
        CommonTabLayout tabs = login.findViewById(R.id.activity_sign_commTabLayout);
        ((View) tabs.a(i).getParent()).performClick();
    }

    @Test
    public void aWrongSmsCodeOrPasswordIsRefusedTheTestAccountSignsInLocally() {
        // Ten digits: clicking the code button must give the phone-format toast and leave the
        // button enabled.
        Drive.type(login, R.id.et_mobile, "1891111111");
        Drive.click(login, R.id.tvCode);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(enabled(login, R.id.tvCode));
        // With eleven digits the code is requested, and once the sent toast shows, the button must
        // be disabled.
        Drive.type(login, R.id.et_mobile, "18911111111");
        Drive.click(login, R.id.tvCode);
        Drive.until(() -> "验证码已发送".equals(toast()));
        assertFalse(enabled(login, R.id.tvCode));
        // "000000" is enough to enable the login button, but the server refuses it.
        Drive.type(login, R.id.etCode, "000000");
        assertTrue(enabled(login, R.id.btn_login));
        assertEquals("账号不存在或密码错误", Acc.answer(login, R.id.btn_login));

        // Tab 1 is the password mode: five characters keep the button disabled and six enable it.
        tab(1);
        Drive.type(login, R.id.etPassword, "65432");
        assertFalse(enabled(login, R.id.btn_login));
        Drive.type(login, R.id.etPassword, "654321");
        // Switching to tab 0 and back before asserting checks that the button state is recomputed
        // on returning to the tab, not only while typing.
        tab(0);
        tab(1);
        assertTrue(enabled(login, R.id.btn_login));
        assertEquals("账号不存在或密码错误", Acc.answer(login, R.id.btn_login));
        // A refused login must leave the token preference empty and the screen open.
        assertEquals("", Acc.pref("token"));
        assertFalse(login.isFinishing());

        // Drive.login must finish the screen and store the nick name asserted next.
        Drive.login(login);
        assertTrue(login.isFinishing());
        assertEquals("测试账号", Acc.pref("nick_name"));
    }

    @Test
    public void aNewUserRegistersThenSignsInByPasswordAndBySmsCode() {
        String phone = "15800001111";
        RegisterActivity reg = Acc.open(login, R.id.activity_login_tvRegist, RegisterActivity.class);
        // The user allows location from the start dialog, and the screen starts following it for
        // the place it registers.
        ShadowLocationManager location = shadowOf((LocationManager) reg.getSystemService(Context.LOCATION_SERVICE));
        // The listener count is taken before permission is granted, so the check below compares
        // against it plus one rather than a fixed number.
        int following = location.getLocationUpdateListeners().size();
        Drive.sure();
        // The last permission request is granted on the shadow application, and its result is fed
        // back with an all-zero results array; each zero equals PERMISSION_GRANTED.
        ShadowActivity.PermissionsRequest asked = shadowOf(reg).getLastRequestedPermission();
        shadowOf(reg.getApplication()).grantPermissions(asked.requestedPermissions);
        reg.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertEquals(following + 1, location.getLocationUpdateListeners().size());
        // A number starting with 129 is refused with this screen's own toast, which differs from
        // the login screen's.
        Drive.type(reg, R.id.etPhone, "12911111111");
        Drive.click(reg, R.id.tvGetCode);
        assertEquals("手机号错误", toast());
        Drive.type(reg, R.id.etPhone, phone);
        Drive.click(reg, R.id.tvGetCode);
        Drive.until(() -> "验证码已发送".equals(toast()));
        assertFalse(enabled(reg, R.id.tvGetCode));
        Drive.type(reg, R.id.etCode, "000000");
        // Each row is password, confirmation and expected toast, ordered so each row clears the
        // previous failure: five characters are too short, then the two fields differ, then only
        // the agreement is left.
        String[][] cases = {{"abc12", "abc12", "请输入不少于8位的密码"}, {"abcd1234", "abcd12345", "确认密码不一致"},
                {"abcd1234", "abcd1234", "请查阅并同意用户协议"}};
        for (String[] c : cases) {
            Drive.type(reg, R.id.etPassword, c[0]);
            Drive.type(reg, R.id.etConfirmPassword, c[1]);
            Drive.click(reg, R.id.btnNext);
            assertEquals(c[2], toast());
            assertFalse(reg.isFinishing());
        }
        // After check(reg) the only failure left is the code: the server refuses "000000" and no
        // account exists yet for the phone.
        check(reg);
        assertEquals("验证码错误", Acc.answer(reg, R.id.btnNext));
        assertNull(Drive.store().byAccount(phone));
        // The code button was disabled by the first request; sixty seconds pass through
        // Drive.later before Drive.code asks again through the same button and enters a real code.
        Drive.later(60000);
        Drive.code(reg, R.id.tvGetCode, R.id.etCode, phone);
        Drive.click(reg, R.id.btnNext);
        Drive.until(reg::isFinishing);
        assertEquals("注册成功", toast());

        // A null from Acc.signIn counts as success, and the stored token must then equal the one
        // the store holds for the new account.
        assertNull(Acc.signIn(login, phone, "abcd1234"));
        assertEquals(Drive.store().byAccount(phone).token, Acc.pref("token"));

        // Logging out gives a new login screen, which must keep the phone just used in the mobile
        // field.
        login = Acc.logOut(main);
        assertEquals(phone, Drive.text(login, R.id.et_mobile));
        Drive.code(login, R.id.tvCode, R.id.etCode, phone);
        Drive.click(login, R.id.btn_login);
        Drive.until(login::isFinishing);
        assertEquals(Drive.store().byAccount(phone).token, Acc.pref("token"));
    }

    @Test
    public void forgotPasswordChecksPhoneAndPasswordsThenTheCodeAndResets() {
        ForgetPasswordActivity forget = Acc.open(login, R.id.tvPassword, ForgetPasswordActivity.class);
        assertEquals("忘记密码", Drive.text(forget, R.id.toolbar_tvTitle));
        // A number starting with 2 is refused before any code is sent.
        Drive.type(forget, R.id.activity_forget_etPhone, "28911111111");
        Drive.click(forget, R.id.activity_forget_tvGetCode);
        assertEquals("请输入正确的手机号", toast());
        Drive.type(forget, R.id.activity_forget_etPhone, "18911111111");
        Drive.click(forget, R.id.activity_forget_tvGetCode);
        Drive.until(() -> "验证码已发送".equals(toast()));
        Drive.type(forget, R.id.activity_forget_etCode, "000000");
        // The passwords differ only in the last letter, yet the commit button is enabled, so the
        // mismatch is caught on click rather than by disabling the button.
        Drive.type(forget, R.id.etPassword, "abcdef");
        Drive.type(forget, R.id.etConfirmPassword, "abcdeg");
        assertTrue(enabled(forget, R.id.activity_forget_btnCommit));
        Drive.click(forget, R.id.activity_forget_btnCommit);
        assertEquals("两次输入的密码不一致", toast());
        Drive.type(forget, R.id.etConfirmPassword, "abcdef");
        // With matching passwords, only the code is still wrong.
        assertEquals("验证码不正确", Acc.answer(forget, R.id.activity_forget_btnCommit));
        assertFalse(forget.isFinishing());
        // Sixty seconds pass so the code button can be used again for a real code.
        Drive.later(60000);
        Drive.code(forget, R.id.activity_forget_tvGetCode, R.id.activity_forget_etCode, "18911111111");
        Drive.click(forget, R.id.activity_forget_btnCommit);
        Drive.until(forget::isFinishing);
        assertEquals("密码已设置", toast());

        // The reset password must sign in, and the token must be the fixed value the store holds
        // for this existing account.
        assertNull(Acc.signIn(login, "18911111111", "abcdef"));
        assertEquals("adsdsad", Acc.pref("token"));
    }

    @Test
    public void baseUrlPrefersTheCustomAddressThenTheTestFlagAndEndsInASlash() {
        // Both static URLs are saved and restored in finally, because static fields stay changed
        // for every later test in the same JVM.
        String test = UrlConfig.testBaseUrl, release = UrlConfig.releaseBaseUrl;
        try {
            UrlConfig.testBaseUrl = "http://test.invalid";
            UrlConfig.releaseBaseUrl = "http://release.invalid/";
            // Cases in order: a custom URL wins while the test flag is on, an empty custom URL
            // falls back to the test URL, and turning the flag off gives the release URL. The test
            // and custom values gain a trailing slash, and the release value, which already has
            // one, keeps a single slash.
            RxSPTool.putBoolean(Acc.app(), "developer_test", true);
            RxSPTool.putString(Acc.app(), "developer_test_url", "http://custom.invalid");
            assertEquals("http://custom.invalid/", UrlConfig.getBaseUrl(Acc.app()));
            RxSPTool.putString(Acc.app(), "developer_test_url", "");
            assertEquals("http://test.invalid/", UrlConfig.getBaseUrl(Acc.app()));
            RxSPTool.putBoolean(Acc.app(), "developer_test", false);
            assertEquals("http://release.invalid/", UrlConfig.getBaseUrl(Acc.app()));
        } finally {
            UrlConfig.testBaseUrl = test;
            UrlConfig.releaseBaseUrl = release;
        }
    }
}

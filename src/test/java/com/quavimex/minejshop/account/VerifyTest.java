/*
 * Covers real-name verification started from the drawer row, with verifyRow clicking that row,
 * checking the confirm dialog's text and confirming. The enterprise test shows that step one
 * requires the agreement before it checks the email format. It then waits for the server to record
 * the email and company, and lands on step two with Next disabled. The personal test switches the
 * seeded user to userType 1 and submits a name and ID number. It then checks the ID, birthday and
 * review state the server stored, and that the account-safe row refuses while review is pending.
 */
package com.quavimex.minejshop.account;

import static com.quavimex.minejshop.Drive.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.AccountSafeActivity;
import com.quavimex.minejshop.activity.ApplyHintActivity;
import com.quavimex.minejshop.activity.InterpriseRegisterStep01Activity;
import com.quavimex.minejshop.activity.InterpriseRegisterStep02Activity;
import com.quavimex.minejshop.activity.UserAuthenticationActivity;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A8 real-name verification: the enterprise steps and the personal one, from the drawer's row. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    /**
     * Same Store.User the server holds, so the tests set fields on it and read the server's writes
     * back from it.
     */
    private final Store.User me = TestApp.server().store.users.get(1);

    private static void verifyRow(MainActivity main, String prompt) {
        Drive.click(main, R.id.m_user_auth);
        // Casts the latest dialog to RxDialogSureCancel; a different dialog shown last would make
        // the cast throw.
        assertEquals(prompt, ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        Drive.sure();
    }

    @Test
    public void enterpriseStepOneSendsCompanyAndEmailThenOpensTheIdCardStep() {
        MainActivity main = Acc.signedIn();
        verifyRow(main, "该功能需要实名认证，确认前去实名认证吗？");
        InterpriseRegisterStep01Activity one = Drive.next(main, InterpriseRegisterStep01Activity.class);
        Drive.type(one, R.id.etInterpiseFullName, "顽艺文化");
        Drive.type(one, R.id.etMailbox, "art@shop");
        Drive.click(one, R.id.btnNext);
        // The agreement is checked before the email format, so this click with a bad email still
        // reports the agreement.
        assertEquals("请查阅并同意用户协议", toast());
        Acc.check(one);
        Drive.click(one, R.id.btnNext);
        assertEquals("请输入正确的邮箱", toast());
        Drive.type(one, R.id.etMailbox, "art@shop.example");
        Drive.click(one, R.id.btnNext);
        // The server writes asynchronously, so the test waits on the email and then expects the
        // company from the same submission.
        Drive.until(() -> "art@shop.example".equals(me.email));
        assertEquals("顽艺文化", me.company);
        InterpriseRegisterStep02Activity two = Drive.next(one, InterpriseRegisterStep02Activity.class);
        // Step two opens with Next disabled, before anything is filled in.
        assertFalse(Acc.enabled(two, R.id.btnNext));
    }

    @Test
    public void personalVerificationSendsNameAndIdThenWaitsForReview() {
        // userType 1 is set before binding, which sends this user to the personal form instead of
        // enterprise step one.
        me.userType = 1;
        Acc.bind("wx-personal", "18911111111");
        MainActivity main = Drive.start(MainActivity.class, null);
        verifyRow(main, "该功能需要实名认证，确认前去实名认证吗？");
        UserAuthenticationActivity auth = Drive.next(main, UserAuthenticationActivity.class);
        Drive.type(auth, R.id.etRealName, "张三");
        // Seventeen characters, one short of eighteen, so the submit is refused.
        Drive.type(auth, R.id.etIdNumber, "11010119900101123");
        Drive.click(auth, R.id.btnSubmit);
        assertEquals("请输入正确的身份证号", toast());
        // A lowercase final x is accepted; the next assertions show it stored as uppercase X.
        Drive.type(auth, R.id.etIdNumber, "11010119900101123x");
        Drive.click(auth, R.id.btnSubmit);
        Drive.until(auth::isFinishing);
        ApplyHintActivity hint = Drive.next(auth, ApplyHintActivity.class);
        assertEquals("审核中", Drive.text(hint, R.id.toolbar_tvTitle));
        assertEquals("11010119900101123X", me.idNumber);
        // The expected birthday 19900101 equals characters seven to fourteen of the ID
        // 11010119900101123X; verify 2 goes with the review-pending hint screen above.
        assertEquals("张三|1|19900101|2", me.realName + "|" + me.sex + "|" + me.birthday + "|" + me.verify);

        AccountSafeActivity safe = Acc.open(main, R.id.m_account_manage, AccountSafeActivity.class);
        // While verify is 2, tapping the verification row gives a toast instead of opening a
        // screen.
        Drive.click(safe, R.id.rlVertifyLayout);
        assertEquals("请等待实名认证通过", toast());
    }
}

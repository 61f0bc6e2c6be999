/*
 * Tests the wallet screens against the Store. The cash helper sets user 1's balance, pay password
 * "123456" and verify flag, opens the wallet from the Mine screen and presses the given button.
 * Both the withdraw and the recharge buttons lead to CashActivity. The tests then type amounts and
 * press btnWithdraw, reading the latest toast for each refusal. They check the balance, the
 * Store's records and pays, and the bill. The wallet field is kept so later steps can return to it
 * or restart it.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ApplyHintActivity;
import com.quavimex.minejshop.activity.BillActivity;
import com.quavimex.minejshop.activity.CashActivity;
import com.quavimex.minejshop.activity.MineWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** U6: the wallet: balance, recharge by WeChat, withdraw with the pay password, the bill. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Store.User me;
    private MineWalletActivity wallet;

    /**
     * Withdraw and recharge share CashActivity and its etMoney and btnWithdraw ids, so the button
     * id passed here decides which form the tests get.
     */
    private CashActivity cash(double balance, int button) {
        me = Drive.store().users.get(1);
        me.balance = balance;
        me.payword = "123456";
        me.verify = 1;
        MainActivity main = Mine.open();
        Drive.click(main, R.id.mine_wallet);
        wallet = Drive.next(main, MineWalletActivity.class);
        // Waits until the wallet's root is shown before clicking into it.
        Drive.until(() -> wallet.findViewById(R.id.llRoot).isShown());
        Drive.click(wallet, button);
        return Drive.next(wallet, CashActivity.class);
    }

    /**
     * Returns the latest toast, so when the entry passes every check the value is stale; callers
     * ignore it after their last valid entry.
     */
    private static String toast(CashActivity cash, String money) {
        Drive.type(cash, R.id.etMoney, money);
        Drive.click(cash, R.id.btnWithdraw);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void withdrawWithThePayPasswordTakesTheBalanceAndShowsInTheBill() {
        CashActivity cash = cash(100, R.id.activity_wallet_tvCash);
        Drive.type(cash, R.id.wechat_no, "alipay@example.com");
        Drive.type(cash, R.id.real_name_et, "张三");
        toast(cash, "30");
        Drive.payPassword("123456");
        Drive.until(cash::isFinishing);
        assertEquals(3, Drive.next(cash, ApplyHintActivity.class).getIntent().getIntExtra("FLAG", 0));
        // 100 minus the 30 withdrawn.
        assertEquals(70, me.balance, 0.001);
        assertEquals("alipay@example.com", Drive.store().records.get(0).get("withdraw_card"));
        Drive.click(wallet, R.id.activity_wallet_rlBill);
        BillActivity bill = Drive.next(wallet, BillActivity.class);
        Drive.until(() -> Drive.shows(bill, "-30.00"));
    }

    @Test
    public void withdrawChecksTheAmountAccountAndPasswordBeforeTakingMoney() {
        CashActivity cash = cash(50, R.id.activity_wallet_tvCash);
        assertEquals("请输入金额", toast(cash, ""));
        assertEquals("最低提现金额为1元，请重新输入", toast(cash, "0.5"));
        assertEquals("支付宝账号不能为空", toast(cash, "10"));
        Drive.type(cash, R.id.wechat_no, "alipay@example.com");
        Drive.type(cash, R.id.real_name_et, "张三");
        // 50.01 is one cent over the balance of 50, so the next entry of exactly 50 is accepted
        // and reaches the password step.
        assertEquals("余额不足", toast(cash, "50.01"));
        toast(cash, "50");
        Drive.payPassword("654321");
        Drive.until(() -> "支付密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // The wrong password keeps the form open, leaves the balance at 50 and writes no record to
        // the Store.
        assertFalse(cash.isFinishing());
        assertEquals(50, me.balance, 0.001);
        assertTrue(Drive.store().records.isEmpty());
    }

    @Test
    public void rechargeByWeChatNeedsTheWeChatAppAndCreditsTheWalletOncePaid() {
        CashActivity cash = cash(0, R.id.tvRecharge);
        assertEquals("请输入充值金额", toast(cash, ""));
        assertEquals("充值金额不能小于0", toast(cash, "0"));
        assertEquals("请选择充值方式", toast(cash, "50"));
        Drive.click(cash, R.id.llTypeRoot);
        Drive.pick(1);
        assertEquals("微信", Drive.text(cash, R.id.tvType));
        Drive.click(cash, R.id.btnWithdraw);
        Drive.until(() -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Pressing pay creates the Store's pay order before WeChat is found missing, so the test
        // takes the first pay entry and marks it paid by hand.
        Store.Pay order = Drive.store().pays.values().iterator().next();
        assertEquals(50, order.amount, 0.001);
        assertEquals(0, me.balance, 0.001);

        assertTrue(Drive.store().markPaid(order.sn));
        cash.finish();
        // Restarts the wallet with its original intent so it reloads the balance, which should
        // read 50.00 once the order counts as paid.
        MineWalletActivity again = Drive.start(MineWalletActivity.class, wallet.getIntent());
        Drive.until(() -> Mine.later(100) && "50.00".equals(Drive.text(again, R.id.tvMoney)));
    }
}

/*
 * Drives a VIP purchase through the screens against the Store. It seeds two VIP offers and gives
 * user 1 a balance and a pay password, then opens the Mine screen. It presses buy with nothing
 * chosen, then with no payment method, then pays from the balance. It then checks the saved IS_VIP
 * flag, the user's vip field and balance, the VIP badge, and the bill entry reached through the
 * wallet.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BillActivity;
import com.quavimex.minejshop.activity.BuyingMembersActivity;
import com.quavimex.minejshop.activity.MineWalletActivity;
import com.vondear.rxtools.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** U7: buying VIP with the balance; the wallet and bill show the payment. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void vipBoughtWithTheBalanceMakesTheUserVipAndShowsInTheBill() {
        Store s = Drive.store();
        // The offer picked below is expected to charge 30: the balance drops from 100 to 70 and
        // the bill lists -30.00.
        s.addVip("月卡", 30, 45, 30);
        s.addVip("年卡", 300, 450, 365);
        Store.User me = s.users.get(1);
        me.balance = 100;
        me.payword = "123456";
        MainActivity main = Mine.open();
        Drive.click(main, R.id.mine_vip);
        BuyingMembersActivity buy = Drive.next(main, BuyingMembersActivity.class);
        // Waits for the second offer's price so the offer list has loaded before any button is
        // pressed.
        Drive.until(() -> Drive.shows(buy, "￥300.0"));
        Drive.click(buy, R.id.activity_buying_menbers_btnBuy);
        assertEquals("请选择所需购买的VIP类型", ShadowToast.getTextOfLatestToast());
        Drive.click(buy, R.id.card_layout);
        Drive.click(buy, R.id.activity_buying_menbers_btnBuy);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        Drive.click(buy, R.id.balance_layout);
        Drive.click(buy, R.id.activity_buying_menbers_btnBuy);
        Drive.payPassword("123456");
        Drive.until(buy::isFinishing);
        assertTrue(RxSPTool.getBoolean(buy, "IS_VIP"));
        assertEquals(1, me.vip);
        assertEquals(70, me.balance, 0.001);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ivVIP).getVisibility());

        Drive.click(main, R.id.mine_wallet);
        MineWalletActivity wallet = Drive.next(main, MineWalletActivity.class);
        Drive.click(wallet, R.id.activity_wallet_rlBill);
        BillActivity bill = Drive.next(wallet, BillActivity.class);
        Drive.until(() -> Drive.shows(bill, "-30.00"));
    }
}

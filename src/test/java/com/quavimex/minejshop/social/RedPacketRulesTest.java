/*
 * Walks one share red packet form through its checks in order, each of which blocks sending with
 * its own toast, and then tries a wrong pay password. The balance is set to 5 in the store, and
 * both it and the note's redpackNumber must be unchanged after the failed payment.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteManageActivity;
import com.quavimex.minejshop.activity.ShareRedEnvelopesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share red packet's amount, number and pay rules: each stops the order; a wrong pay password pays nothing. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRulesTest {

    /**
     * Presses the send button and expects exactly this toast.
     */
    static void refused(ShareRedEnvelopesActivity share, String message) {
        Drive.click(share, R.id.btnShareRedEnvelopes);
        assertEquals(message, Drive.toast());
    }

    @Test
    public void amountNumberAndPayRulesStopTheOrder() throws Exception {
        NoteManageActivity manage = Soc.publish(Soc.verified(), "荷塘");
        store().users.get(1).balance = 5;
        Soc.row(manage, "荷塘").findViewById(R.id.tvShareRedEnvelopes).performClick();
        ShareRedEnvelopesActivity share = Soc.next(manage, ShareRedEnvelopesActivity.class);
        refused(share, "请输入红包总金额");
        Drive.type(share, R.id.etTotalFee, "0");
        refused(share, "红包总金额不能为0");
        Drive.type(share, R.id.etTotalFee, "0.03");
        refused(share, "请输入红包个数");
        Drive.type(share, R.id.etNumber, "0");
        assertEquals("输入有误,请检查", Drive.text(share, R.id.tvSingleFee));
        Drive.type(share, R.id.etNumber, "10");
        // 0.03 spread over 10 packets is 0.003 each, shown as 0.00 and refused as below 0.01.
        assertEquals("单个红包金额:0.00元", Drive.text(share, R.id.tvSingleFee));
        refused(share, "单个红包金额不能小于0.01");
        Drive.type(share, R.id.etTotalFee, "3.456");
        // A third decimal is cut off, not rounded: 3.456 keeps 3.45.
        assertEquals("3.45", Drive.text(share, R.id.etTotalFee));
        refused(share, "请选择支付方式");

        Drive.click(share, R.id.llPayWaysRoot);
        Drive.pick(0);
        Drive.click(share, R.id.btnShareRedEnvelopes);
        Drive.payPassword("654321");
        Drive.until(() -> "支付密码错误，请重新输入".equals(Drive.toast()));
        assertEquals(5, store().users.get(1).balance, 0);
        assertEquals(0, store().notes.values().iterator().next().redpackNumber);
        // After the wrong password, the page stays open for another try.
        assertTrue(!share.isFinishing());
        Drive.type(share, R.id.etTotalFee, "10");
        Drive.type(share, R.id.etNumber, "5");
        // With 0 packets after 5, sending is refused with the minimum amount message.
        Drive.type(share, R.id.etNumber, "0");
        refused(share, "单个红包金额不能小于0.01");
    }
}

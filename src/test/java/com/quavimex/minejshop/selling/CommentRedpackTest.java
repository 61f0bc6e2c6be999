/*
 * Covers the comment red packet from the seller's side. The first test signs in a seller, gives
 * them 500 and a work priced 600, and opens its detail page from the market. It sets a packet of
 * 50 for 7 days and meets the prompt to set a pay password first, then pays from the balance. It
 * then finds the packet under the works tab. After a second user comments and the seller acts on
 * that comment through the API, it finds the claim record. The second test checks the amount and
 * day limits: each is refused with a toast and no payment dialog.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.CommentPkgManageActivity;
import com.quavimex.minejshop.activity.CommentRedpackRecordActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.SetCommentRedpkgActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * S7: a seller sets a comment red packet on own goods from its page, paid from the balance; the
 * works menu lists the packet and, once a comment has won it, its claim.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentRedpackTest {

    @Test
    public void setsARedPacketFromTheGoodsPageAndPaysFromTheBalance() throws Exception {
        MainActivity main = Sell.seller("18922222222", 0);
        Store.User me = store().byAccount("18922222222");
        me.balance = 500;
        Store.Goods g = store().addGoods(me.id, "寒江图", 600, 1);
        Sell.market(main, "寒江图").performClick();
        GoodsDetailActivity detail = Drive.next(main, GoodsDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        Drive.until(() -> Sell.row(page, "设置评论红包") != null);
        Sell.text(Sell.listRow(page, "设置评论红包"), "设置评论红包").performClick();
        SetCommentRedpkgActivity set = Drive.next(detail, SetCommentRedpkgActivity.class);
        Drive.type(set, R.id.edit_amount, "50");
        Drive.type(set, R.id.count_tv, "7");
        Drive.click(set, R.id.set_btn);
        // With no pay password yet, choosing balance payment brings the prompt;
        // Sell.setPayPassword confirms it and sets one, so set_btn and 余额支付 are pressed again.
        Sell.text(Drive.dialog(), "余额支付").performClick();
        Sell.setPayPassword(set);
        Drive.click(set, R.id.set_btn);
        Sell.text(Drive.dialog(), "余额支付").performClick();
        Drive.payPassword(Sell.PAY);
        Drive.until(set::isFinishing);
        assertEquals(50, g.pkg);
        // The end must fall after six days and no later than seven days from the time read here: 7
        // × 86400 = 604800 seconds, leaving room for the time between setting and checking.
        assertTrue(g.pkgEnd > Store.now() + 6 * 86400L && g.pkgEnd <= Store.now() + 7 * 86400L);
        // 500 minus the packet of 50.
        assertEquals(450, me.balance, 0.001);

        Drive.click(main, R.id.mine_layout);
        CommonTabLayout works = main.findViewById(R.id.items_mine_fixed_commTabLayout);
        // Selects tab 1 of the Mine tab bar by clicking its parent, before fab5 is pressed.
        assertTrue(((View) works.a(1).getParent()).performClick());
        Drive.click(main, R.id.fab5);
        CommentPkgManageActivity packets = Drive.next(main, CommentPkgManageActivity.class);
        View list = packets.getWindow().getDecorView();
        Drive.until(() -> Sell.row(list, "寒江图") != null);
        assertTrue(Drive.shows(Sell.row(list, "寒江图"), "50元"));
        assertEquals(View.GONE, packets.findViewById(R.id.tvEmpty).getVisibility());

        Store.User fan = store().addUser("18933333333", "李四");
        Map<?, ?> said = Drive.post(fan.token, "store_made_goods_comments", "goods_id", g.id, "comment_desc", "意境深远，笔法老到");
        // After the seller's type 2 operation on the fan's comment, the record screen is expected
        // to list the fan with 50元.
        Drive.post(me.token, "store_operate_goods_comments", "type", 2,
                "comment_id", ((Number) ((Map<?, ?>) said.get("data")).get("goods_comment_id")).intValue());
        Drive.click(main, R.id.fab5);
        CommentPkgManageActivity done = Drive.next(main, CommentPkgManageActivity.class);
        Drive.until(() -> Sell.row(done.getWindow().getDecorView(), "查看领取记录") != null);
        Sell.click(Sell.row(done.getWindow().getDecorView(), "查看领取记录"), R.id.tvShareRedEnvelopes);
        View record = Drive.next(done, CommentRedpackRecordActivity.class).getWindow().getDecorView();
        Drive.until(() -> Sell.row(record, "李四") != null);
        assertTrue(Drive.shows(Sell.row(record, "李四"), "50元"));
    }

    @Test
    public void amountAndDaysOutsideTheLimitsOfferNoPayment() {
        // Started directly with goods_id 5 and no goods created, since every case below must be
        // refused before any payment dialog.
        SetCommentRedpkgActivity set = Drive.start(SetCommentRedpkgActivity.class,
                new Intent(Sell.app(), SetCommentRedpkgActivity.class).putExtra("goods_id", 5));
        // Each case is amount, days and the expected toast: amounts must lie from 1 to 200 and
        // days from 1 to 15. So 0 and 201 fail on the amount, and with the valid amount 200, 16
        // and 0 fail on the days.
        String[][] cases = {{"0", "7", "红包金额必须1元以上"}, {"201", "7", "红包金额必须200元以内"},
                {"200", "16", "结束时间在15天内"}, {"200", "0", "结束时间1天起"}};
        for (String[] c : cases) {
            Drive.type(set, R.id.edit_amount, c[0]);
            Drive.type(set, R.id.count_tv, c[1]);
            Drive.click(set, R.id.set_btn);
            assertEquals(c[2], Drive.toast());
            // No dialog means the payment choice never opened.
            assertNull(ShadowDialog.getLatestDialog());
        }
        // At 15 the add button refuses to go higher and keeps 15; 200 for 15 days is valid, so
        // set_btn then opens the payment dialog.
        Drive.type(set, R.id.count_tv, "15");
        Drive.click(set, R.id.add_view);
        assertEquals("最多可以选择15天", Drive.toast());
        assertEquals("15", Drive.text(set, R.id.count_tv));
        Drive.click(set, R.id.set_btn);
        Sell.text(Drive.dialog(), "余额支付");
    }
}

/*
 * Robolectric tests of the recommender program against the in-memory store. The first seeds a paid
 * order whose line was recommended by a user that user 1 vouches for, invites another user found
 * by mobile number, and reads the direct income shown for that sub-recommender. The second sets a
 * rebate on goods reached through the tag goods list and reads the link in its recommend QR code.
 * A second user then scans that link and pays by balance, and the test checks the line's rebate
 * and recommender and the work income shown back to user 1. Users are switched by saving the other
 * user's info.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavimex.minejshop.activity.BleGoodsListActivity;
import com.quavimex.minejshop.activity.ConfrimOrderActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.InvitedRecommenderActivity;
import com.quavimex.minejshop.activity.RecommendActivity;
import com.quavimex.minejshop.activity.RecommendCodeActivity;
import com.quavimex.minejshop.activity.MineRecommenderActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

/** U8: the recommender program: inviting a user found by mobile, the recommenders one vouches for, a recommend code that earns. */
@RunWith(RobolectricTestRunner.class)
public class RecommenderTest {

    @Test
    public void aRecommenderInvitesAUserByMobileAndListsThoseTheyVouchFor() {
        Store s = Drive.store();
        // recommend = 1 makes user 1 a recommender, the state under which the invite entry is
        // expected to be visible below.
        s.users.get(1).recommend = 1;
        Store.User invitee = s.addUser("13800000002", "画家乙");
        Store.User sub = s.addUser("13800000003", "推荐师丙");
        // recommendFid 1 places sub under user 1, so sub appears in user 1's recommender list.
        sub.recommendFid = 1;
        Store.Goods g = s.addGoods(invitee.id, "乙的油画", 500, 1);
        g.commission = 50;
        // The paid order is put straight into the store with one line of this goods recommended by
        // sub; as the only order, it is the one behind the 5.0 direct income checked later.
        Store.Order o = new Store.Order();
        o.id = 950;
        o.payStatus = 1;
        o.paid = Store.now();
        Store.Line l = new Store.Line();
        l.goods = g.id;
        l.num = 1;
        l.recommend = sub.id;
        o.lines.add(l);
        s.orders.put(o.id, o);
        Mine.open();
        MainActivity main = Drive.start(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_invited).getVisibility());
        Drive.click(main, R.id.m_invited);
        InvitedRecommenderActivity invite = Drive.next(main, InvitedRecommenderActivity.class);
        Drive.type(invite, R.id.activity_search_etSearch, "13800000002");
        Drive.click(invite, R.id.search_btn);
        Drive.until(() -> Drive.shows(invite, "画家乙"));
        // The invite button is found by its text on the search result and confirmed through the
        // dialog.
        Drive.find(invite.getWindow().getDecorView(), "邀请").performClick();
        Drive.sure();
        // The invite arrives asynchronously, so the test waits for it before checking that it goes
        // from user 1 to the invitee.
        Drive.until(() -> !s.invites.isEmpty());
        Store.Invite i = s.invites.values().iterator().next();
        assertEquals(1, i.from);
        assertEquals(invitee.id, i.to);

        Drive.click(main, R.id.m_recommender);
        MineRecommenderActivity mine = Drive.next(main, MineRecommenderActivity.class);
        Drive.until(() -> Drive.shows(mine, "推荐师丙"));
        assertTrue(Drive.shows(mine, "直接引荐收益: 5.0元"));
    }

    @Test
    public void aRecommenderSetsTheRebateOfGoodsAndEarnsWhenAnotherUserBuysThroughTheirCode() throws Exception {
        Store s = Drive.store();
        Store.User me = s.users.get(1);
        me.recommend = 1;
        me.verify = 1;
        Store.Goods g = s.addGoods(s.addUser("13800000002", "画家乙").id, "乙的油画", 500, 1);
        // The tag id lets the tag goods list below find this goods; it carries a commission of 50.
        g.nfcUuid = "0123456789ABCD";
        g.commission = 50;
        Mine.open();
        BleGoodsListActivity list = Drive.start(BleGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BleGoodsListActivity.class).putStringArrayListExtra("params", new ArrayList<>(List.of(g.nfcUuid))));
        Mine.tapRow(list, "乙的油画");
        GoodsDetailActivity detail = Drive.next(list, GoodsDetailActivity.class);
        // The recommend entry may not exist yet, hence the null check before isShown.
        Drive.until(() -> detail.findViewById(R.id.items_goods_detail_first_llRecomment) != null
                && detail.findViewById(R.id.items_goods_detail_first_llRecomment).isShown());
        Drive.click(detail, R.id.items_goods_detail_first_llRecomment);
        RecommendActivity rebate = Drive.next(detail, RecommendActivity.class);
        // A rebate of 20 is set; the link and code area appears once it is saved, and the first
        // stored record names this goods.
        Drive.type(rebate, R.id.etBenefitFee, "20");
        Drive.click(rebate, R.id.btnConfirmSet);
        Drive.until(() -> rebate.findViewById(R.id.llLinkAndCodeRoot).isShown());
        assertEquals(String.valueOf(g.id), s.records.get(0).get("goods_id"));
        Drive.click(rebate, R.id.btnGetCode);
        RecommendCodeActivity code = Drive.next(rebate, RecommendCodeActivity.class);
        // The QR code holds a share link with seetype 2 and the goods id, and the store's link
        // record names user 1 as its recommender.
        String link = Mine.qrText(code.findViewById(R.id.ivQRCode));
        assertTrue(link.contains("share?seetype=2&id=" + g.id));
        assertEquals(1, s.links.values().iterator().next().recommend);

        // Another user scans the code and buys the goods by balance.
        Store.User buyer = s.addUser("13800000009", "买家丁");
        buyer.balance = 1000;
        buyer.payword = "123456";
        // The buyer gets a balance of 1000, a pay password and an address, whose consignee the
        // confirm screen shows below; then the buyer becomes the signed-in user.
        Drive.address(buyer.id, 500);
        Mine.saveUserInfo(buyer);
        Drive.grantPermissions();
        ScanCodeActivity scan = Drive.start(ScanCodeActivity.class, null);
        // Feeds the decoded link straight to the scan screen, which opens MainActivity and then
        // the goods detail.
        scan.handleDecode(new Result(link, null, null, BarcodeFormat.QR_CODE));
        Drive.idle();
        GoodsDetailActivity page = Drive.next(Drive.next(scan, MainActivity.class), GoodsDetailActivity.class);
        Drive.until(() -> "乙的油画".equals(Drive.text(page, R.id.tvGoodsName)));
        Drive.click(page, R.id.activity_goods_detail_btnBuy);
        Drive.waitNext(page);
        ConfrimOrderActivity confirm = Drive.next(page, ConfrimOrderActivity.class);
        Drive.until(() -> "张三".equals(Drive.text(confirm, R.id.tvConsignee)));
        Drive.click(confirm, R.id.btnConfirmOrder);
        Drive.find(Drive.dialog(), "余额支付").performClick();
        Drive.payPassword("123456");
        // Waits for the buyer's order to appear in the store and be paid.
        Drive.until(() -> !s.orders.isEmpty() && s.orders.values().iterator().next().payStatus == 1);
        Store.Line line = s.orders.values().iterator().next().lines.get(0);
        assertEquals(20, line.rebate, 0.001);
        assertEquals(1, line.recommend);
        // 1000 − 500 + 20 = 520: the buyer's balance drops by the price less the 20 rebate.
        assertEquals(520, buyer.balance, 0.001);

        // Back as user 1, the recommender screen shows the goods' commission of 50 as work income.
        Mine.saveUserInfo(me);
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.m_recommender);
        MineRecommenderActivity income = Drive.next(main, MineRecommenderActivity.class);
        Drive.until(() -> Drive.shows(income, "推荐作品收益: 50.0元"));
    }
}

package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BleGoodsListActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.InvitedRecommenderActivity;
import com.quavimex.minejshop.activity.RecommendActivity;
import com.quavimex.minejshop.activity.RecommendCodeActivity;
import com.quavimex.minejshop.activity.MineRecommenderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import java.util.ArrayList;
import java.util.List;

/** U8: the recommender program: inviting a user found by mobile, the recommenders one vouches for. */
@RunWith(RobolectricTestRunner.class)
public class RecommenderTest {

    @Test
    public void aRecommenderInvitesAUserByMobileAndListsThoseTheyVouchFor() {
        Store s = Drive.store();
        s.users.get(1).recommend = 1;
        Store.User invitee = s.addUser("13800000002", "画家乙");
        Store.User sub = s.addUser("13800000003", "推荐师丙");
        sub.recommendFid = 1;
        Store.Goods g = s.addGoods(invitee.id, "乙的油画", 500, 1);
        g.commission = 50;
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
        Drive.find(invite.getWindow().getDecorView(), "邀请").performClick();
        Drive.sure();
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
    public void aRecommenderSetsTheRebateOfGoodsAndGetsTheirRecommendCode() throws Exception {
        Store s = Drive.store();
        Store.User me = s.users.get(1);
        me.recommend = 1;
        me.verify = 1;
        Store.Goods g = s.addGoods(s.addUser("13800000002", "画家乙").id, "乙的油画", 500, 1);
        g.nfcUuid = "0123456789ABCD";
        Mine.open();
        BleGoodsListActivity list = Drive.start(BleGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BleGoodsListActivity.class).putStringArrayListExtra("params", new ArrayList<>(List.of(g.nfcUuid))));
        Mine.tapRow(list, "乙的油画");
        GoodsDetailActivity detail = Drive.next(list, GoodsDetailActivity.class);
        Drive.until(() -> detail.findViewById(R.id.items_goods_detail_first_llRecomment) != null
                && detail.findViewById(R.id.items_goods_detail_first_llRecomment).isShown());
        Drive.click(detail, R.id.items_goods_detail_first_llRecomment);
        RecommendActivity rebate = Drive.next(detail, RecommendActivity.class);
        Drive.type(rebate, R.id.etBenefitFee, "0");
        Drive.click(rebate, R.id.btnConfirmSet);
        Drive.until(() -> rebate.findViewById(R.id.llLinkAndCodeRoot).isShown());
        assertEquals(String.valueOf(g.id), s.records.get(0).get("goods_id"));
        Drive.click(rebate, R.id.btnGetCode);
        RecommendCodeActivity code = Drive.next(rebate, RecommendCodeActivity.class);
        assertTrue(Mine.qrText(code.findViewById(R.id.ivQRCode)).contains("share?seetype=2&id=" + g.id));
        assertEquals(1, s.links.values().iterator().next().recommend);
    }
}

package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.activity.NoticeActivity;
import com.quavimex.minejshop.activity.SignDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.util.Map;

/** U5: notices, and an enterprise's signing offer to an artist that the artist's notices answer. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void anEnterpriseOffersAnArtistASigningWithARatioUpTo100() {
        Store s = Drive.store();
        Store.User me = s.users.get(1);
        me.userType = 2;
        me.verify = 1;
        Store.User artist = s.addUser("13800000002", "画家乙");
        artist.userType = 1;
        me.follows.add(artist.id);
        MainActivity main = Mine.open();
        Drive.click(main, R.id.items_message_head_rlNoticeRoot);
        Drive.next(main, NoticeActivity.class);
        assertEquals("暂无新消息", ShadowToast.getTextOfLatestToast());

        Drive.click(main, R.id.items_mine_head_llFollowRoot);
        MineFollowActivity follows = Drive.next(main, MineFollowActivity.class);
        Mine.tapRow(follows, "画家乙");
        LookOthersInfoActivity home = Drive.next(follows, LookOthersInfoActivity.class);
        Drive.until(() -> "签约".equals(Drive.text(home, R.id.tvOrdinarySign)));
        Drive.click(home, R.id.tvOrdinarySign);
        SignDetailsActivity sign = Drive.next(home, SignDetailsActivity.class);
        Drive.type(sign, R.id.etRatio, "150");
        Drive.click(sign, R.id.btnConfirm);
        assertEquals("分成比例不能超过100%", ShadowToast.getTextOfLatestToast());
        assertTrue(s.records.isEmpty());
        Drive.type(sign, R.id.etRatio, "30");
        Drive.click(sign, R.id.btnConfirm);
        Drive.until(sign::isFinishing);
        Map<String, String> offer = s.records.get(0);
        assertEquals(String.valueOf(artist.id), offer.get("client_user_id"));
        assertEquals("1", offer.get("company_user_id"));
        assertEquals("30", offer.get("ratio"));
        assertEquals("0", offer.get("type"));
    }
}

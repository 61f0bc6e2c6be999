/*
 * Robolectric test of the signing flow between two users. User 1 is made a verified enterprise
 * (userType 2, verify 1) that follows an artist (userType 1), and sends the artist a signing offer
 * from the artist's home page. The test then makes the artist the signed-in user by saving the
 * artist's info, accepts the offer from the artist's notices, and checks the store's signer field
 * and the company page's count and list of signed artists. followed reaches a home page through
 * the follow list, so each side must follow the other for its step.
 */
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
import com.quavimex.minejshop.activity.SignPersonActity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** U5: notices, and an enterprise's signing offer to an artist that the artist's notices answer. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Test
    public void anEnterpriseOffersAnArtistASigningUpTo100PercentThatTheArtistAcceptsFromTheNotices() {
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
        // With nothing sent yet, the notice screen only toasts that there are no new messages.
        Drive.until(() -> "暂无新消息".equals(Drive.toast()));

        LookOthersInfoActivity home = followed(main, "画家乙");
        Drive.until(() -> "签约".equals(Drive.text(home, R.id.tvOrdinarySign)));
        Drive.click(home, R.id.tvOrdinarySign);
        SignDetailsActivity sign = Drive.next(home, SignDetailsActivity.class);
        // A ratio of 150 is refused with a toast and creates no invite; 30 is then accepted and
        // the sign screen closes.
        Drive.type(sign, R.id.etRatio, "150");
        Drive.click(sign, R.id.btnConfirm);
        assertEquals("分成比例不能超过100%", ShadowToast.getTextOfLatestToast());
        assertTrue(s.invites.isEmpty());
        Drive.type(sign, R.id.etRatio, "30");
        Drive.click(sign, R.id.btnConfirm);
        Drive.until(sign::isFinishing);

        // The artist finds the offer in 通知 and accepts it; the company's home page then lists the artist.
        artist.follows.add(me.id);
        // Saving the artist's record makes the app treat the artist as signed in without the
        // sign-in screen, and a new MainActivity picks that up.
        Mine.saveUserInfo(artist);
        MainActivity artistMain = Drive.start(MainActivity.class, null);
        Drive.click(artistMain, R.id.mine_layout);
        Drive.click(artistMain, R.id.items_message_head_rlNoticeRoot);
        NoticeActivity notices = Drive.next(artistMain, NoticeActivity.class);
        // The notice text names the offer's sender and the 30% ratio.
        Drive.until(() -> Drive.shows(notices, "测试账号邀请您签约，分成比例30%"));
        Drive.click(notices, R.id.tvAgreeApply);
        Drive.until(() -> Drive.shows(notices, "(已同意)"));
        // Accepting stores user 1's id as the artist's signer.
        assertEquals(me.id, artist.signer);
        LookOthersInfoActivity company = followed(artistMain, "测试账号");
        Drive.until(() -> "1".equals(Drive.text(company, R.id.tvSignArtistCount)));
        Drive.click(company, R.id.llSignArtistRoot);
        SignPersonActity signed = Drive.next(company, SignPersonActity.class);
        Drive.until(() -> Drive.shows(signed, "画家乙"));
    }

    /** The home page of a user that the signed-in one follows, from the Mine tab's follow list. */
    private static LookOthersInfoActivity followed(MainActivity main, String name) {
        Drive.click(main, R.id.items_mine_head_llFollowRoot);
        MineFollowActivity follows = Drive.next(main, MineFollowActivity.class);
        // Waits for the row showing name to load, taps it, and the home page it opens is returned.
        Mine.tapRow(follows, name);
        return Drive.next(follows, LookOthersInfoActivity.class);
    }
}

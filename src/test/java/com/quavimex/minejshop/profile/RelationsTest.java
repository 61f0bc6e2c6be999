/*
 * Checks the profile's fans, follows, likes-given, likes-received and comments screens against the
 * store. Each test puts users, goods, notes and comments directly into Drive.store() before
 * Mine.open() starts the main screen. The test then follows the profile entries to each list
 * screen and polls until the expected text shows. The note() helper builds a note record without
 * any request.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MainFablousActivity;
import com.quavimex.minejshop.activity.MineCommentActivity;
import com.quavimex.minejshop.activity.MineFabulousActivity;
import com.quavimex.minejshop.activity.MineFansActivity;
import com.quavimex.minejshop.activity.MineFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Store;

/** U4: fans and follows, likes given and received, comments received. */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    /**
     * Puts the note into the store's notes map under its id, replacing any note with that id, and
     * stamps it with Store.now().
     */
    static Store.Note note(Store s, int id, int uid, String title) {
        Store.Note n = new Store.Note();
        n.id = id;
        n.uid = uid;
        n.title = title;
        n.time = Store.now();
        s.notes.put(id, n);
        return n;
    }

    @Test
    public void aFanFollowedBackShowsAsMutualAndInTheFollowList() {
        Store s = Drive.store();
        Store.User fan = s.addUser("13800000002", "粉丝甲");
        // The fan follows user 1, the signed-in account, but user 1 does not follow back, so the
        // fans list offers the follow button.
        fan.follows.add(1);
        MainActivity main = Mine.open();
        Drive.click(main, R.id.llFansRoot);
        MineFansActivity fans = Drive.next(main, MineFansActivity.class);
        Drive.until(() -> Drive.shows(fans, "+关注"));
        // The button is found by its text with the spaces around it.
        Drive.find(fans, " +关注 ").performClick();
        Drive.sure();
        Drive.until(() -> Drive.shows(fans, "互相关注"));
        // The follow-back must be recorded on user 1 in the store.
        assertTrue(s.users.get(1).follows.contains(fan.id));

        Drive.click(main, R.id.items_mine_head_llFollowRoot);
        MineFollowActivity follows = Drive.next(main, MineFollowActivity.class);
        Drive.until(() -> Drive.shows(follows, "粉丝甲"));
        assertTrue(Drive.shows(follows, "用户（1）"));
        // Turned or brought back by the system: the list comes back with the screen.
        ActivityController<MineFollowActivity> turned = Robolectric.buildActivity(MineFollowActivity.class).setup().recreate();
        Drive.until(() -> Drive.shows(turned.get(), "粉丝甲"));
    }

    @Test
    public void likesGivenAndReceivedAndCommentsReceivedAreListed() {
        Store s = Drive.store();
        Store.User other = s.addUser("13800000002", "画家乙");
        // User 1 likes a goods and a note of the other user, and the other user likes and comments
        // on user 1's goods, so each list screen has an entry to show.
        s.addGoods(other.id, "乙的油画", 500, 1).praises.put(1, Store.now());
        note(s, 900, other.id, "乙的笔记").praises.put(1, Store.now());
        Store.Goods mine = s.addGoods(1, "我的油画", 200, 1);
        mine.praises.put(other.id, Store.now());
        Store.Comment c = new Store.Comment();
        c.id = 901;
        c.kind = 'g';
        c.target = mine.id;
        c.uid = other.id;
        c.desc = "画得真好";
        c.time = Store.now();
        s.comments.put(c.id, c);
        MainActivity main = Mine.open();

        Drive.click(main, R.id.llFablousRoot);
        MainFablousActivity liked = Drive.next(main, MainFablousActivity.class);
        Drive.until(() -> Drive.shows(liked, "乙的笔记") && Drive.shows(liked, "乙的油画"));
        // 他赞过的, as 乙's home page opens it: 乙's own likes, not the first lists again.
        note(s, 902, 1, "我的笔记").praises.put(other.id, Store.now());
        // With PERSON_ID set, the screen lists that person's likes: user 1's note and goods must
        // show, and the other user's own goods must not.
        MainFablousActivity hisLikes = Drive.start(MainFablousActivity.class,
                new Intent(main, MainFablousActivity.class).putExtra("PERSON_ID", other.id));
        Drive.until(() -> Drive.shows(hisLikes, "我的笔记") && Drive.shows(hisLikes, "我的油画"));
        assertFalse(Drive.shows(hisLikes, "乙的油画"));
        Drive.click(main, R.id.items_message_head_rlFabulousRoot);
        MineFabulousActivity likes = Drive.next(main, MineFabulousActivity.class);
        Drive.until(() -> Drive.shows(likes, "画家乙点赞了您的作品"));
        Drive.click(main, R.id.items_message_head_rlCommentRoot);
        MineCommentActivity comments = Drive.next(main, MineCommentActivity.class);
        Drive.until(() -> Drive.shows(comments, "画得真好"));
    }
}

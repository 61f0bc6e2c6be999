/*
 * Robolectric test of the Mine tab's header and entry rows. The store is seeded so that user 1 has
 * one fan, follows one user and has one praise on their own goods, and after sign-in each header
 * count reads 1. Each row in rows is then clicked in turn and must start the screen at the same
 * index of screens, checked through Mine.started.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.BuyingMembersActivity;
import com.quavimex.minejshop.activity.MainFablousActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.MineCommentActivity;
import com.quavimex.minejshop.activity.MineFabulousActivity;
import com.quavimex.minejshop.activity.MineFansActivity;
import com.quavimex.minejshop.activity.MineFollowActivity;
import com.quavimex.minejshop.activity.MineSoldActivity;
import com.quavimex.minejshop.activity.MineWalletActivity;
import com.quavimex.minejshop.activity.NoticeActivity;
import com.quavimex.minejshop.activity.UserSynopsisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** U1: the Mine tab's header from user_self, its rows, and the floating menu from the first visit. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void mineHeaderShowsTheServersCountsAndItsRowsOpenTheirScreens() {
        Store s = Drive.store();
        Store.User fan = s.addUser("13800000002", "粉丝甲");
        // The mutual follows give one fan and one followed user; the fan's praise on user 1's
        // goods gives the third count.
        fan.follows.add(1);
        s.users.get(1).follows.add(fan.id);
        s.addGoods(1, "自己的画", 100, 1).praises.put(fan.id, Store.now());
        MainActivity main = Mine.open();
        // The floating menu is visible once the tab has loaded after sign-in.
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_FAM).getVisibility());
        assertEquals("1", Drive.text(main, R.id.tvFabulousCount));
        assertEquals("1", Drive.text(main, R.id.tvFansCount));
        assertEquals("1", Drive.text(main, R.id.tvPraiseCount));
        // rows and screens are parallel arrays of eleven entries each; a row added to one needs
        // its screen at the same index in the other.
        int[] rows = {R.id.mine_wallet, R.id.mine_bought, R.id.mine_sold, R.id.mine_vip, R.id.items_message_head_rlNoticeRoot,
                R.id.items_message_head_rlCommentRoot, R.id.items_message_head_rlFabulousRoot, R.id.items_mine_head_llFollowRoot,
                R.id.llFansRoot, R.id.llFablousRoot, R.id.ivHead};
        Class<?>[] screens = {MineWalletActivity.class, MineBoughtActivity.class, MineSoldActivity.class, BuyingMembersActivity.class,
                NoticeActivity.class, MineCommentActivity.class, MineFabulousActivity.class, MineFollowActivity.class,
                MineFansActivity.class, MainFablousActivity.class, UserSynopsisActivity.class};
        // main stays in front throughout, so each click is checked against the next activity that
        // main started.
        for (int i = 0; i < rows.length; i++) Mine.started(main, rows[i], screens[i]);
    }
}

/*
 * Robolectric test that seeds a fan who follows user 1 and owns goods, signs in through the Mine
 * tab, and opens the fan's home page from the fans list. It then toggles the follow button,
 * checking the label and user 1's follow set after each click.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.MineFansActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** U2: another user's home page, reached from the fans list, with follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void aFansHomePageShowsTheirShopAndFollowsAndUnfollows() {
        Store s = Drive.store();
        Store.User fan = s.addUser("13800000002", "粉丝甲");
        // The fan follows user 1, which lists them among user 1's fans.
        fan.follows.add(1);
        s.addGoods(fan.id, "粉丝的油画", 300, 1);
        MainActivity main = Mine.open();
        Drive.click(main, R.id.llFansRoot);
        MineFansActivity fans = Drive.next(main, MineFansActivity.class);
        Mine.tapRow(fans, "粉丝甲");
        LookOthersInfoActivity home = Drive.next(fans, LookOthersInfoActivity.class);
        Drive.until(() -> "粉丝甲".equals(Drive.text(home, R.id.tvUserName)));
        Drive.until(() -> Drive.shows(home, "粉丝的油画"));
        // Before any follow, the label reads 关注 without the spaces it shows after an unfollow.
        assertEquals("关注", Drive.text(home, R.id.tvAttention));

        Drive.click(home, R.id.llFollowRoot);
        Drive.until(() -> "已关注".equals(Drive.text(home, R.id.tvAttention)));
        assertTrue(s.users.get(1).follows.contains(fan.id));
        Drive.click(home, R.id.llFollowRoot);
        Drive.until(() -> "关  注".equals(Drive.text(home, R.id.tvAttention)));
        assertFalse(s.users.get(1).follows.contains(fan.id));
        // With the fan gone from the store, one more click leaves both the label and the follow
        // set unchanged.
        s.users.remove(fan.id);
        Drive.click(home, R.id.llFollowRoot);
        assertEquals("关  注", Drive.text(home, R.id.tvAttention));
        assertFalse(s.users.get(1).follows.contains(fan.id));
    }
}

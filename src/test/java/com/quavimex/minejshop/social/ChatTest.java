/*
 * Checks that the chat button on another user's home page sends a conversation intent. The intent
 * addresses that user's account by phone number and carries the nickname as its title. When no
 * screen can take the intent, a failure toast appears instead.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** C8: the chat button of a user's home page hands a Rong conversation intent on; with no chat screen the code says so. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatButtonOpensAConversationWithTheUsersAccount() {
        int painter = store().addUser("13700000000", "画家乙").id;
        Soc.loggedIn();
        LookOthersInfoActivity home = Soc.home(painter);
        Drive.until(() -> "画家乙".equals(Drive.text(home, R.id.tvUserName)));
        // Clearing the earlier intents makes the next started one come from the chat click.
        shadowOf(home).clearNextStartedActivities();
        Drive.click(home, R.id.items_mine_head_llWalletRoot);
        Intent chat = shadowOf(home).getNextStartedActivity();
        assertEquals("android.intent.action.CHAT_VIEW", chat.getAction());
        // The target id is the user's phone number and the title is the nickname, URL-encoded.
        assertEquals("rong://com.quavimex.minejshop/conversation/private?targetId=13700000000&title=%E7%94%BB%E5%AE%B6%E4%B9%99",
                chat.getData().toString());

        // With activity checking on, Robolectric throws ActivityNotFoundException when no screen
        // resolves the intent, so the app shows its failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Drive.click(home, R.id.items_mine_head_llWalletRoot);
        assertEquals("加载失败", Drive.toast());
    }
}

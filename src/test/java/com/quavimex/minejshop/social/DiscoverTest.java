/*
 * Checks the discover tab. One test shows that recommended topics are ordered by their note count,
 * that the follow feed sits under them in a nested fragment, and that a topic opens with its
 * notes. The other shows that the follow feed lists only the notes of users whom user 1 follows.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.fragment.FollowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C6: the discover tab lists the recommended topics, most noted first, over the follow feed; a topic opens. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Test
    public void discoverTabShowsTopicsByNotesAndOpensOne() {
        int painter = store().addUser("13700000000", "画家乙").id;
        Store.Topic sketch = Soc.topic(painter, "素描"), oil = Soc.topic(painter, "油画");
        // Sketch gets one note and oil gets two, so oil should come first.
        Soc.note(painter, "静物", sketch);
        Soc.note(painter, "风景", oil);
        Soc.note(painter, "人像", oil);
        // The tab is opened without signing in.
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.find_layout);
        RecyclerView strip = main.findViewById(R.id.finder_topics);
        Drive.until(() -> strip.getChildCount() > 0);
        assertEquals(2, strip.getAdapter().getItemCount());
        assertTrue(Drive.shows(strip.getChildAt(0), "#油画"));
        // The follow feed is a child fragment of the discover fragment, found through that
        // fragment's own manager.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fra_finder").getChildFragmentManager()
                .findFragmentById(R.id.finder_follow_container) instanceof FollowFragment);

        strip.getChildAt(0).performClick();
        TopicDetailActivity detail = Soc.next(main, TopicDetailActivity.class);
        // The 2 matches oil's two notes, with no followers.
        Drive.until(() -> "笔记  2  粉丝  0".equals(Drive.text(detail, R.id.tvUserContent)));
        Soc.row(detail, "人像");
    }

    @Test
    public void theFollowFeedShowsTheNotesOfFollowedUsersOnly() {
        int painter = store().addUser("13700000000", "画家乙").id;
        // These notes belong to no topic.
        Soc.note(painter, "静物", null);
        Soc.note(store().addUser("13600000000", "画家丙").id, "风景", null);
        // User 1 follows only the first painter, so the second painter's note must be left out of
        // the feed.
        store().users.get(1).follows.add(painter);
        MainActivity main = Soc.loggedIn();
        Drive.click(main, R.id.find_layout);
        RecyclerView feed = main.findViewById(R.id.fragment_follow_recyclerview);
        Drive.until(() -> feed.getChildCount() > 0);
        assertEquals(1, feed.getAdapter().getItemCount());
        assertTrue(Drive.shows(feed.getChildAt(0), "静物的内容"));
        // The follow button is hidden on a note whose author is already followed.
        assertEquals(View.GONE, feed.getChildAt(0).findViewById(R.id.tvFollow).getVisibility());
    }
}

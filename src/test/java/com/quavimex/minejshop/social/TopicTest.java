/*
 * Follows a topic from start to use. User 1 publishes it with a cover from the note-mode FAB, and
 * another user's note is put in it directly in the store. The discover tab then opens the topic,
 * user 1 follows it and likes that note. Finally, starting a note from the topic must open the
 * note form with the topic already set as its label.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ReleaseNoteActivity;
import com.quavimex.minejshop.activity.ReleaseTopicActivity;
import com.quavimex.minejshop.activity.TopicDetailActivity;
import com.quavimex.minejshop.view.StrokeColorText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C4: a topic published from the note-mode FAB, opened from the discover tab, followed, its notes liked, a note started in it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TopicTest {

    @Test
    public void aPublishedTopicIsFollowedAndItsNoteLikedAndANoteStartedInIt() throws Exception {
        MainActivity main = Soc.verified();
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.fab2);
        ReleaseTopicActivity release = Soc.next(main, ReleaseTopicActivity.class);
        Drive.type(release, R.id.etTitle, "写生");
        Drive.type(release, R.id.etContent, "户外写生的作品");
        Drive.click(release, R.id.activity_release_topic_iv);
        Soc.choosePicture(release);
        Drive.click(release, R.id.toolbar_rightTitle);
        // The topic form closes itself once publishing succeeds, so the store is read only after
        // that.
        Drive.until(release::isFinishing);
        Store.Topic topic = store().topics.values().iterator().next();
        assertEquals("户外写生的作品", topic.content);
        assertTrue(store().objects.keySet().stream().anyMatch(k -> topic.cover.endsWith(k)));
        // A note by another author, tagged with the topic, so the topic detail counts one note.
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "湖边写生", topic);

        Drive.click(main, R.id.find_layout);
        // The discover list shows each topic title with a leading #.
        Soc.row(main, "#写生").performClick();
        TopicDetailActivity detail = Soc.next(main, TopicDetailActivity.class);
        // The count line shows one note and no followers yet, and it fills in only after loading.
        Drive.until(() -> "笔记  1  粉丝  0".equals(Drive.text(detail, R.id.tvUserContent)));
        Drive.click(detail, R.id.tvTopicAttention);
        // Following changes the button text to 已关注 once the server has answered.
        Drive.until(() -> "已关注".equals(((StrokeColorText) detail.findViewById(R.id.tvTopicAttention)).getText()));
        assertTrue(store().users.get(1).topics.contains(topic.id));
        Soc.row(detail, "湖边写生").findViewById(R.id.ivFavor).performClick();
        // Several rows may carry this count id, so the check looks for a shown one that reads 1.
        Drive.until(() -> Drive.views(Soc.root(detail), TextView.class).stream().anyMatch(v -> v.getId() == R.id.tvFanlousCount && v.isShown() && "1".contentEquals(v.getText())));
        assertTrue(note.praises.containsKey(1));

        Drive.click(detail, R.id.cvTakeTopic);
        ReleaseNoteActivity take = Soc.next(detail, ReleaseNoteActivity.class);
        // A note started from the topic carries the topic's title as its label.
        assertEquals("写生", Drive.text(take, R.id.mTvLabel));
    }
}

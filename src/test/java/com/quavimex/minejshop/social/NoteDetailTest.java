/*
 * Tests the note detail screen reached from the author's home page through open(), from a topic
 * page, and from the follow feed. Users, notes, goods and comments are put into the store first.
 * The tests then click through and compare screen text with store records such as praises, follows
 * and replies. The h2000dp qualifier gives a tall screen, so more list rows are laid out without
 * scrolling.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.NoteCommentMoreActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.TopicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** C2: a note opened from its author's home page: like it, comment, reply, like the comment; a note opened by id or from the follow feed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoteDetailTest {

    /**
     * Signs in, opens the author's home page and clicks the note's row. It returns only once both
     * the content and the title view's text match the note, so callers start from a loaded page.
     */
    static NoteDetailActivity open(Store.Note note) {
        Soc.loggedIn();
        LookOthersInfoActivity others = Soc.home(note.uid);
        Soc.row(others, note.title).performClick();
        NoteDetailActivity detail = Soc.next(others, NoteDetailActivity.class);
        Drive.until(() -> Drive.shows(Soc.root(detail), note.content) && detail.findViewById(R.id.tvNoteTitle) instanceof TextView t
                && note.title.equals(t.getText().toString()));
        return detail;
    }

    @Test
    public void likeCommentReplyAndLikeTheCommentOnANote() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "雪景", null);
        NoteDetailActivity detail = open(note);
        assertEquals("画家乙", Drive.text(detail, R.id.tvUserName));
        Drive.click(detail, R.id.tvAttentionUser);
        Drive.until(() -> "已关注".equals(Drive.text(detail, R.id.tvAttentionUser)));
        assertTrue(store().users.get(1).follows.contains(note.uid));
        Drive.click(detail, R.id.rlPraiseRoot);
        // A sent praise shows as a disabled praise icon, and the store must then hold user 1's
        // praise.
        Drive.until(() -> !detail.findViewById(R.id.rlPraiseRoot).findViewById(R.id.ivPraise).isEnabled());
        assertTrue(note.praises.containsKey(1));

        Drive.type(detail, R.id.etComment, "雪下得真好");
        Drive.click(detail, R.id.tvSendComment);
        View row = Soc.row(detail, "雪下得真好");
        // The store held no comments before, so its first value is the one just sent.
        Store.Comment comment = store().comments.values().iterator().next();
        assertEquals(note.id, comment.target);
        // The new comment redraws every row, the author's header included.
        assertEquals("已关注", Drive.text(detail, R.id.tvAttentionUser));
        row.findViewById(R.id.tvComment).performClick();
        Drive.type(detail, R.id.etComment, "谢谢");
        Drive.click(detail, R.id.tvSendComment);
        Drive.until(() -> Drive.shows(Soc.root(detail), "测试账号:谢谢"));
        assertEquals(List.of("测试账号/*谢谢"), comment.replies);
        // Liking the comment must show 1 in its row and add user 1 to the comment's praises.
        Soc.row(detail, "雪下得真好").findViewById(R.id.ivPraise).performClick();
        Drive.until(() -> "1".equals(((android.widget.TextView) Soc.row(detail, "雪下得真好").findViewById(R.id.tvPraiseCount)).getText().toString()));
        assertTrue(comment.praises.contains(1));
    }

    @Test
    public void aNoteOpenedFromATopicByItsIdShowsItsPicturesGoodsAndOthersComments() {
        int painter = store().addUser("13700000000", "画家乙").id;
        Store.Note note = Soc.note(painter, "雪景", Soc.topic(painter, "冬"));
        note.goodsIds = String.valueOf(store().addGoods(painter, "雪景油画", 800, 1).id);
        int fan = store().addUser("13600000000", "观众丙").id;
        // Eleven comments with ids 700 to 710 and texts 第0条 to 第10条, all by the same viewer.
        for (int i = 0; i <= 10; i++) {
            Store.Comment comment = new Store.Comment();
            comment.id = 700 + i;
            comment.kind = 'n';
            comment.target = note.id;
            comment.uid = fan;
            comment.desc = "第" + i + "条";
            store().comments.put(comment.id, comment);
        }
        // The topic page opens with the first of the note's topic ids.
        TopicDetailActivity topic = Drive.start(TopicDetailActivity.class, new Intent().putExtra("TOPIC_ID", note.topics.get(0)));
        Soc.row(topic, "雪景").performClick();
        NoteDetailActivity detail = Soc.next(topic, NoteDetailActivity.class);
        Drive.until(() -> Drive.shows(Soc.root(detail), note.content));
        Soc.row(detail, "雪景油画");
        assertTrue(Drive.shows(Soc.row(detail, "第10条"), "观众丙"));
        Drive.click(detail, R.id.ivImage);
        // The picture viewer gets the single images string as a one-element list.
        assertEquals(List.of(note.images), shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("urls"));
        // Ten comments show here; the eleventh, the oldest, on the page of all comments.
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Even after scrolling to the end, 第0条 is not on this page.
        assertTrue(!Drive.shows(Soc.root(detail), "第0条"));
        // 第1条 is the last of the ten shown, and its row carries the button to the full list, which
        // must hold all 11.
        Soc.row(detail, "第1条").findViewById(R.id.btn_findMore).performClick();
        RecyclerView all = Soc.next(detail, NoteCommentMoreActivity.class).findViewById(R.id.recyclerView);
        Drive.until(() -> all.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aNoteOpenedFromTheFollowFeedShowsItsGoodsAndEveryPicture() {
        int painter = store().addUser("13700000000", "画家乙").id;
        Store.Note note = Soc.note(painter, "雪景", null);
        // A second URL is made by replacing n.jpg with m.jpg in the first, so the viewer must get
        // both, split on the comma.
        note.images += "," + note.images.replace("n.jpg", "m.jpg");
        note.goodsIds = String.valueOf(store().addGoods(painter, "雪景油画", 800, 1).id);
        // User 1 follows the painter, so the note appears in the feed behind find_layout.
        store().users.get(1).follows.add(painter);
        MainActivity main = Soc.loggedIn();
        Drive.click(main, R.id.find_layout);
        Soc.row(main, "雪景的内容").performClick();
        NoteDetailActivity detail = Soc.next(main, NoteDetailActivity.class);
        assertTrue(Drive.shows(Soc.row(detail, "雪景油画"), "去看看"));
        Drive.click(detail, R.id.ivImage);
        assertEquals(List.of(note.images.split(",")), shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("urls"));
    }

    @Test
    public void anAlreadyLikedNoteSendsNoLikeAndBlankCommentsAreRefused() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "雪景", null);
        // The praise is preset, so the icon starts disabled; after a click and half a second, the
        // praise must still be there.
        note.praises.put(1, 1L);
        NoteDetailActivity detail = open(note);
        View praise = detail.findViewById(R.id.rlPraiseRoot);
        assertTrue(!praise.findViewById(R.id.ivPraise).isEnabled());
        praise.performClick();
        Drive.later(500);
        assertTrue(note.praises.containsKey(1));

        // Both an empty and a spaces-only comment give the same toast, and nothing reaches the
        // store.
        Drive.click(detail, R.id.tvSendComment);
        assertEquals("评论内容不能为空", Drive.toast());
        Drive.type(detail, R.id.etComment, "   ");
        Drive.click(detail, R.id.tvSendComment);
        assertEquals("评论内容不能为空", Drive.toast());
        assertTrue(store().comments.isEmpty());
    }

    @Test
    public void aLongNoteShowsItsRichText() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "长卷", null);
        // Type 1 makes the images field carry HTML, which shows in htmlTextView as text; trim
        // drops the line breaks the paragraph tag adds.
        note.type = 1;
        note.content = "#长笔记";
        note.images = "<p>第一段</p>";
        Soc.loggedIn();
        LookOthersInfoActivity others = Soc.home(note.uid);
        Soc.row(others, "长卷").performClick();
        NoteDetailActivity detail = Soc.next(others, NoteDetailActivity.class);
        Drive.until(() -> detail.findViewById(R.id.htmlTextView) instanceof TextView t && t.isShown() && t.length() > 0);
        assertEquals("第一段", Drive.text(detail, R.id.htmlTextView).trim());
    }
}

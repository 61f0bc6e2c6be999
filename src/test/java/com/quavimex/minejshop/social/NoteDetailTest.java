package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** C2: a note opened from its author's home page: like it, comment, reply, like the comment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class NoteDetailTest {

    static NoteDetailActivity open(Store.Note note) {
        Soc.loggedIn();
        LookOthersInfoActivity others = Soc.home(note.uid);
        Soc.row(others, note.title).performClick();
        NoteDetailActivity detail = Soc.next(others, NoteDetailActivity.class);
        Drive.until(() -> Soc.shows(Soc.root(detail), note.content));
        return detail;
    }

    @Test
    public void likeCommentReplyAndLikeTheCommentOnANote() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "雪景", null);
        NoteDetailActivity detail = open(note);
        Drive.click(detail, R.id.rlPraiseRoot);
        Drive.until(() -> note.praises.containsKey(1));
        assertTrue(!detail.findViewById(R.id.rlPraiseRoot).findViewById(R.id.ivPraise).isEnabled());

        Drive.type(detail, R.id.etComment, "雪下得真好");
        Drive.click(detail, R.id.tvSendComment);
        View row = Soc.row(detail, "雪下得真好");
        Store.Comment comment = store().comments.values().iterator().next();
        assertEquals(note.id, comment.target);
        row.findViewById(R.id.tvComment).performClick();
        Drive.type(detail, R.id.etComment, "谢谢");
        Drive.click(detail, R.id.tvSendComment);
        Drive.until(() -> Soc.shows(Soc.root(detail), "测试账号:谢谢"));
        assertEquals(java.util.List.of("测试账号/*谢谢"), comment.replies);
        Soc.row(detail, "雪下得真好").findViewById(R.id.ivPraise).performClick();
        Drive.until(() -> comment.praises.contains(1));
        assertEquals("1", ((android.widget.TextView) Soc.row(detail, "雪下得真好").findViewById(R.id.tvPraiseCount)).getText().toString());
    }

    @Test
    public void anAlreadyLikedNoteSendsNoLikeAndBlankCommentsAreRefused() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "雪景", null);
        note.praises.put(1, 1L);
        NoteDetailActivity detail = open(note);
        View praise = detail.findViewById(R.id.rlPraiseRoot);
        assertTrue(!praise.findViewById(R.id.ivPraise).isEnabled());
        praise.performClick();
        Drive.later(500);
        assertTrue(note.praises.containsKey(1));

        Drive.click(detail, R.id.tvSendComment);
        assertEquals("评论内容不能为空", Drive.toast());
        Drive.type(detail, R.id.etComment, "   ");
        Drive.click(detail, R.id.tvSendComment);
        assertEquals("评论内容不能为空", Drive.toast());
        assertTrue(store().comments.isEmpty());
    }
}

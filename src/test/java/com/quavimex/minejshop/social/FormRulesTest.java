/*
 * Checks that the note and topic publish forms refuse to publish while a required field is
 * missing, with one toast for each missing field in a fixed order, and that nothing reaches the
 * store. Each field is filled one at a time, so every tap on publish meets the next missing field.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ReleaseNoteActivity;
import com.quavimex.minejshop.activity.ReleaseTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The note and topic publish forms: each missing field stops the publish with its message and nothing is sent; length limits. */
@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {

    /**
     * Taps publish (the toolbar's right title), then compares the latest toast with the expected
     * refusal.
     */
    static void refused(android.app.Activity form, String message) {
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals(message, Drive.toast());
    }

    @Test
    public void noteAndTopicFormsStopAtEachMissingField() {
        MainActivity main = Soc.verified();
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.fab1);
        ReleaseNoteActivity note = Soc.next(main, ReleaseNoteActivity.class);
        refused(note, "请输入笔记标题");
        // A title of only spaces must still count as no title.
        Drive.type(note, R.id.etNoteTitle, "   ");
        refused(note, "请输入笔记标题");
        // The typed title has 22 characters, so a counter of 20/20 shows that input stops at 20.
        Drive.type(note, R.id.etNoteTitle, "一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals("20/20", Drive.text(note, R.id.tvNoteTitleCount));
        refused(note, "请输入笔记内容");
        Drive.type(note, R.id.etNoteContent, "内容");
        refused(note, "请添加笔记图片");

        Drive.click(main, R.id.fab2);
        ReleaseTopicActivity topic = Soc.next(main, ReleaseTopicActivity.class);
        refused(topic, "请添加话题");
        Drive.type(topic, R.id.etTitle, "写生");
        refused(topic, "请添加话题简介");
        Drive.type(topic, R.id.etContent, "简介");
        refused(topic, "请添加话题封面");
        // After every refusal, the notes, topics and uploaded objects must all still be empty.
        assertTrue(store().notes.isEmpty() && store().topics.isEmpty() && store().objects.isEmpty());
    }
}

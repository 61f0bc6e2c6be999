/*
 * Robolectric tests of the note form. The first test fills a short note with a picture, a hot
 * topic and a goods link, and publishes it. The second buys a membership from the balance so that
 * the long-note entry opens the long-note form. Both tests drive the screens through Soc and Drive
 * and hand each child screen's result back with Soc.back. They then check the note that the
 * backend store kept.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.AddLabelActivity;
import com.quavimex.minejshop.activity.BuyingMembersActivity;
import com.quavimex.minejshop.activity.NoteManageActivity;
import com.quavimex.minejshop.activity.ReleaseLongNoteActivity;
import com.quavimex.minejshop.activity.ReleaseNoteActivity;
import com.quavimex.minejshop.activity.SearchGoodsLinkActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C1: a verified user publishes a note from the post button, with a picture, a topic and a goods link. */
@RunWith(RobolectricTestRunner.class)
public class PublishNoteTest {

    @Test
    public void postButtonPublishesAShortNoteThatNoteManagementLists() throws Exception {
        // The topic is made directly in the store, so the label screen's hot list has one entry to
        // pick.
        Store.Topic topic = Soc.topic(1, "水墨");
        // The goods belong to another user and are found by searching 青花, which is part of their
        // name.
        Store.Goods vase = store().addGoods(store().addUser("13900000000", "瓷器店").id, "青花瓷瓶", 300, 2);
        MainActivity main = Soc.verified();
        ReleaseNoteActivity release = Soc.release(main);

        // Without a membership the long-note entry opens the membership purchase screen. The test
        // only waits for that screen to start and stays on the short form.
        Drive.click(release, R.id.activity_release_note_llLong);
        Soc.next(release, BuyingMembersActivity.class);
        Drive.type(release, R.id.etNoteTitle, "春日写生");
        Drive.type(release, R.id.etNoteContent, "湖边画了一下午");
        Drive.click(release, R.id.ivNoteImageAdd);
        Soc.choosePicture(release);
        Drive.click(release, R.id.llAddTopicRoot);
        AddLabelActivity label = Soc.next(release, AddLabelActivity.class);
        TagFlowLayout hot = label.findViewById(R.id.tfHotLabel);
        // Hot labels appear only after the screen has loaded them, so the test waits for a first
        // child before clicking it.
        Drive.until(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        Drive.click(label, R.id.toolbar_rightTitle);
        Soc.back(release, label);
        assertEquals("水墨", Drive.text(release, R.id.mTvLabel));
        Drive.click(release, R.id.llAddGoodsLink);
        SearchGoodsLinkActivity search = Soc.next(release, SearchGoodsLinkActivity.class);
        Drive.type(search, R.id.etSearch, "青花");
        ((EditText) search.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Soc.row(search, "青花瓷瓶").performClick();
        Drive.until(search::isFinishing);
        Soc.back(release, search);
        assertTrue(Drive.shows(release.findViewById(R.id.llGoodsLinkContain), "青花瓷瓶"));

        // Publishing ends on note management, where the new note's title must appear.
        Drive.click(release, R.id.toolbar_rightTitle);
        NoteManageActivity manage = Soc.next(release, NoteManageActivity.class);
        Soc.row(manage, "春日写生");
        Store.Note note = store().notes.values().iterator().next();
        assertEquals(1, note.uid);
        assertEquals("湖边画了一下午", note.content);
        // Type 0 is the short note; the long note in the next test has type 1.
        assertEquals(0, note.type);
        assertEquals(java.util.List.of(topic.id), note.topics);
        // With a single goods link, goodsIds is just that goods' id as a string.
        assertEquals(String.valueOf(vase.id), note.goodsIds);
        // The images value must end with the key of an uploaded object, which proves the picture
        // was uploaded before the note was sent.
        assertTrue(store().objects.keySet().stream().anyMatch(k -> note.images.endsWith(k)));
    }

    @Test
    public void aMembershipBoughtByBalanceOpensTheLongNoteWhichIsPublished() throws Exception {
        // This is the plan the buying screen lists. Buying it from a balance of 100 must leave 70.
        store().addVip("月度会员", 30, 50, 30);
        store().users.get(1).balance = 100;
        MainActivity main = Soc.verified();
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.fab1);
        ReleaseNoteActivity release = Soc.next(main, ReleaseNoteActivity.class);
        Drive.click(release, R.id.activity_release_note_llLong);
        BuyingMembersActivity buy = Soc.next(release, BuyingMembersActivity.class);
        // The plans load after the screen opens, so the test waits for the plan card before
        // choosing it.
        Drive.until(() -> buy.findViewById(R.id.card_layout) != null);
        Drive.click(buy, R.id.card_layout);
        Drive.click(buy, R.id.balance_layout);
        Drive.click(buy, R.id.activity_buying_menbers_btnBuy);
        Drive.payPassword("123456");
        Drive.until(buy::isFinishing);
        assertEquals(70, store().users.get(1).balance, 0);

        // As a member now, the user gets the long-note form from the same entry.
        Drive.click(release, R.id.activity_release_note_llLong);
        ReleaseLongNoteActivity longNote = Soc.next(release, ReleaseLongNoteActivity.class);
        Drive.type(longNote, R.id.etNoteTitle, "长卷");
        Drive.type(longNote, R.id.activity_release_long_note_richeditor, "第一段");
        Drive.click(longNote, R.id.ivCover);
        Soc.choosePicture(longNote);
        Drive.click(longNote, R.id.toolbar_rightTitle);
        NoteManageActivity manage = Soc.next(longNote, NoteManageActivity.class);
        Soc.row(manage, "长卷");
        Store.Note note = store().notes.values().iterator().next();
        assertEquals(1, note.type);
        // For a long note the rich-editor text is sent in images, so its paragraph appears there.
        assertTrue(note.images.contains("第一段"));
        // The cover picture is uploaded, and its object key ends the note's cover.
        assertTrue(store().objects.keySet().stream().anyMatch(k -> note.cover.endsWith(k)));
    }
}

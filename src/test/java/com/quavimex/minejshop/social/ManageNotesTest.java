/*
 * Follows user 1 from publishing a note to paying a share red packet on it from the balance, then
 * viewing the packet record, then deleting the note. All of this starts from the note management
 * screen that the fourth FAB opens on the mine tab. After each step the test checks the store, so
 * the balance, the packet count and the amount per packet show what the app sent to the server.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteManageActivity;
import com.quavimex.minejshop.activity.RedEnvelopesRecordActivity;
import com.quavimex.minejshop.activity.ShareRedEnvelopesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C3: note management from the note-mode FAB: a share red packet paid by balance, its record, deleting the note. */
@RunWith(RobolectricTestRunner.class)
public class ManageNotesTest {

    @Test
    public void aSharePacketPaidByBalanceShowsItsRecordThenTheNoteIsDeleted() throws Exception {
        MainActivity main = Soc.verified();
        // A balance of 50 covers the 10 paid below and leaves 40.
        store().users.get(1).balance = 50;
        Soc.publish(main, "荷塘").finish();
        Store.Note note = store().notes.values().iterator().next();
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.fab4);
        NoteManageActivity manage = Soc.next(main, NoteManageActivity.class);
        Soc.row(manage, "荷塘").findViewById(R.id.tvShareRedEnvelopes).performClick();
        ShareRedEnvelopesActivity share = Soc.next(manage, ShareRedEnvelopesActivity.class);
        Drive.type(share, R.id.etTotalFee, "10");
        Drive.type(share, R.id.etNumber, "4");
        // A total of 10 split over 4 packets gives 2.5 each, shown with two decimals.
        assertEquals("单个红包金额:2.50元", Drive.text(share, R.id.tvSingleFee));
        Drive.click(share, R.id.llPayWaysRoot);
        Drive.pick(0);
        Drive.click(share, R.id.btnShareRedEnvelopes);
        Drive.payPassword("123456");
        Drive.until(share::isFinishing);
        Soc.back(manage, share);
        // The balance must fall by exactly the total of 10. The note keeps the count of 4 and the
        // amount per packet, not the total.
        assertEquals(40, store().users.get(1).balance, 0);
        assertEquals(4, note.redpackNumber);
        assertEquals(2.5, note.redpack, 0);

        // Once the note has a packet, the same row link opens the packet record instead of the
        // share form, and all 4 packets are still unclaimed.
        Soc.row(manage, "荷塘").findViewById(R.id.tvShareRedEnvelopes).performClick();
        RedEnvelopesRecordActivity record = Soc.next(manage, RedEnvelopesRecordActivity.class);
        Drive.until(() -> Drive.shows(Soc.root(record), "未领取: 4个"));

        // Deleting asks for confirmation first, which Drive.sure answers.
        Soc.row(manage, "荷塘").findViewById(R.id.tvDelete).performClick();
        Drive.sure();
        // The row must leave the list before the store is checked, so the delete request has
        // completed.
        Drive.until(() -> !Drive.shows(manage.findViewById(R.id.recyclerView), "荷塘"));
        assertTrue(store().notes.isEmpty());
    }
}

/*
 * Opens the share dialog on another user's note that carries share red packets. The dialog must
 * name the reward, and sharing to WeChat must stop with a toast because WeChat is missing.
 * Reporting must store a report record. A successful WeChat share reply handed to WXEntryActivity
 * then claims one packet for user 1.
 */
package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** C7: sharing a note with a share red packet: no WeChat app here, the report row, and WeChat's share reply claiming the packet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShareTest {

    @Test
    public void shareDialogReportsTheNoteAndWeChatsShareReplyClaimsItsPacket() {
        Store.Note note = Soc.note(store().addUser("13700000000", "画家乙").id, "雪景", null);
        // Each of the 3 packets is worth 2, which the dialog and the toast print as 2.0.
        note.redpack = 2;
        note.redpackNumber = 3;
        NoteDetailActivity detail = NoteDetailTest.open(note);
        Drive.click(detail, R.id.toolbar_ivShare);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Drive.shows(dialog, "此条笔记分享出去会奖励2.0元红包"));
        assertTrue(dialog.findViewById(R.id.llWechatShareRoot).performClick());
        Drive.idle();
        // No WeChat app is installed on the test device, so the share stops here.
        assertEquals("微信未安装", Drive.toast());

        Drive.click(detail, R.id.toolbar_ivShare);
        assertTrue(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.llReportRoot).performClick());
        Drive.until(() -> !store().records.isEmpty());
        // The report row posts the note's id as report_user_id, with type 1 for a note.
        assertEquals(String.valueOf(note.id), store().records.get(0).get("report_user_id"));
        assertEquals("1", store().records.get(0).get("type"));

        // An errCode of 0 is WeChat's success code. The entry screen answers it by claiming the
        // shared note's packet.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Drive.start(WXEntryActivity.class, Drive.weChatReply(resp));
        Drive.until(() -> note.grabs.size() == 1);
        // The packet's 2 must be added to user 1's balance.
        assertEquals(2, store().users.get(1).balance, 0);
        Drive.until(() -> "恭喜获得红包2.0元".equals(Drive.toast()));
    }
}

package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsCommentMoreActivity;
import com.quavimex.minejshop.profile.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The list dialog builder: the goods comment menu and report dialog, and the choice dialog's rules. */
@RunWith(RobolectricTestRunner.class)
public class ListDialogBuilderTest {

    private static AlertDialog shown() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tapItem(AlertDialog d, int i) {
        ListView list = d.getListView();
        // The item view comes from the adapter. Idling lets the dialog's callbacks run before the
        // next step.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        Drive.idle();
    }

    @Test
    public void aCommentIsReportedWithTheReasonChosenFromTheMenu() {
        Store s = Drive.store();
        Store.User seller = s.addUser("13800000002", "画家乙");
        Store.Goods g = s.addGoods(seller.id, "乙的油画", 500, 1);
        // A comment on the goods by a third user, put straight into the store.
        Store.Comment c = new Store.Comment();
        c.id = 900;
        c.kind = 'g';
        c.target = g.id;
        c.uid = s.addUser("13800000003", "路人丙").id;
        c.desc = "这是一条广告评论";
        s.comments.put(c.id, c);
        Activity main = Mine.open();
        GoodsCommentMoreActivity more = Drive.start(GoodsCommentMoreActivity.class,
                new Intent(main, GoodsCommentMoreActivity.class).putExtra("GOODS_ID", g.id).putExtra("SUPPLIES_ID", c.uid));
        Drive.until(() -> Drive.shows(more, "这是一条广告评论"));
        // A long click opens the comment's menu.
        Drive.find(more.getWindow().getDecorView(), "这是一条广告评论").performLongClick();
        ListView menu = shown().getListView();
        assertEquals(3, menu.getAdapter().getCount());
        assertEquals("举报", menu.getAdapter().getItem(2));
        // The first tap picks the menu's third item, the second picks the third reason in the
        // dialog that follows. The positive button then sends the report.
        tapItem(shown(), 2);
        tapItem(shown(), 2);
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.until(() -> !s.records.isEmpty());
        Map<String, String> report = s.records.get(0);
        assertEquals("4", report.get("type"));
        assertEquals("言语辱骂", report.get("report_content"));
    }

    @Test
    public void choiceDialogsReportTheirItems() {
        Activity a = Robolectric.setupActivity(Activity.class);
        List<Object> got = new ArrayList<>();
        // With item layout 0, a tap reports at once.
        ListDialogBuilder.newChoiceBuilder(a).setItemsArray("甲", "乙").setItemLayout(0)
                .setItemCallback((ListDialogBuilder.ItemCallback<String>) (i, item) -> got.add(i + item)).show();
        tapItem(shown(), 1);
        ListDialogBuilder single = ListDialogBuilder.newChoiceBuilder(a).setItemsArray("甲", "乙").setItemLayout(1)
                .setItemCallback((ListDialogBuilder.ItemCallback<String>) (i, item) -> got.add(i + item));
        single.setPositiveListener((d, w) -> got.add("确定"));
        // With layout 1, the positive button reports the checked item first, index 0 when none was
        // picked, and then calls its own listener. That sets the order checked below.
        single.show();
        assertEquals(a.getString(R.string.okay), shown().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shown().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Drive.idle();
        assertEquals(List.of("1乙", "0甲", "确定"), got);
        try {
            // show() with an unknown theme throws, and the message ends with the theme number.
            new ListDialogBuilder(a).setTheme(5).show();
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().endsWith(": 5"));
        }
    }
}

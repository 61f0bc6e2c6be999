/*
 * Covers the goods page and its comments. The first test checks the displayed price, seller and
 * image list. It then praises the goods, opens the likers list, follows the seller and shares,
 * which records a link. Next it posts three comments and opens all comments. There it replies to
 * and reports a comment that the seller planted straight into the store. The second test checks
 * the comment length rule, which is 10 to 300 characters after trimming.
 */
package com.quavimex.minejshop.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsCommentMoreActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.MoreGoodsPraiseActivity;
import com.quavimex.minejshop.view.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class GoodsDetailTest {

    @Test
    public void praiseFollowShareAndCommentOnGoodsThenReplyAndReportInAllComments() {
        Store s = Drive.store();
        Store.User seller = Shop.seller();
        Store.Goods g = Shop.goods(seller, "春江图", 880, 3);
        // Two comma-separated images, so the image list has 2 items.
        g.images = g.cover + "," + g.cover;
        // Ten other users praise the goods first, so the page should show 10 and then 11 after
        // user 1 taps the heart.
        for (int i = 0; i < 10; i++) g.praises.put(s.addUser("1370000000" + i, "画友" + i).id, Store.now());
        GoodsDetailActivity detail = Shop.detail("春江图");
        Drive.until(() -> "10人点过赞".equals(Drive.text(detail, R.id.tvPraiseCount)));
        assertEquals("￥880.0", Drive.text(detail, R.id.tvPrice));
        assertEquals("油画", Drive.text(detail, R.id.tvContent));
        assertEquals("画廊", Drive.text(detail, R.id.tvCollectName));
        assertEquals(2, detail.<RecyclerView>findViewById(R.id.goodsdetail_recyclerView).getAdapter().getItemCount());
        Drive.click(detail, R.id.ivHeart);
        Drive.until(() -> "11人点过赞".equals(Drive.text(detail, R.id.tvPraiseCount)));
        assertTrue(g.praises.containsKey(1));
        Shop.click(Drive.find(detail, "10"));
        MoreGoodsPraiseActivity likers = Drive.next(detail, MoreGoodsPraiseActivity.class);
        Drive.until(() -> Drive.find(likers, "画友0") != null);
        Drive.click(detail, R.id.tvCollectAttention);
        Drive.until(() -> "已关注".equals(Drive.text(detail, R.id.tvCollectAttention)));
        assertTrue(s.users.get(1).follows.contains(seller.id));
        Drive.click(detail, R.id.toolbar_ivShare);
        Drive.until(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        // Sharing records a link in the store with seetype 2 that targets this goods item.
        assertTrue(s.links.values().stream().anyMatch(l -> l.seetype == 2 && l.target == g.id));
        ShadowDialog.getLatestDialog().dismiss();

        // A comment by the seller, put directly into the store, gives the all-comments screen
        // someone else's comment to reply to and report.
        Store.Comment other = new Store.Comment();
        other.id = 900;
        other.kind = 'g';
        other.target = g.id;
        other.uid = seller.id;
        other.desc = "这是卖家自己写的一条评论";
        s.comments.put(other.id, other);
        Drive.click(detail, R.id.tvGoodsComment);
        // The store starts with the seller's comment, so after sending comment i it holds i
        // comments; for example, after the first send, i = 2, the count is 2.
        for (int i = 2; i <= 4; i++) {
            int n = i;
            Drive.type(detail, R.id.etComment, "第" + i + "条评论：很有意境");
            Drive.click(detail, R.id.tvSendComment);
            Drive.until(() -> s.comments.size() == n && Drive.shows(detail, "第" + n + "条评论：很有意境"));
        }
        Shop.click(Drive.find(detail, "查看更多"));
        GoodsCommentMoreActivity more = Drive.next(detail, GoodsCommentMoreActivity.class);
        Drive.until(() -> Drive.find(more, "这是卖家自己写的一条评论") != null);
        Shop.press(more, "这是卖家自己写的一条评论");
        Shop.choose("回复评论");
        Drive.type(more, R.id.etComment, "谢谢您的评论，欢迎再来");
        Drive.click(more, R.id.tvSendComment);
        Drive.until(() -> !other.replies.isEmpty());
        assertEquals("测试账号/*谢谢您的评论，欢迎再来", other.replies.get(0));
        Shop.press(more, "这是卖家自己写的一条评论");
        Shop.choose("举报");
        Shop.choose("言语辱骂");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        // The report is waited for among the store's records by its kind and chosen reason.
        Drive.until(() -> s.records.stream().anyMatch(r -> "comment_report".equals(r.get("kind")) && "言语辱骂".equals(r.get("report_content"))));
    }

    @Test
    public void commentsMustBeTenToThreeHundredCharactersAfterTrimming() {
        Store s = Drive.store();
        Shop.goods(Shop.seller(), "春江图", 880, 3);
        GoodsDetailActivity detail = Shop.detail("春江图");
        Drive.click(detail, R.id.tvGoodsComment);
        // The text is 11 characters long but 9 after trimming, which is below the minimum of 10.
        Drive.type(detail, R.id.etComment, " 123456789 ");
        Drive.click(detail, R.id.tvSendComment);
        Drive.until(() -> "最少评论10个字".equals(Drive.toast()));
        // 301 characters exceed the maximum of 300.
        Drive.type(detail, R.id.etComment, "好".repeat(301));
        Drive.click(detail, R.id.tvSendComment);
        Drive.until(() -> "评论字数不能超过300个字".equals(Drive.toast()));
        assertTrue(s.comments.isEmpty());
        // 302 characters with the spaces trim to exactly 300 and are accepted, and the stored text
        // is the trimmed one.
        Drive.type(detail, R.id.etComment, " " + "好".repeat(300) + " ");
        Drive.click(detail, R.id.tvSendComment);
        Drive.until(() -> s.comments.size() == 1);
        assertEquals(300, s.comments.values().iterator().next().desc.length());
    }
}

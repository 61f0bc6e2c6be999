/*
 * One buyer orders and pays for two works, then requests a return on each through the API, leaving
 * both stocks at 0. agreeAndGetBack opens a return from the seller's after-sale tab and agrees. It
 * then posts the buyer's shipping and refreshes until 确认收货 shows. The first return is confirmed
 * with the pay password, set on the first prompt; it reaches status 4, refunds the buyer and
 * restores the stock. The second is refused at receipt and reaches status 9, with its stock left
 * at 0.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;

import android.view.View;

import backend.Store;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineSoldActivity;
import com.quavimex.minejshop.activity.ReturnDetailSellerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S5: the seller agrees to returns; one comes back and is refunded, the other is refused at receipt. */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    @Test
    public void agreeThenConfirmRefundsAndRestocksOrRefuseTheGoodsBack() throws Exception {
        Store.User buyer = store().addUser("13800000000", "买家张三");
        Store.Goods kept = store().addGoods(1, "秋山图", 800, 1), refused = store().addGoods(1, "春江图", 500, 1);
        Store.Return back = request(buyer, kept), other = request(buyer, refused);
        // Each order takes the stock from 1 to 0.
        assertEquals(0, kept.stock);
        MineSoldActivity sold = Sell.mineSold(Sell.verifiedSeller(0));

        ReturnDetailSellerActivity detail = agreeAndGetBack(sold, buyer, back);
        View page = detail.getWindow().getDecorView();
        Sell.text(page, "确认收货").performClick();
        Drive.sure();
        Sell.setPayPassword(detail);
        Sell.text(page, "确认收货").performClick();
        Drive.sure();
        Drive.payPassword(Sell.PAY);
        Drive.until(() -> back.status == 4 && Drive.shows(page, "退款成功"));
        assertEquals(1, kept.stock);
        // Sell.order gave the buyer 10000, the buyer paid 800 and 500, and the first work's 800
        // came back: 10000 − 1300 + 800 = 9500.
        assertEquals(10000 - 500, buyer.balance, 0.001);

        Sell.text(agreeAndGetBack(sold, buyer, other).getWindow().getDecorView(), "拒绝收货").performClick();
        Drive.sure();
        Drive.until(() -> other.status == 9);
        assertEquals(0, refused.stock);
    }

    /**
     * Orders and pays for the goods, then asks for the return; the line's ret holds the return the
     * API call created.
     */
    private static Store.Return request(Store.User buyer, Store.Goods g) throws Exception {
        Store.Line line = Sell.order(buyer, g, true).lines.get(0);
        Drive.post(buyer.token, "store_salesreturn", "rec_id", line.rec, "refund_type", 2, "price", g.price,
                "reason", "尺寸不对");
        return line.ret;
    }

    /** Opens the return from the after-sale tab, agrees, and lets the buyer send the goods back. */
    private static ReturnDetailSellerActivity agreeAndGetBack(MineSoldActivity sold, Store.User buyer, Store.Return r)
            throws Exception {
        Sell.text(Sell.listRow(Sell.tab(sold, 0, r.line.name), r.line.name), "退款审核").performClick();
        ReturnDetailSellerActivity detail = Drive.next(sold, ReturnDetailSellerActivity.class);
        View page = detail.getWindow().getDecorView();
        Drive.until(() -> Drive.shows(page, "同意申请"));
        Sell.text(page, "同意申请").performClick();
        Drive.sure();
        Drive.until(() -> r.status == 2 && Drive.shows(page, "卖家已同意退货"));
        // Posts the buyer's shipping directly; the refresh below then loads the state in which the
        // seller sees 确认收货.
        Drive.post(buyer.token, "user_send_address", "return_id", r.id, "is_shipping", 1, "shipping_code", "YT1",
                "shipping_name", "圆通速递", "wuliu_sn", "YTO");
        ((TwinklingRefreshLayout) detail.findViewById(R.id.refreshLayout)).startRefresh();
        Drive.until(() -> Drive.shows(page, "确认收货"));
        return detail;
    }
}

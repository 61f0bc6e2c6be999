/*
 * Tests the buyer's order flows against the shared store. The tests go by what they expect:
 * Orders.order(n) seeds an order by status, 0 unpaid, 1 awaiting shipment and 2 shipped. The class
 * runs at a 2000dp screen height so more list rows are laid out. One test cancels and deletes an
 * unpaid order, and another pays from the row with the balance. A third confirms receipt with the
 * pay password and reviews the line, and the last follows the shipment from its row.
 */
package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.dialog;
import static com.quavimex.minejshop.Drive.find;
import static com.quavimex.minejshop.Drive.shows;
import static com.quavimex.minejshop.Drive.store;
import static com.quavimex.minejshop.orders.Orders.tab;
import static com.quavimex.minejshop.orders.Orders.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LogisticsInfoActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B12, B13, B15: the buyer's order lists, an order's detail with receipt and review, its shipment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BoughtTest {

    @Test
    public void unpaidOrderIsCancelledAndDeletedInTheListAndAPaidOneWaitsForShipping() {
        MainActivity main = Orders.login();
        // The unpaid order is kept for its status checks; the paid order only has to appear on tab
        // 1.
        Store.Order unpaid = Orders.order(0);
        Orders.order(1);
        MineBoughtActivity bought = Orders.bought(main);
        Drive.until(() -> shows(bought, "等待买家付款"));
        tap(bought, "取消订单");
        tap(dialog(), "确定");
        Drive.until(() -> shows(bought, "订单已取消"));
        // Cancelling sets payStatus 2 and returns the order's quantity to stock, so the goods'
        // stock reads 8.
        assertEquals(2, unpaid.payStatus);
        assertEquals(8, Orders.goods.stock);
        tap(bought, "删除订单");
        tap(dialog(), "确定");
        // After deletion the cancelled row is gone, and the order keeps buyerDel set rather than
        // being removed.
        Drive.until(() -> find(bought.getWindow().getDecorView(), "订单已取消") == null);
        assertTrue(unpaid.buyerDel);
        tab(bought, 1);
        Drive.until(() -> shows(bought, "等待卖家发货"));
        Drive.until(() -> shows(bought, "申请退款"));
        tab(bought, 4);
        // Opening tab 4 must not raise the no-more-data toast.
        assertFalse(ShadowToast.showedToast("暂无更多数据"));
    }

    @Test
    public void balancePayFromTheRowNeedsEnoughMoney() {
        MainActivity main = Orders.login();
        Store.Order order = Orders.order(0);
        MineBoughtActivity bought = Orders.bought(main);
        // Two rounds: 119 is short of the order total, while 200 pays it. 200 minus 120 leaves the
        // 80 checked below.
        for (double balance : new double[]{119, 200}) {
            store().users.get(1).balance = balance;
            tap(bought, "立即支付");
            tap(dialog(), "余额支付");
            Drive.payPassword("123456");
        }
        Drive.until(() -> ShadowToast.showedToast("支付成功"));
        // The first round's toast is still recorded after the second succeeds.
        assertTrue(ShadowToast.showedToast("余额不足"));
        assertEquals(1, order.payStatus);
        assertEquals(80, store().users.get(1).balance, 0.001);
        // Once paid, the row no longer offers the pay button.
        assertNull(find(bought.getWindow().getDecorView(), "立即支付"));
    }

    @Test
    public void shippedOrderIsReceivedWithThePayPasswordInItsDetailThenReviewed() {
        MainActivity main = Orders.login();
        Store.Line line = Orders.order(2).lines.get(0);
        MineBoughtActivity bought = Orders.bought(main);
        tab(bought, 2);
        tap(bought, "山水");
        OrderDetailBuyerActivity detail = Drive.next(bought, OrderDetailBuyerActivity.class);
        Drive.until(() -> shows(detail, "等待买家收货"));
        assertEquals("收货人:张三", Drive.text(detail, R.id.tvUserName));
        tap(detail, "确认收货");
        // A wrong pay password gets an error toast and leaves the order open for the retry with
        // 123456.
        Drive.payPassword("654321");
        Drive.until(() -> ShadowToast.showedToast("支付密码错误，请重新输入"));
        tap(detail, "确认收货");
        Drive.payPassword("123456");
        // Confirming receipt moves the line to status 4 and credits the seller with the 120 sale.
        Drive.until(() -> line.status == 4);
        assertEquals(120, Orders.seller.balance, 0.001);
        Drive.until(() -> shows(detail, "交易成功"));
        assertNull(find(detail.getWindow().getDecorView(), "确认收货"));

        tab(bought, 3);
        tap(bought, "题跋");
        ((EditText) dialog().findViewById(R.id.edit_content)).setText("笔墨很好");
        tap(dialog(), "提交");
        Drive.until(() -> shows(bought, "已题跋"));
        Store.Comment c = store().comments.values().iterator().next();
        // The review is stored with star 8 and is linked to the line by its rec id.
        assertEquals("笔墨很好 8 " + line.rec, c.desc + " " + c.star + " " + c.recId);
        // Reviewing also sets the line's promotion to 1.
        assertEquals(1, line.promotion);
    }

    @Test
    public void shipmentOfAnOrderIsTrackedFromItsRow() {
        MainActivity main = Orders.login();
        Store.Line line = Orders.order(2).lines.get(0);
        MineBoughtActivity bought = Orders.bought(main);
        tab(bought, 2);
        tap(bought, "查看物流");
        LogisticsInfoActivity info = Drive.next(bought, LogisticsInfoActivity.class);
        Drive.until(() -> shows(info, "在途中"));
        // The tracking header joins the carrier name and the line's shipment code.
        Drive.until(() -> shows(info, "顺丰速运:" + line.code));
        Drive.until(() -> shows(info, "快件已由画廊交寄"));
    }

}

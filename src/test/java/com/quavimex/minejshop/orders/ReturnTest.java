/*
 * Robolectric tests that drive a buyer's refund through the app's screens and then check the
 * store's return record. Each test signs in through apply or Orders.login. apply creates an order
 * in a given state and opens the refund form from that order's row in the bought list; reason and
 * submit then fill in and send the form. detail reopens the same bought list on its after-sale
 * tab, using the bought field, so it works only after apply or an explicit assignment of that
 * field. The seller's side is played by posting straight to the server with the seller's token.
 */
package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.dialog;
import static com.quavimex.minejshop.Drive.find;
import static com.quavimex.minejshop.Drive.shows;
import static com.quavimex.minejshop.Drive.store;
import static com.quavimex.minejshop.orders.Orders.tab;
import static com.quavimex.minejshop.orders.Orders.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ApplyHintActivity;
import com.quavimex.minejshop.activity.MineBoughtActivity;
import com.quavimex.minejshop.activity.OrderGoodsReturnActivity;
import com.quavimex.minejshop.activity.ReturnDetailBuyerActivity;
import com.quavimex.minejshop.activity.ShipGoodsActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** B14: a buyer's refund, from the order list through the after-sale list and the refund's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ReturnTest {
    /**
     * Set by apply and by the last test; detail reuses it, so it must hold the list opened in the
     * current test.
     */
    private MineBoughtActivity bought;

    /** Signs in, makes an order in the given state and opens its tab's refund form from the row. */
    private OrderGoodsReturnActivity apply(int state, int tab) {
        MainActivity main = Orders.login();
        // The order is made after sign-in and before the bought list is opened, so that list's
        // load can include it.
        Orders.order(state);
        bought = Orders.bought(main);
        tab(bought, tab);
        // Taps the apply-refund text on a row of the tab just chosen.
        tap(bought, "申请退款");
        return Drive.next(bought, OrderGoodsReturnActivity.class);
    }

    private static void reason(OrderGoodsReturnActivity apply) {
        // Opens the reason picker; confirming without choosing keeps its default, which the first
        // test reads back as 拍错.
        Drive.click(apply, R.id.return_reson_layout);
        tap(dialog(), "确定");
    }

    private static Store.Return submit(OrderGoodsReturnActivity apply) {
        // Sends the form from the toolbar's right title; a successful send moves on to
        // ApplyHintActivity.
        Drive.click(apply, R.id.toolbar_rightTitle);
        Drive.next(apply, ApplyHintActivity.class);
        // Takes the first return in the store, so it is the new one only while the test has made
        // exactly one.
        return store().returns.values().iterator().next();
    }

    private ReturnDetailBuyerActivity detail() {
        // Tab 4 is the after-sale list, where the refund's row offers its detail.
        tab(bought, 4);
        tap(bought, "退款详情");
        return Drive.next(bought, ReturnDetailBuyerActivity.class);
    }

    @Test
    public void refundOfAPaidOrderIsAppliedForThenWithdrawnInItsDetail() {
        OrderGoodsReturnActivity apply = apply(1, 1);
        // A paid order in tab 1 gets the refund-only type (type 1 in the record) and a ceiling of
        // 120.00 without shipping.
        assertEquals("仅退款", Drive.text(apply, R.id.select_return_type_tv));
        assertEquals("您最多可退120.00元（不含运费）", Drive.text(apply, R.id.max_money_tv));
        reason(apply);
        Drive.type(apply, R.id.return_price_edit, "100");
        Store.Return r = submit(apply);
        // One string compares status 1, type 1, the typed 100 and the default reason at once.
        assertEquals("1 1 100.0 拍错", r.status + " " + r.type + " " + r.money + " " + r.reason);
        ReturnDetailBuyerActivity detail = detail();
        Drive.until(() -> shows(detail, "买家发起退款申请"));
        // Withdrawing from the detail and confirming sets the record's status to 8.
        tap(detail, "撤销申请");
        tap(dialog(), "确定");
        Drive.until(() -> shows(detail, "退款取消"));
        assertEquals(8, r.status);
    }

    @Test
    public void amountAboveTheGoodsOrZeroOrAMissingReasonSendsNothing() {
        OrderGoodsReturnActivity apply = apply(1, 1);
        // Sending before any reason is picked is refused first, before the amount is looked at.
        Drive.click(apply, R.id.toolbar_rightTitle);
        assertTrue(ShadowToast.showedToast("请选择退款原因"));
        reason(apply);
        // 120.01 is one cent over the 120.00 ceiling and is refused, while 120 is accepted below,
        // so the ceiling itself is allowed.
        Drive.type(apply, R.id.return_price_edit, "120.01");
        Drive.click(apply, R.id.toolbar_rightTitle);
        assertTrue(ShadowToast.showedToast("退款金额输入不正确"));
        Drive.type(apply, R.id.return_price_edit, "0.00");
        Drive.click(apply, R.id.toolbar_rightTitle);
        assertTrue(ShadowToast.showedToast("退款金额不能为0"));
        // None of the three refused sends reached the store.
        assertTrue(store().returns.isEmpty());
        Drive.type(apply, R.id.return_price_edit, "120");
        assertEquals(120.0, submit(apply).money, 0.001);
    }

    @Test
    public void goodsAreShippedBackAndAppliedForAgainAfterTheSellerRefusesThem() {
        // An order in state 2, opened from tab 2, gets the refund-and-return type, stored as type
        // 2.
        OrderGoodsReturnActivity apply = apply(2, 2);
        assertEquals("退款退货", Drive.text(apply, R.id.select_return_type_tv));
        reason(apply);
        Store.Return r = submit(apply);
        assertEquals(2, r.type);
        // Plays the seller agreeing, straight against the server with the seller's token.
        Drive.post(Orders.seller.token, "store_sales_return_agree", "return_id", r.id, "type", 1);
        // The carrier is added before the shipping screen opens, so its company picker has an
        // entry to confirm.
        store().addCarrier("YT", "圆通速递");
        ReturnDetailBuyerActivity detail = detail();
        Drive.until(() -> shows(detail, "卖家已同意退货,请寄回商品。"));
        tap(detail, "填写单号");
        ShipGoodsActivity ship = Drive.next(detail, ShipGoodsActivity.class);
        Drive.click(ship, R.id.ship_type_layout);
        tap(dialog(), "确定");
        Drive.click(ship, R.id.rl_ship_company);
        tap(dialog(), "确定");
        Drive.type(ship, R.id.edit_ship_code, "YT123");
        Drive.click(ship, R.id.btn_confrim);
        // A confirmed shipment closes the screen and stores status 3 with the tracking code,
        // carrier name and carrier code.
        assertTrue(ship.isFinishing());
        assertEquals("3 YT123 圆通速递 YT", r.status + " " + r.code + " " + r.carrier + " " + r.carrierSn);
        Drive.until(() -> shows(detail, "您已寄回商品,请等待卖家处理。"));

        // The seller refuses; the detail is then refreshed by hand so it shows the action to apply
        // again.
        Drive.post(Orders.seller.token, "store_sales_refuse", "return_id", r.id);
        ((TwinklingRefreshLayout) detail.findViewById(R.id.refreshLayout)).startRefresh();
        tap(detail, "重新申请");
        tap(dialog(), "确定");
        // Reapplying is seen through the record, by waiting until its status is 3.
        Drive.until(() -> r.status == 3);
    }

    @Test
    public void afterSaleRowsOfferTheActionsOfTheirStatusAndARefundIsConfirmedWithThePayPassword() {
        MainActivity main = Orders.login();
        for (int i = 0; i < 3; i++)
            Drive.post("adsdsad", "store_salesreturn", "rec_id", Orders.order(1).lines.get(0).rec, "price", 50, "refund_type", 1);
        Store.Return[] r = store().returns.values().toArray(new Store.Return[0]);
        // Two records are moved to statuses 4 and 5 and one is left as applied, so each row offers
        // the actions of its own status.
        r[1].status = 4;
        r[2].status = 5;
        bought = Orders.bought(main);
        tab(bought, 4);
        Drive.until(() -> shows(bought, "买家发起申请"));
        Drive.until(() -> shows(bought, "退款完成"));
        Drive.until(() -> shows(bought, "卖家同意退款"));
        // Delete is offered on the status-4 row; confirming marks r[1] as deleted by the buyer,
        // and its row leaves the list.
        tap(bought, "删除记录");
        tap(dialog(), "确定");
        Drive.until(() -> r[1].buyerDel);
        assertNull(find(bought.getWindow().getDecorView(), "退款完成"));
        // Confirming receipt on the status-5 row asks for the pay password, then moves that record
        // to 4 and leaves user 1's balance at 50, the refunded amount.
        tap(bought, "确认收货");
        Drive.payPassword("123456");
        Drive.until(() -> r[2].status == 4);
        assertEquals(50, store().users.get(1).balance, 0.001);
    }
}

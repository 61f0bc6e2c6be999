/*
 * Seller-side shipping tests: a paid order shipped from its detail page with a carrier picked from
 * a list, a gift order handed over only after the right pay password, and a gift order refused
 * from the detail page because one of its goods is not NFC bound. Each test puts its goods and
 * buyer straight into the store and signs in a verified seller through Sell. It then drives the
 * screens and checks the same store objects the server changed.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.MineSoldActivity;
import com.quavimex.minejshop.activity.OrderDetailSellerActivity;
import com.quavimex.minejshop.activity.ShipGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S4: the seller ships a paid order from its detail page, and gives a gift order away with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ShipGoodsTest {

    @Test
    public void shipsAPaidOrderWithACarrierFromTheList() throws Exception {
        // The carriers are added in this order. Picking index 1 later must give 顺丰速运 with code SF,
        // as the final asserts expect.
        store().addCarrier("YTO", "圆通速递");
        store().addCarrier("SF", "顺丰速运");
        Store.Goods g = store().addGoods(1, "茶具", 200, 5);
        g.cateId = 4;
        g.catName = "衍生品";
        // The order's only line is kept. It is the store's own object, so the server's shipping
        // changes show up in it directly.
        Store.Line line = Sell.order(store().addUser("13800000000", "买家张三"), g, true).lines.get(0);
        MineSoldActivity sold = Sell.mineSold(Sell.verifiedSeller(0));
        Sell.listRow(Sell.tab(sold, 2, "茶具"), "茶具").performClick();
        OrderDetailSellerActivity detail = Drive.next(sold, OrderDetailSellerActivity.class);
        View page = detail.getWindow().getDecorView();
        // This waits for both the ship button and the buyer's address, so the detail has loaded
        // before the click.
        Drive.until(() -> Drive.shows(page, "去发货") && Drive.shows(page, "北京市朝阳区1号"));
        Sell.text(page, "去发货").performClick();
        ShipGoodsActivity ship = Drive.next(detail, ShipGoodsActivity.class);
        Drive.click(ship, R.id.ship_type_layout);
        Drive.pick(0);
        Drive.click(ship, R.id.rl_ship_company);
        Drive.pick(1);
        Drive.type(ship, R.id.edit_ship_code, "SF1234567");
        Drive.click(ship, R.id.btn_confrim);
        // The ship page closes itself on success, and only then are the line's fields checked.
        Drive.until(ship::isFinishing);
        // Status 3 means the goods were sent; the express traces in ShopServer also treat a line
        // with status 3 or higher as shipped.
        assertEquals(3, line.status);
        assertEquals("SF1234567", line.code);
        assertEquals("顺丰速运", line.carrier);
        // carrier holds the carrier's name, and carrierSn holds its code.
        assertEquals("SF", line.carrierSn);
    }

    @Test
    public void giftTransferNeedsAPayPasswordAndRefusesAWrongOne() throws Exception {
        Store.Goods g = store().addGoods(1, "玉雕", 900, 1);
        // isNfc 1 marks the goods as bound, which lets the transfer go ahead, unlike the vase in
        // the third test.
        g.isNfc = 1;
        // false leaves the order unpaid. payStatus stays 0 until the transfer succeeds.
        Store.Order gift = Sell.order(store().addUser("13800000000", "买家张三"), g, false);
        // The order is made a gift on the store object after it is created, before the app loads
        // it.
        gift.gift = 1;
        MineSoldActivity sold = Sell.mineSold(Sell.verifiedSeller(0));
        Sell.text(Sell.tab(sold, 1, "赠与过户"), "赠与过户").performClick();
        ShipGoodsActivity ship = Drive.next(sold, ShipGoodsActivity.class);
        Drive.until(() -> Drive.shows(ship.getWindow().getDecorView(), "玉雕"));
        Drive.click(ship, R.id.ship_type_layout);
        // Ship type index 1 here, where the carrier shipment in the first test picks 0.
        Drive.pick(1);
        // The first confirm comes before any pay password is set. The confirms after
        // Sell.setPayPassword go on to ask for it.
        Drive.click(ship, R.id.btn_confrim);
        Sell.setPayPassword(ship);
        Drive.click(ship, R.id.btn_confrim);
        Drive.payPassword("000000");
        // A wrong password must leave the order unpaid and the page open for another try.
        Drive.until(() -> "支付密码错误，请重新输入".equals(Drive.toast()));
        assertEquals(0, gift.payStatus);
        Drive.click(ship, R.id.btn_confrim);
        Drive.payPassword(Sell.PAY);
        Drive.until(ship::isFinishing);
        assertEquals("赠与成功", Drive.toast());
        assertEquals(1, gift.payStatus);
        assertEquals(3, gift.lines.get(0).status);
    }

    @Test
    public void giftTransferFromTheDetailPageAsksForNfcWhenNotEveryGoodsIsBound() throws Exception {
        Store.User buyer = store().addUser("13800000000", "买家张三");
        // Two goods from seller 1 go into one order, and only the jade is NFC bound.
        Store.Goods jade = store().addGoods(1, "玉雕", 900, 1), vase = store().addGoods(1, "瓷瓶", 300, 1);
        jade.isNfc = 1;
        store().addToCart(buyer.id, jade.id, 1);
        store().addToCart(buyer.id, vase.id, 1);
        Drive.address(buyer.id, 90);
        // A cart checkout followed by cart_made_order for supplier 1 puts both goods into one
        // order.
        Drive.post(buyer.token, "cart_checkout", "goods_ids", jade.id + "," + vase.id);
        Drive.post(buyer.token, "cart_made_order", "address", 90, "supplier", "[{\"supplier_id\":1}]");
        // The store holds only this order, so the first value is the order just made.
        store().orders.values().iterator().next().gift = 1;
        MineSoldActivity sold = Sell.mineSold(Sell.verifiedSeller(0));
        Sell.text(Sell.tab(sold, 1, "查看详情"), "查看详情").performClick();
        OrderDetailSellerActivity detail = Drive.next(sold, OrderDetailSellerActivity.class);
        View page = detail.getWindow().getDecorView();
        Drive.until(() -> Drive.shows(page, "瓷瓶") && Drive.shows(page, "赠与过户"));
        Sell.text(page, "赠与过户").performClick();
        // No page starts; instead, a dialog asks for NFC to be linked before shipping.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(Drive.shows(Drive.dialog(), "需要关联NFC才能发货"));
    }
}

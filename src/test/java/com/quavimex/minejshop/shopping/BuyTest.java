/*
 * Drives the single-goods purchase flow in Robolectric. The flow runs from the goods page's buy
 * button, through the confirm screen, to a balance payment. The tests cover setting a pay password
 * on the first balance payment and retrying after a wrong password. They also check that buying is
 * refused for the buyer's own goods, off-shelf goods and goods out of stock. The confirm screen's
 * count limits and totals are checked too. Each test reads the results straight from the backing
 * store's users, orders and goods.
 */
package com.quavimex.minejshop.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ConfrimOrderActivity;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;
import com.quavimex.minejshop.activity.SetPayPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class BuyTest {

    @Test
    public void buyNowSetsThePayPasswordThenPaysByBalanceAfterAWrongPassword() {
        Store s = Drive.store();
        // Seller's goods priced 880 with stock 3, so the paid order below should leave 2 in stock.
        Store.Goods g = Shop.goods(Shop.seller(), "春江图", 880, 3);
        // User 1 is the signed-in buyer.
        s.users.get(1).balance = 2000;
        Drive.address(1, 500);
        GoodsDetailActivity detail = Shop.detail("春江图");
        Drive.click(detail, R.id.activity_goods_detail_btnBuy);
        Drive.waitNext(detail);
        ConfrimOrderActivity confirm = Drive.next(detail, ConfrimOrderActivity.class);
        // Confirming only after the consignee has loaded means the order is placed with an
        // address.
        Drive.until(() -> "张三".equals(Drive.text(confirm, R.id.tvConsignee)));
        Drive.click(confirm, R.id.btnConfirmOrder);
        // No pay password is set yet, so choosing balance payment and then confirming leads to the
        // set-password screen instead of a payment.
        Shop.tapInDialog("余额支付");
        Shop.tapInDialog("确定");
        SetPayPasswordActivity set = Drive.next(confirm, SetPayPasswordActivity.class);
        Drive.type(set, R.id.etPassword, "123456");
        Drive.type(set, R.id.etConfirmPassword, "123456");
        Drive.click(set, R.id.btnSet);
        Drive.until(set::isFinishing);
        assertEquals("123456", s.users.get(1).payword);

        // The second attempt has a password stored, so it asks for it.
        Drive.click(confirm, R.id.btnConfirmOrder);
        Shop.tapInDialog("余额支付");
        Drive.payPassword("654321");
        // A wrong password only raises a toast, so the same dialog takes the correct one next.
        Drive.until(() -> "支付密码错误，请重新输入".equals(Drive.toast()));
        Drive.payPassword("123456");
        Drive.waitNext(confirm);
        OrderDetailBuyerActivity order = Drive.next(confirm, OrderDetailBuyerActivity.class);
        Drive.until(() -> Drive.find(order, "春江图") != null);
        assertEquals(1, s.orders.size());
        assertEquals(1, s.orders.values().iterator().next().payStatus);
        // The balance of 2000 minus the price of 880 gives 1120.
        assertEquals(1120, s.users.get(1).balance, 0.001);
        assertEquals(2, g.stock);
    }

    @Test
    public void buyingIsRefusedForOwnGoodsGoodsOffSaleAndGoodsOutOfStock() {
        Store s = Drive.store();
        Store.Goods g = Shop.goods(Shop.seller(), "春江图", 880, 3);
        // This goods item belongs to user 1, the buyer who signs in, so the buy button must refuse
        // it.
        s.addGoods(1, "自己的画", 100, 1);
        MainActivity main = Shop.signedIn();
        Drive.until(() -> Drive.find(main, "自己的画") != null);
        Shop.click(Shop.row(main, "自己的画"));
        GoodsDetailActivity own = Shop.page(main, "自己的画");
        Drive.click(own, R.id.activity_goods_detail_btnBuy);
        Drive.until(() -> "无法购买自己的作品".equals(Drive.toast()));
        Shop.click(Shop.row(main, "春江图"));
        GoodsDetailActivity detail = Shop.page(main, "春江图");
        // The shelf and stock flags change in the store after the page has loaded, so each refusal
        // must come from a check made when the button is clicked.
        g.shelf = 0;
        Drive.click(detail, R.id.activity_goods_detail_btnBuy);
        Drive.until(() -> "此商品已下架！".equals(Drive.toast()));
        g.shelf = 1;
        g.stock = 0;
        Drive.click(detail, R.id.activity_goods_detail_btnBuy);
        Drive.until(() -> "当前库存不足，无法购买！".equals(Drive.toast()));
        // The opened method drains the started intents, so this proves no tap reached the confirm
        // screen.
        assertFalse(Shop.opened(own, ConfrimOrderActivity.class) || Shop.opened(detail, ConfrimOrderActivity.class));
    }

    @Test
    public void confirmScreenKeepsTheCountWithinStockTotalsPricePlusFreightAndRefusesAShortBalance() {
        Store s = Drive.store();
        // Stock 2 caps the count. Freight of 10 is added to the total.
        Store.Goods g = Shop.goods(Shop.seller(), "春江图", 880, 2);
        g.freight = 10;
        s.users.get(1).balance = 1000;
        Drive.address(1, 500);
        GoodsDetailActivity detail = Shop.detail("春江图");
        Shop.payword();
        Drive.click(detail, R.id.activity_goods_detail_btnBuy);
        Drive.waitNext(detail);
        ConfrimOrderActivity confirm = Drive.next(detail, ConfrimOrderActivity.class);
        // With one piece, 880 + 10 gives 890.00.
        assertEquals("共计：890.00元(运费到付)", Drive.text(confirm, R.id.tvTotalFee));
        Drive.click(confirm, R.id.ivAdd);
        // Two taps on add stop at 2, the stock.
        Drive.click(confirm, R.id.ivAdd);
        assertEquals("2", Drive.text(confirm, R.id.tvBuyCount));
        // Two pieces give 2 × 880 + 10 = 1770; the freight is counted once.
        assertEquals("共计：1770.00元(含运费10.0元)", Drive.text(confirm, R.id.tvTotalFee));
        Drive.until(() -> "张三".equals(Drive.text(confirm, R.id.tvConsignee)));
        Drive.click(confirm, R.id.btnConfirmOrder);
        Shop.tapInDialog("余额支付");
        Drive.payPassword("123456");
        // The total of 1770 exceeds the balance of 1000, so payment is refused.
        Drive.until(() -> "余额不足".equals(Drive.toast()));
        // The order is created anyway, keeping count 2 and pay status 0, and the balance is left
        // untouched.
        Store.Order o = s.orders.values().iterator().next();
        assertEquals(2, o.lines.get(0).num);
        assertEquals(0, o.payStatus);
        assertEquals(1000, s.users.get(1).balance, 0.001);
        // Two decreases from 2 stop at 1.
        Drive.click(confirm, R.id.ivDecrease);
        Drive.click(confirm, R.id.ivDecrease);
        assertEquals("1", Drive.text(confirm, R.id.tvBuyCount));
    }
}

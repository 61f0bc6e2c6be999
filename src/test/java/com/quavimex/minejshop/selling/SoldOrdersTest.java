/*
 * Checks that the seller's sold-orders screen sorts a buyer's three orders into tabs by state. An
 * unpaid order goes to the unpaid tab, a paid one goes to the to-ship tab, and a paid one with a
 * return request goes to the after-sale tab.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertNull;

import android.view.View;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.activity.MineSoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S3: the seller's sold orders, by status, from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class SoldOrdersTest {

    @Test
    public void eachTabListsTheOrdersInItsState() throws Exception {
        Store.User buyer = store().addUser("13800000000", "买家张三");
        // The false order stays unpaid and is expected in the unpaid tab; the two true orders are
        // expected on the way to shipping.
        Sell.order(buyer, store().addGoods(1, "秋山图", 800, 1), false);
        Sell.order(buyer, store().addGoods(1, "春江图", 500, 1), true);
        Store.Order back = Sell.order(buyer, store().addGoods(1, "夏荷图", 300, 1), true);
        // A refund request on the only line of the third order moves it from the to-ship tab into
        // the after-sale tab.
        Drive.post(buyer.token, "store_salesreturn", "rec_id", back.lines.get(0).rec, "refund_type", 1, "price", 300,
                "reason", "不想要了");
        MineSoldActivity sold = Sell.mineSold(Sell.verifiedSeller(0));

        // Tab 0 is after-sale, tab 1 is unpaid and tab 2 is to ship; each tab is also checked to
        // leave out another order.
        View afterSale = Sell.tab(sold, 0, "夏荷图");
        assertNull(Sell.row(afterSale, "春江图"));
        View unpaid = Sell.tab(sold, 1, "秋山图");
        Sell.text(unpaid, "买家张三");
        assertNull(Sell.row(unpaid, "春江图"));
        View toShip = Sell.tab(sold, 2, "春江图");
        Sell.text(toShip, "去发货");
        assertNull(Sell.row(toShip, "夏荷图"));
    }
}

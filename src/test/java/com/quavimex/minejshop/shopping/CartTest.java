/*
 * Exercises the cart tab against the store. The tests cover count changes, the stock and minimum
 * limits, deleting a line, and checking out only the selected goods. They also pay for both lines
 * by balance after a wrong password, which empties the cart. JUnit builds a new instance for each
 * test, so the field initialisers add the seller and the two goods before every test. The cart
 * method then seeds user 1's cart, signs in and checks the first screen.
 */
package com.quavimex.minejshop.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.CartConfrimOrderActivity;
import com.quavimex.minejshop.activity.OrderDetailBuyerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CartTest {
    /**
     * Text the cart tab shows when it holds nothing.
     */
    private static final String EMPTY = "购物车还是空的，去逛逛吧";
    private final Store s = Drive.store();
    private final Store.User seller = Shop.seller();
    /**
     * Goods a costs 100 with stock 5; goods b costs 200 with stock 3.
     */
    private final Store.Goods a = Shop.goods(seller, "春江图", 100, 5), b = Shop.goods(seller, "秋山图", 200, 3);

    /** The cart tab of user 1, whose cart in the store holds a once and b twice. */
    private MainActivity cart() {
        // Seeding the store before sign-in makes the tab load these lines from the server.
        s.addToCart(1, a.id, 1);
        s.addToCart(1, b.id, 2);
        MainActivity main = Shop.signedIn();
        Drive.click(main, R.id.shop_cart_layout);
        Drive.until(() -> Drive.find(main, "秋山图") != null);
        View price = Shop.row(main, "秋山图").findViewById(R.id.price_tv);
        // A width above zero shows the seller name, the title and the price are laid out, not
        // merely present in the tree.
        for (View shown : new View[]{Drive.find(main, seller.nickname), Drive.find(main, "秋山图"), price}) {
            assertTrue(shown.getWidth() > 0);
        }
        // The price view shows b's unit price, not the line total of 400.
        assertEquals("¥200.00元", ((TextView) price).getText().toString());
        assertNull(Drive.find(main, EMPTY));
        return main;
    }

    private static String count(MainActivity main, String goods) {
        // The text of the count view inside the row showing the goods.
        return ((TextView) Shop.row(main, goods).findViewById(R.id.count_tv)).getText().toString();
    }

    private static void tap(MainActivity main, String goods, int id) {
        Shop.click(Shop.row(main, goods).findViewById(id));
    }

    @Test
    public void cartChangesCountsAndDeletesThroughTheServerThenChecksOutTheSelected() {
        MainActivity main = cart();
        tap(main, "春江图", R.id.add_view);
        // The test waits for both the store's cart and the row, so the change went through the
        // server.
        Drive.until(() -> s.users.get(1).cart.get(a.id) == 2 && "2".equals(count(main, "春江图")));
        tap(main, "秋山图", R.id.add_view);
        Drive.until(() -> s.users.get(1).cart.get(b.id) == 3 && "3".equals(count(main, "秋山图")));
        // The count of b now equals its stock of 3, so this add is refused, and the toast is
        // checked at once with no wait.
        tap(main, "秋山图", R.id.add_view);
        assertEquals("库存不足，无法添加", Drive.toast());
        tap(main, "秋山图", R.id.delete_icon);
        Drive.until(() -> !s.users.get(1).cart.containsKey(b.id));
        Drive.until(() -> Drive.find(main, "秋山图") == null);
        tap(main, "春江图", R.id.minus_view);
        Drive.until(() -> s.users.get(1).cart.get(a.id) == 1 && "1".equals(count(main, "春江图")));
        // A count of 1 is the floor.
        tap(main, "春江图", R.id.minus_view);
        assertEquals("不能再减少了", Drive.toast());
        // Selecting only a gives a total of 100, and only a's id is handed to the confirm screen.
        tap(main, "春江图", R.id.select_click_layout);
        assertEquals("¥100.00", Drive.text(main, R.id.total_price_tv));
        Drive.click(main, R.id.confirm_btn);
        CartConfrimOrderActivity confirm = Drive.next(main, CartConfrimOrderActivity.class);
        assertEquals(String.valueOf(a.id), confirm.getIntent().getStringExtra("ids"));
    }

    @Test
    public void cartCheckoutPaysByBalanceAfterAWrongPasswordAndEmptiesTheCart() {
        s.users.get(1).balance = 1000;
        Drive.address(1, 500);
        MainActivity main = cart();
        Shop.payword();
        // Select-all sums the cart: 100 + 2 × 200 = 500.
        Drive.click(main, R.id.choise_image);
        assertEquals("¥500.00", Drive.text(main, R.id.total_price_tv));
        Drive.click(main, R.id.confirm_btn);
        CartConfrimOrderActivity confirm = Drive.next(main, CartConfrimOrderActivity.class);
        // The confirm screen formats this total as 500.0, unlike the ¥500.00 of the cart tab.
        Drive.until(() -> "共计：500.0元".equals(Drive.text(confirm, R.id.tvTotalFee)));
        Drive.until(() -> "张三".equals(Drive.text(confirm, R.id.tvConsignee)));
        Drive.click(confirm, R.id.btnConfirmOrder);
        Shop.tapInDialog("余额支付");
        Drive.payPassword("111111");
        Drive.until(() -> "支付密码错误，请重新输入".equals(Drive.toast()));
        // The order already exists and stays unpaid after the wrong password.
        Store.Order o = s.orders.values().iterator().next();
        assertEquals(0, o.payStatus);
        Drive.payPassword("123456");
        Drive.until(() -> o.payStatus == 1);
        Drive.waitNext(confirm);
        Drive.next(confirm, OrderDetailBuyerActivity.class);
        // 1000 − 500 leaves 500.
        assertEquals(500, s.users.get(1).balance, 0.001);
        // One order holds both cart lines.
        assertEquals(2, o.lines.size());
        assertFalse(s.users.get(1).cart.containsKey(a.id) || s.users.get(1).cart.containsKey(b.id));
        // The cart tab behind the confirm screen resets its total and shows the empty text.
        assertEquals("¥0", Drive.text(main, R.id.total_price_tv));
        Drive.until(() -> Drive.find(main, EMPTY) != null);
    }
}

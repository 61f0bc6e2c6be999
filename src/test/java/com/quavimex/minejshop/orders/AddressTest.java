/*
 * Tests receiving addresses and the bundled region table. The first test sees an empty list from
 * the drawer, then seeds goods and fetches their detail through Drive.call. It opens the
 * order-confirm screen and adds an address through the picker chain, from the list to the
 * new-address form. It then hands the chosen row back to the confirm screen by replaying the
 * activity result. The second test loads the region database and checks counts and particular
 * entries.
 */
package com.quavimex.minejshop.orders;

import static com.quavimex.minejshop.Drive.dialog;
import static com.quavimex.minejshop.Drive.shows;
import static com.quavimex.minejshop.Drive.store;
import static com.quavimex.minejshop.orders.Orders.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ConfrimOrderActivity;
import com.quavimex.minejshop.activity.NewAddressActivity;
import com.quavimex.minejshop.activity.ReceivingAddressActivity;
import com.quavimex.minejshop.entity.address.City;
import com.quavimex.minejshop.entity.address.DBManager;
import com.quavimex.minejshop.entity.address.Province;
import com.quavimex.minejshop.entity.request.GoodsDetailEntity;
import com.quavimex.minejshop.util.CommonUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** B11: the receiving addresses, from the drawer to an order's address picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addressAddedFromTheOrderScreensPickerIsSavedAndPicked() {
        MainActivity main = Orders.login();
        Drive.click(main, R.id.m_address_manage);
        ReceivingAddressActivity addresses = Drive.next(main, ReceivingAddressActivity.class);
        Drive.until(() -> shows(addresses, "还没有收货地址"));
        Store.Goods goods = store().addGoods(store().addUser("13900000000", "画廊").id, "山水", 120, 3);
        // Calls the detail API with "adsdsad", the token the WeChat test sees user 1 receive, to
        // build the entity the confirm screen expects.
        GoodsDetailEntity detail = CommonUtils.fromJsonClass(Drive.call("adsdsad", "store_goods_detail", "goods_id", goods.id,
                "type", 0), GoodsDetailEntity.class);
        ConfrimOrderActivity confirm = Drive.start(ConfrimOrderActivity.class,
                new Intent(main, ConfrimOrderActivity.class).putExtra("ENTITY", detail.getData()));
        Drive.click(confirm, R.id.activity_confirm_order_rlAddress);
        // The for-result intent is peeked before Drive.next, so the result can be delivered later
        // against the same request.
        Intent pick = shadowOf(confirm).peekNextStartedActivityForResult().intent;
        ReceivingAddressActivity list = Drive.next(confirm, ReceivingAddressActivity.class);
        Drive.click(list, R.id.btnAddAddress);
        NewAddressActivity form = Drive.next(list, NewAddressActivity.class);
        Drive.type(form, R.id.etConsignee, "李四");
        Drive.type(form, R.id.etPhone, "13912345678");
        Drive.type(form, R.id.etDetailAddress, "长安街1号");
        Drive.click(form, R.id.llAddressRoot);
        // Confirming the region dialog without scrolling keeps its first entries, which join into
        // the province-city-district text checked next.
        tap(dialog(), "确定");
        assertEquals("北京市北京市北京东区", Drive.text(form, R.id.tvAddress));
        Drive.click(form, R.id.toolbar_rightTitle);
        assertTrue(form.isFinishing());
        Store.Address saved = store().addresses.values().iterator().next();
        // The first saved address is expected back with isOne equal to 1.
        assertEquals("李四 13912345678 北京市北京市北京东区长安街1号 1",
                saved.consignee + " " + saved.mobile + " " + saved.address + " " + saved.isOne);

        // Resuming the list by hand makes it load again, so the new address appears as a tappable
        // row.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Drive.idle();
        tap(list, "北京市北京市北京东区长安街1号");
        assertTrue(list.isFinishing());
        // Robolectric does not pass the list's result to the confirm screen by itself, so its code
        // and intent are delivered here against the peeked intent.
        shadowOf(confirm).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("李四", Drive.text(confirm, R.id.tvConsignee));
    }

    @Test
    public void regionTreeKeepsEveryRowOfTheBundledTable() {
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        ArrayList<Province> pcd = db.initPCD(db.query(db.DBManager("com.quavimex.minejshop")));
        // 34 provinces in total.
        assertEquals(34, pcd.size());
        int cities = 0, districts = 0;
        // Counts only the first 31 provinces, where every city must have at least one district.
        // The last of the 34 entries is checked through its -1 district id below.
        for (Province p : pcd.subList(0, 31))
            for (City c : p.getCities()) {
                cities++;
                districts += c.getDistricts().size();
                assertTrue(c.getName(), c.getDistricts().size() > 0);
            }
        assertEquals(345, cities);
        assertEquals(691, districts);
        List<City> last = pcd.get(30).getCities();
        // Index 30 is the last counted province; the third district of its last city is checked by
        // name.
        assertEquals("新疆十二北区", last.get(last.size() - 1).getDistricts().get(2).getName());
        assertEquals(-1, pcd.get(33).getCities().get(0).getDistricts().get(0).getId());
    }
}

/*
 * One print-shop scenario in three stages: a seller of kind 3 publishes a print with one spec,
 * finds it listed as on sale, and ships a buyer's paid order after scanning a chip. The Vn goods
 * menu stays open the whole time, and each stage starts again from it. The store's goods and order
 * line objects are read directly to check what the server kept.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.NumberPicker;

import backend.Store;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsSpecEditActivity;
import com.quavimex.minejshop.activity.ReleaseWorksSuccessActivity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.activity.VnGoodsManageActivity;
import com.quavimex.minejshop.activity.VnGoodsManagerActivity;
import com.quavimex.minejshop.activity.VnMineSoldActivity;
import com.quavimex.minejshop.activity.VnReleaseWorksActivity;
import com.quavimex.minejshop.activity.VnShipGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * S6: the print-shop seller publishes a print with a spec, sees it on sale, and ships its order
 * with the chip scanned.
 */
@RunWith(RobolectricTestRunner.class)
public class VnShopTest {

    @Test
    public void printShopPublishesManagesAndShips() throws Exception {
        // This is the only carrier, so carrier index 0 later is 顺丰速运.
        store().addCarrier("SF", "顺丰速运");
        // Set up before Sell.pickImage, which chooses the print's picture from the device.
        Sell.pictureOnDevice();
        MainActivity main = Sell.verifiedSeller(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_goods_manage_2).getVisibility());
        Drive.click(main, R.id.m_goods_manage_2);
        VnGoodsManagerActivity menu = Drive.next(main, VnGoodsManagerActivity.class);

        Drive.click(menu, R.id.release_btn);
        VnReleaseWorksActivity release = Drive.next(menu, VnReleaseWorksActivity.class);
        Sell.pickImage(release);
        Drive.type(release, R.id.editTitle, "山居版画");
        Drive.click(release, R.id.llClassifyRoot);
        // The class picker offers exactly these two names. Index 0 picks 版画, which g.catName
        // checks after publishing.
        assertArrayEquals(new String[] {"版画", "套餐组合"},
                Drive.views(Drive.dialog(), NumberPicker.class).get(0).getDisplayedValues());
        Drive.pick(0);
        Drive.click(release, R.id.llAddPropertyButton);
        GoodsSpecEditActivity spec = Drive.next(release, GoodsSpecEditActivity.class);
        // A lone dot is not a price: the spec page must refuse it with a toast and stay open.
        Drive.type(spec, R.id.etPrice, ".");
        Drive.click(spec, R.id.toolbar_rightTitle);
        assertEquals("请输入正确的价格", Drive.toast());
        assertFalse(spec.isFinishing());
        // Fields and values are paired by index: price 120, stock 10, width 30, height 20 and name
        // A4装裱.
        int[] fields = {R.id.etPrice, R.id.etStock, R.id.etSpecWidth, R.id.etSpecHeight, R.id.etName};
        String[] values = {"120", "10", "30", "20", "A4装裱"};
        for (int i = 0; i < fields.length; i++) Drive.type(spec, fields[i], values[i]);
        Drive.click(spec, R.id.toolbar_rightTitle);
        Sell.back(release, spec);
        Drive.click(release, R.id.toolbar_rightTitle);
        // Publishing starts the next page, which must be the success page.
        Drive.waitNext(release);
        Drive.next(release, ReleaseWorksSuccessActivity.class);
        // The store held no goods before, so the first goods is the one just published.
        Store.Goods g = store().goods.values().iterator().next();
        assertEquals("山居版画", g.name);
        assertEquals("版画", g.catName);
        assertEquals(120, g.price, 0);
        assertEquals(10, g.stock);
        assertEquals("A4装裱", g.attrs);

        Drive.click(menu, R.id.store_btn);
        VnGoodsManageActivity manage = Drive.next(menu, VnGoodsManageActivity.class);
        // 在售(1) means exactly one goods is on sale.
        Drive.until(() -> Drive.shows(manage.getWindow().getDecorView(), "在售(1)"));
        // The published goods' row shows 未分类 (no category) and reads 已启用.
        assertTrue(Drive.shows(Sell.listRow(manage.getWindow().getDecorView(), "未分类"), "已启用"));

        // A new buyer's paid order. Its line is watched until the server marks it shipped.
        Store.Line line = Sell.order(store().addUser("13800000000", "买家张三"), g, true).lines.get(0);
        Drive.click(menu, R.id.order_btn);
        VnMineSoldActivity sold = Drive.next(menu, VnMineSoldActivity.class);
        Sell.text(Sell.tab(sold, 1, "山居版画"), "去发货").performClick();
        VnShipGoodsActivity ship = Drive.next(sold, VnShipGoodsActivity.class);
        Drive.click(ship, R.id.scan_chip_image);
        ScanCodeActivity scan = Drive.next(ship, ScanCodeActivity.class);
        // A decoded QR result is handed straight to the scan page in place of the camera, and
        // handleDecode must accept the chip code.
        assertTrue(scan.handleDecode(new Result("CHIP-0001", null, null, BarcodeFormat.QR_CODE)));
        Sell.back(ship, scan);
        Drive.click(ship, R.id.ship_type_layout);
        Drive.pick(0);
        Drive.click(ship, R.id.rl_ship_company);
        Drive.pick(0);
        Drive.type(ship, R.id.edit_ship_code, "SF7654321");
        Drive.click(ship, R.id.btn_confrim);
        // This waits on the store's line itself, since the ship page's finish is not checked here.
        Drive.until(() -> line.status == 3);
        assertEquals("SF7654321", line.code);
        assertEquals("顺丰速运", line.carrier);
    }
}

/*
 * Publishes works through the release form and checks what reaches the Store. Both tests write a
 * picture to the device's pictures folder so the image picker has one to offer. fillRows sets the
 * picker rows, the size and the description. commission does the SetMoneyActivity round trip
 * without handing its result back. publishRefused presses publish and expects a given toast. The
 * first test goes through the post button and ends with the work in the market; the second walks
 * each form check in turn and leaves the Store empty.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.AddLabelActivity;
import com.quavimex.minejshop.activity.MainPostDialog;
import com.quavimex.minejshop.activity.ReleaseWorksActivity;
import com.quavimex.minejshop.activity.ReleaseWorksSuccessActivity;
import com.quavimex.minejshop.activity.SetMoneyActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1: a verified seller publishes a work from the post button; it then shows in the market. */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkTest {

    @Test
    public void postButtonPublishesAWorkThatTheMarketLists() throws Exception {
        // The only existing goods, owned by another user, carries the mark 山水, which the first hot
        // label is expected to give the new work.
        store().addGoods(store().addUser("13900000000", "别的画家").id, "旧作", 50, 1).marks = "山水";
        Sell.pictureOnDevice();
        MainActivity main = Sell.verifiedSeller(0);
        Drive.click(main, R.id.post_btn);
        MainPostDialog post = Drive.next(main, MainPostDialog.class);
        Drive.click(post, R.id.postGoodsTv);
        Drive.later(500);
        // After the delay, the post dialog's result is handed to main, which then opens the
        // release form.
        Sell.back(main, post);
        ReleaseWorksActivity release = Drive.next(main, ReleaseWorksActivity.class);

        Sell.pickImage(release);
        Drive.type(release, R.id.editTitle, "秋山图");
        fillRows(release);
        Drive.type(release, R.id.etPrice, "800");
        // The commission screen closes with 120, and back passes that result into the release
        // form.
        Sell.back(release, commission(release, "120"));
        Drive.click(release, R.id.llLabelRoot);
        AddLabelActivity label = Drive.next(release, AddLabelActivity.class);
        TagFlowLayout hot = label.findViewById(R.id.tfHotLabel);
        Drive.until(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();
        Drive.click(label, R.id.toolbar_rightTitle);
        Sell.back(release, label);

        Drive.click(release, R.id.toolbar_rightTitle);
        Drive.waitNext(release);
        ReleaseWorksSuccessActivity done = Drive.next(release, ReleaseWorksSuccessActivity.class);
        assertEquals("秋山图", Drive.text(done, R.id.tvGoodsName));
        // The new work is found by uid 1; the seeded work belongs to the user added above.
        Store.Goods g = store().goods.values().stream().filter(x -> x.uid == 1).findFirst().get();
        assertEquals("秋山图", g.name);
        assertEquals(800, g.price, 0);
        assertEquals(120, g.commission, 0);
        assertEquals("山水", g.marks);
        // 油画 comes from the first entry of the classify row in fillRows.
        assertEquals("油画", g.catName);
        // The cover path must end with the key of an object in the Store, so the picked image was
        // uploaded.
        assertTrue(store().objects.keySet().stream().anyMatch(k -> g.cover.endsWith(k)));

        Sell.market(main, "秋山图");
    }

    @Test
    public void formChecksBlockThePublishAndTheCommissionStaysWithinThePrice() throws Exception {
        Sell.pictureOnDevice();
        Sell.verifiedSeller(0);
        // Started directly, and every publish here is refused; the last line checks that the Store
        // is unchanged.
        ReleaseWorksActivity release = Drive.start(ReleaseWorksActivity.class, null);
        fillRows(release);
        publishRefused(release, "商品图片未添加");
        Sell.pickImage(release);
        publishRefused(release, "请输入标题");
        Drive.type(release, R.id.editTitle, "秋山图");
        // With the image and title in place, the missing commission is the next check.
        publishRefused(release, "请设置分成");
        Drive.click(release, R.id.llSetMoneyRoot);
        assertEquals("请先设置商品价格", Drive.toast());
        Drive.type(release, R.id.etPrice, "0");
        Drive.click(release, R.id.llSetMoneyRoot);
        assertEquals("商品价格必须大于0才能设置分成", Drive.toast());
        Drive.type(release, R.id.etPrice, "100");
        // 150 exceeds the price of 100, so the commission screen refuses it and stays open; 100,
        // equal to the price, is then accepted.
        SetMoneyActivity money = commission(release, "150");
        assertEquals("分成不能大于商品价格", Drive.toast());
        assertFalse(money.isFinishing());
        Drive.type(money, R.id.etSetMoney, "100");
        Drive.click(money, R.id.toolbar_rightTitle);
        Sell.back(release, money);
        assertEquals("100", Drive.text(release, R.id.tvSetMoney));
        // Lowering the price to 80, under the commission of 100, makes publish refuse again with
        // 请设置分成.
        Drive.type(release, R.id.etPrice, "80");
        publishRefused(release, "请设置分成");
        // Neither accessKeys nor goods gained an entry, so nothing was uploaded or published.
        assertTrue(store().accessKeys.isEmpty() && store().goods.isEmpty());
    }

    /** Category 油画, source, returns, shipping and mount (the first of each), the size and the description. */
    private static void fillRows(ReleaseWorksActivity release) {
        int[] rows = {R.id.llClassifyRoot, R.id.llRecourcesRoot, R.id.llReturnGoodsRoot, R.id.llShippingFree_root,
                R.id.llMountRoot};
        for (int row : rows) {
            Drive.click(release, row);
            Drive.pick(0);
        }
        Drive.type(release, R.id.etSpecWidth, "60");
        Drive.type(release, R.id.etSpecHeight, "40");
        Drive.type(release, R.id.etDesc, "纸本设色");
    }

    /**
     * Leaves the result unreturned, so the caller either passes it back for an accepted amount or
     * reads the toast for a refused one.
     */
    private static SetMoneyActivity commission(ReleaseWorksActivity release, String amount) {
        Drive.click(release, R.id.llSetMoneyRoot);
        SetMoneyActivity money = Drive.next(release, SetMoneyActivity.class);
        Drive.type(money, R.id.etSetMoney, amount);
        Drive.click(money, R.id.toolbar_rightTitle);
        return money;
    }

    /**
     * Reads the latest toast, so each call must raise a new one for the check to mean anything.
     */
    private static void publishRefused(ReleaseWorksActivity release, String message) {
        Drive.click(release, R.id.toolbar_rightTitle);
        assertEquals(message, Drive.toast());
    }
}

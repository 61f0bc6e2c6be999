/*
 * Seeds one work on sale and one sold work off the shelf, signs in the verified seller and walks
 * the goods management screen. The tab counts confirm one of each. A new category 山水 is made by
 * dialog, and the on-sale work is moved into it from 未分类. A freshly started MainActivity then
 * finds the work through the drawer filter. The category is then deleted, which resets the work's
 * ucate to 0. Finally the sold work is re-listed from the warehouse tab at price 900 with
 * commission 200, raising the on-sale count.
 */
package com.quavimex.minejshop.selling;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsFliterActivity;
import com.quavimex.minejshop.activity.GoodsManageActivity;
import com.quavimex.minejshop.activity.GoodsManageClassificationActivity;
import com.quavimex.minejshop.activity.ManageTypeActivity;
import com.quavimex.minejshop.activity.SetMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S2: the seller sorts goods into a new category, finds it in the drawer after a restart, drops the category, and re-lists a sold work at a new price. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageTest {

    @Test
    public void categoriesAndWarehouseFromTheDrawer() {
        Store.Goods onSale = store().addGoods(1, "秋山图", 800, 1), sold = store().addGoods(1, "春江图", 500, 1);
        // shelf 0 with deal 1 puts this work in the warehouse tab, giving 仓库(1) beside 在售(1).
        sold.shelf = 0;
        sold.deal = 1;
        MainActivity main = Sell.verifiedSeller(0);
        Drive.click(main, R.id.m_goods_manage);
        GoodsManageActivity manage = Drive.next(main, GoodsManageActivity.class);
        CommonTabLayout tabs = manage.findViewById(R.id.tablayout);
        Drive.until(() -> "仓库(1)".equals(tabs.a(1).getText().toString()));
        assertEquals("在售(1)", tabs.a(0).getText().toString());

        Drive.click(manage, R.id.llNewTypeRoot);
        Sell.dialogType("山水");
        Drive.sure();
        Drive.until(() -> !store().categories.isEmpty());
        // Only one category exists at this point, so the first value is the new one.
        Store.Category cate = store().categories.values().iterator().next();
        assertEquals("山水", cate.name);
        View forSale = manage.findViewById(R.id.recyclerView);
        Drive.until(() -> Drive.shows(forSale, "山水"));
        Sell.listRow(forSale, "未分类").performClick();
        GoodsManageClassificationActivity classes = Drive.next(manage, GoodsManageClassificationActivity.class);
        View goods = classes.findViewById(R.id.recyclerView);
        Drive.until(() -> Sell.row(goods, "秋山图") != null);
        // The row's delete button opens a picker, and choosing its first entry sets the work's
        // ucate to the new category's id and drops the row from 未分类.
        Sell.click(Sell.listRow(goods, "秋山图"), R.id.tvDelete);
        Drive.pick(0);
        Drive.until(() -> onSale.ucate == cate.id);
        assertNull(Sell.row(goods, "秋山图"));
        classes.finish();
        // Hands the closed screen's result back to the manage screen, after which the 山水 row is
        // expected to count 1件商品.
        Sell.back(manage, classes);
        Drive.until(() -> Drive.shows(forSale, "1件商品"));
        // A new MainActivity with no intent, so the drawer must read the category from the Store
        // rather than from the first screen's state.
        MainActivity again = Drive.start(MainActivity.class, null);
        Drive.click(again, R.id.mine_layout);
        assertTrue(((View) again.<CommonTabLayout>findViewById(R.id.items_mine_fixed_commTabLayout).a(1).getParent()).performClick());
        Drive.click(again, R.id.fab2);
        Drive.settle(again);
        Drive.until(() -> Sell.row(again.findViewById(R.id.menu_recyclerview), "山水") != null);
        Sell.text(Sell.listRow(again.findViewById(R.id.menu_recyclerview), "山水"), "山水").performClick();
        Drive.click(again, R.id.btnConfirm);
        GoodsFliterActivity chosen = Drive.next(again, GoodsFliterActivity.class);
        Drive.until(() -> Sell.row(chosen.getWindow().getDecorView(), "秋山图") != null);

        Drive.click(manage, R.id.llManageTypeRoot);
        ManageTypeActivity types = Drive.next(manage, ManageTypeActivity.class);
        Sell.click(Sell.listRow(types.findViewById(R.id.recyclerView), "山水"), R.id.ivDelete);
        Drive.sure();
        Drive.until(() -> store().categories.isEmpty());
        // Deleting the category sends its goods back to ucate 0.
        assertEquals(0, onSale.ucate);

        assertTrue(((View) tabs.a(1).getParent()).performClick());
        Drive.idle();
        // The off button on the sold row starts re-listing: the dialog takes the price 900, and
        // its benifitPriceTv button opens SetMoneyActivity for the commission 200.
        Sell.click(Sell.listRow(manage.getWindow().getDecorView(), "春江图"), R.id.tvOff);
        Sell.dialogType("900");
        Sell.click(Drive.dialog(), R.id.benifitPriceTv);
        SetMoneyActivity money = Drive.next(manage, SetMoneyActivity.class);
        Drive.type(money, R.id.etSetMoney, "200");
        Drive.click(money, R.id.toolbar_rightTitle);
        Sell.back(manage, money);
        Sell.click(Drive.dialog(), R.id.tv_sure);
        // Confirming puts the work back on the shelf, so the on-sale tab grows from 1 to 2.
        Drive.until(() -> sold.shelf == 1);
        assertEquals(900, sold.price, 0);
        assertEquals(200, sold.commission, 0);
        Drive.until(() -> "在售(2)".equals(tabs.a(0).getText().toString()));
    }
}

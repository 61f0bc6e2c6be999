/*
 * Exercises the market tab and the screens it leads to: categories, the time-limited sale, goods
 * detail and search. Goods and sale activities are added to the store before MainActivity starts.
 * Each test then polls with Drive.until until the expected text is laid out and clicks through
 * with Shop.click. The tab helper switches search tabs by clicking the parent view of a tab item.
 */
package com.quavimex.minejshop.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import backend.Store;

import com.flyco.tablayout.CommonTabLayout;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.TestApp;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.SearchActivity;
import com.quavimex.minejshop.activity.SingleGoodsClassificationActivity;
import com.quavimex.minejshop.activity.TimelimitActivitiesActivity;
import com.quavimex.minejshop.fragment.SearchGoodsFragment;
import com.quavimex.minejshop.social.Soc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A 3000dp-tall screen lets rows far down the market page exist as views without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class MarketTest {

    @Test
    public void marketShowsCategoriesSaleAndGoodsOfOtherSellersAndOpensOne() {
        Store s = Drive.store();
        Store.User seller = Shop.seller();
        Store.Goods g = s.addGoods(seller.id, "春江图", 880, 3);
        // The sale runs from a minute ago to an hour ahead at 399 for goods listed at 500, so the
        // market must show "￥399.0元".
        s.addTimeActivity(s.addGoods(seller.id, "秋山图", 500, 2).id, 399, Store.now() - 60, Store.now() + 3600);
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.until(() -> Drive.find(main, "春江图") != null);
        assertNotNull(Drive.find(main, "书法"));
        Drive.until(() -> Drive.find(main, "￥399.0元") != null);
        Shop.click(Shop.row(main, "春江图"));
        GoodsDetailActivity detail = Shop.page(main, "春江图");
        // The detail page must receive the goods id as GOODS_ID; the default 0 would mean the
        // extra is missing.
        assertEquals(g.id, detail.getIntent().getIntExtra("GOODS_ID", 0));
    }

    @Test
    public void categoryListShowsItsGoodsAndFiltersThemByPrice() {
        Store.User seller = Shop.seller();
        Store.Goods cheap = Shop.goods(seller, "兰亭序", 800, 1), dear = Shop.goods(seller, "快雪时晴", 6000, 1);
        // Both goods share category 3, the one the row clicked below opens; the third goods keeps
        // its default category and must stay out of the list.
        cheap.cateId = dear.cateId = 3;
        Shop.goods(seller, "春江图", 500, 1);
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.until(() -> Drive.find(main, "春江图") != null);
        Shop.click(Shop.row(main, "书法"));
        SingleGoodsClassificationActivity list = Drive.next(main, SingleGoodsClassificationActivity.class);
        Drive.until(() -> Drive.find(list, "快雪时晴") != null);
        assertNotNull(Drive.find(list, "兰亭序"));
        assertNull(Drive.find(list, "春江图"));
        Drive.click(list, R.id.llFliter);
        // Drive.settle runs on the list before the option inside the filter panel is clicked.
        Drive.settle(list);
        // Under this price option, the 800 goods stays and the 6000 one drops out.
        Shop.click(Drive.find(list, "1000以下"));
        Drive.click(list, R.id.btnConfirm);
        Drive.until(() -> Drive.find(list, "快雪时晴") == null);
        assertNotNull(Drive.find(list, "兰亭序"));
    }

    @Test
    public void timeLimitedSaleListsGoodsAtTheSalePriceAndTogglesTheirPraise() {
        Store s = Drive.store();
        Store.Goods g = Shop.goods(Shop.seller(), "秋山图", 500, 2);
        Store.Goods lost = s.addGoods(g.uid, "寒林图", 300, 1);
        lost.cover = TestApp.server().baseUrl() + "lost.png";
        s.addTimeActivity(lost.id, 299, Store.now() - 60, Store.now() + 3600);
        s.addTimeActivity(g.id, 399, Store.now() - 60, Store.now() + 3600);
        // Signed in as user 1, so praise is recorded under key 1.
        MainActivity main = Shop.signedIn();
        Drive.until(() -> Drive.find(main, "￥399.0元") != null);
        Drive.click(main, R.id.items_vertical_scroll_ivMore);
        TimelimitActivitiesActivity sale = Drive.next(main, TimelimitActivitiesActivity.class);
        Drive.until(() -> Drive.find(sale, "￥399.0元") != null);
        // A cover that can't be loaded leaves its goods in the list, without a picture.
        assertNotNull(Drive.find(sale, "寒林图"));
        // The first click adds user 1's praise and the count reads 1; the second removes it, and
        // the count reads 0 with the map empty.
        Drive.click(sale, R.id.ivWorksFablous);
        Drive.until(() -> "1".equals(Drive.text(sale, R.id.tvWorksFablousNumber)));
        assertTrue(g.praises.containsKey(1));
        Drive.click(sale, R.id.ivWorksFablous);
        Drive.until(() -> "0".equals(Drive.text(sale, R.id.tvWorksFablousNumber)));
        assertTrue(g.praises.isEmpty());
    }

    @Test
    public void searchShowsHotWordsFindsUsersToFollowNotesWorksAndDerivativesAndKeepsTheHistory() {
        Store.User seller = Shop.seller();
        // vase is the only goods with this category name and has one praise, so it alone shows in
        // tab 3 and its detail page reports one like.
        Store.Goods vase = Shop.goods(seller, "画廊青瓷瓶", 300, 1);
        vase.catName = "衍生品";
        vase.praises.put(seller.id, Store.now());
        Shop.goods(seller, "画廊山水图", 900, 1);
        Soc.note(seller.id, "画廊札记", null);
        // The appended comma leaves an empty last image entry, and the note must still be listed.
        Soc.note(seller.id, "画廊速写", null).images += ",";
        MainActivity main = Shop.signedIn();
        Drive.click(main, R.id.market_search);
        SearchActivity search = Drive.next(main, SearchActivity.class);
        assertNotNull(Drive.find(search, "木雕"));
        // Tab 1 is selected before searching, and the matching seller shows there with a follow
        // button.
        tab(search, 1);
        Drive.type(search, R.id.activity_search_etSearch, "画廊");
        Drive.click(search, R.id.search_btn);
        Drive.until(() -> Drive.find(search, "关注") != null);
        Shop.click(Drive.find(search, "关注"));
        Drive.until(() -> Drive.find(search, "已关注") != null);
        assertTrue(Drive.store().users.get(1).follows.contains(seller.id));
        tab(search, 0);
        Drive.until(() -> Drive.find(search, "画廊札记") != null);
        assertNotNull(Drive.find(search, "画廊速写"));
        tab(search, 2);
        Drive.until(() -> Drive.find(search, "画廊山水图") != null);
        // The goods fragment's type selector opens a popup; picking its bottom option must not
        // bring the vase into this tab.
        Shop.click(search.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SearchGoodsFragment)
                .findFirst().get().getView().findViewById(R.id.llType));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(types.isShowing());
        Shop.click(types.getContentView().findViewById(R.id.popwin_supplier_list_bottom));
        assertNull(Drive.find(search, "画廊青瓷瓶"));
        tab(search, 3);
        Drive.until(() -> Drive.find(search, "画廊青瓷瓶") != null);
        assertNull(Drive.find(search, "画廊山水图"));
        Shop.click(Shop.row(search, "画廊青瓷瓶"));
        GoodsDetailActivity detail = Shop.page(search, "画廊青瓷瓶");
        assertEquals("1人点过赞", Drive.text(detail, R.id.tvPraiseCount));
        // Clearing the search box shows the history, which must contain the word just searched.
        Drive.click(search, R.id.activity_search_ivSearchDelete);
        assertNotNull(Drive.find(search.findViewById(R.id.activity_search_tflHistory), "画廊"));
    }

    /**
     * Clicks the parent view of the item returned for index i.
     */
    private static void tab(SearchActivity search, int i) {
        CommonTabLayout tabs = search.findViewById(R.id.activity_search_commTabLayout);
        Shop.click((View) tabs.a(i).getParent());
    }
}

package com.quavimex.minejshop.social;

import static com.quavimex.minejshop.Drive.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.Store;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.ExhibitionDetailActivity;
import com.quavimex.minejshop.activity.ExhibitionManageActivity;
import com.quavimex.minejshop.activity.ReleaseExhabitionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C5: exhibitions from the note-mode FAB: the managed list, a detail, deleting; the publish form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    static MainActivity mine() {
        MainActivity main = Soc.verified();
        Drive.click(main, R.id.mine_layout);
        return main;
    }

    @Test
    public void anExhibitionOpensFromTheManagedListAndIsDeleted() {
        Store.Art art = new Store.Art();
        art.id = 700;
        art.uid = 1;
        art.title = "春季画展";
        art.address = "东城区美术馆";
        art.isFree = 1;
        store().arts.put(art.id, art);
        MainActivity main = mine();
        Drive.click(main, R.id.fab5);
        ExhibitionManageActivity manage = Soc.next(main, ExhibitionManageActivity.class);
        Soc.row(manage, "春季画展").performClick();
        ExhibitionDetailActivity detail = Soc.next(manage, ExhibitionDetailActivity.class);
        Drive.until(() -> "地点：东城区美术馆".equals(Drive.text(detail, R.id.tvAddress)));
        assertEquals("门票：免费", Drive.text(detail, R.id.tvTickets));

        Soc.row(manage, "春季画展").findViewById(R.id.tvDelete).performClick();
        Soc.sure();
        Drive.until(() -> !Soc.shows(Soc.root(manage), "春季画展"));
        assertTrue(store().arts.isEmpty());
    }

    @Test
    public void theFormStopsAtEachMissingField() throws Exception {
        MainActivity main = mine();
        Drive.click(main, R.id.fab3);
        ReleaseExhabitionActivity form = Soc.next(main, ReleaseExhabitionActivity.class);
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("请输入标题", Drive.toast());
        Drive.type(form, R.id.etTitle, "秋季画展");
        Drive.type(form, R.id.etContent, "油画联展");
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("请选择一张封面图片", Drive.toast());
        Drive.click(form, R.id.ivCover);
        Soc.choosePicture(form);
        Drive.click(form, R.id.llStartTimeRoot);
        Soc.pick(1);
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("结束时间需大于开始时间", Drive.toast());
        Drive.click(form, R.id.llEndTimeRoot);
        Soc.pick(0);
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("结束时间需大于开始时间", Drive.toast());
        Drive.click(form, R.id.llEndTimeRoot);
        Soc.pick(2);
        Drive.type(form, R.id.etPhone, "01088886666");
        Drive.click(form, R.id.llDetailAddressRoot);
        Soc.pick(0);
        Drive.type(form, R.id.etDetailAddress, "美术馆");
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("请输入门票价格", Drive.toast());
        assertTrue(store().arts.isEmpty());
    }
}

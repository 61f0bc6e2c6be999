/*
 * Covers publishing an exhibition from the Mine tab's FAB. One test fills the form, including a
 * cover, one more image, start and end times, the place and a ticket price. It then checks that
 * the images were uploaded, opens the detail from the managed list, and deletes the exhibition.
 * The other submits the form after each field and expects the toast for the first missing or wrong
 * one.
 */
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
import com.quavimex.minejshop.update.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C5: exhibitions from the note-mode FAB: publishing one from the form, the managed list, a detail, deleting; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitionTest {

    /** The publish form, opened from the note-mode FAB of the Mine tab. */
    static ReleaseExhabitionActivity form() {
        MainActivity main = Soc.verified();
        Drive.click(main, R.id.mine_layout);
        Drive.click(main, R.id.fab3);
        return Soc.next(main, ReleaseExhabitionActivity.class);
    }

    @Test
    public void anExhibitionPublishedFromTheFormIsManagedOpenedAndDeleted() throws Exception {
        ReleaseExhabitionActivity form = form();
        Drive.type(form, R.id.etTitle, "春季画展");
        Drive.type(form, R.id.etContent, "油画联展");
        Drive.click(form, R.id.ivCover);
        // The cover is chosen first, then one further image, so the stored images list has one
        // entry.
        Soc.choosePicture(form);
        Drive.click(form, R.id.ivExhibitionImageAdd);
        Soc.choosePicture(form);
        Drive.click(form, R.id.llStartTimeRoot);
        // Picker indices order the times: a start at 1 and an end at 2 pass, while an end at 0 or
        // no end fails.
        Drive.pick(1);
        Drive.click(form, R.id.llEndTimeRoot);
        Drive.pick(2);
        place(form);
        Drive.type(form, R.id.etPrice, "30");
        Drive.click(form, R.id.toolbar_rightTitle);
        ExhibitionManageActivity manage = Soc.next(form, ExhibitionManageActivity.class);
        Store.Art art = store().arts.values().iterator().next();
        // Each stored URL minus the base URL must be a key in the store's objects, which shows it
        // was uploaded.
        for (String url : (art.cover + "," + art.images).split(","))
            assertTrue(url, store().objects.containsKey(url.substring(UrlConfig.baseUrl.length())));
        assertEquals(1, art.images.split(",").length);
        Soc.row(manage, "春季画展").performClick();
        ExhibitionDetailActivity detail = Soc.next(manage, ExhibitionDetailActivity.class);
        // The address is composed from the picker's first city and district plus the street typed
        // in place.
        Drive.until(() -> ("地点：" + art.address).equals(Drive.text(detail, R.id.tvAddress)));
        assertTrue(art.address.endsWith("美术馆"));
        // The ticket price of 30 shows as ￥30.0.
        assertEquals("门票：￥30.0 会员免费", Drive.text(detail, R.id.tvTickets));

        Soc.row(manage, "春季画展").findViewById(R.id.tvDelete).performClick();
        // Deleting asks for confirmation first.
        Drive.sure();
        Drive.until(() -> !Drive.shows(Soc.root(manage), "春季画展"));
        assertTrue(store().arts.isEmpty());
    }

    /** The hotline, the first city and district of the picker, and the street. */
    static void place(ReleaseExhabitionActivity form) {
        Drive.type(form, R.id.etPhone, "01088886666");
        Drive.click(form, R.id.llDetailAddressRoot);
        Drive.pick(0);
        Drive.type(form, R.id.etDetailAddress, "美术馆");
    }

    @Test
    public void theFormStopsAtEachMissingField() throws Exception {
        ReleaseExhabitionActivity form = form();
        // An empty form stops at the title.
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("请输入标题", Drive.toast());
        Drive.type(form, R.id.etTitle, "秋季画展");
        Drive.type(form, R.id.etContent, "油画联展");
        Drive.click(form, R.id.toolbar_rightTitle);
        // With a title and content entered, the cover is missing next.
        assertEquals("请选择一张封面图片", Drive.toast());
        Drive.click(form, R.id.ivCover);
        Soc.choosePicture(form);
        Drive.click(form, R.id.llStartTimeRoot);
        Drive.pick(1);
        Drive.click(form, R.id.toolbar_rightTitle);
        // With only a start time chosen, the same message as an end before the start appears.
        assertEquals("结束时间需大于开始时间", Drive.toast());
        Drive.click(form, R.id.llEndTimeRoot);
        Drive.pick(0);
        Drive.click(form, R.id.toolbar_rightTitle);
        assertEquals("结束时间需大于开始时间", Drive.toast());
        Drive.click(form, R.id.llEndTimeRoot);
        Drive.pick(2);
        place(form);
        Drive.click(form, R.id.toolbar_rightTitle);
        // Every field but the ticket price is filled now, and nothing has been published.
        assertEquals("请输入门票价格", Drive.toast());
        assertTrue(store().arts.isEmpty());
    }
}

/*
 * Covers the scan screen, the NFC reader and linking a tag to one's goods. scanner() either starts
 * ScanCodeActivity from a given intent or reaches it through MainActivity's scan button, granting
 * permissions first. scan() hands a decoded QR result straight to handleDecode. opensGoods adds
 * goods carrying the tag uuid to the store after the scan or tag read has triggered the goods
 * page, then checks that page and posts a comment on it. The linking test registers this instance
 * on EventBus so onBind can capture the bind event in the bound field.
 */
package com.quavimex.minejshop.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.GoodsDetailActivity;
import com.quavimex.minejshop.activity.NFCReadActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.activity.RelationNFCStep01Activity;
import com.quavimex.minejshop.activity.RelationNFCStep02Activity;
import com.quavimex.minejshop.activity.ScanCodeActivity;
import com.quavimex.minejshop.entity.event.NFCBindEvent;
import com.quavimex.minejshop.profile.Mine;
import com.quavimex.minejshop.social.Soc;
import com.quavimex.minejshop.update.UrlConfig;
import com.vondear.rxtools.RxActivityTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import java.util.Map;

/** D1 scanning a code (a share link opens what it shares), D2 reading an NFC tag, D3 linking a tag to one's goods. */
@RunWith(RobolectricTestRunner.class)
public class CodesTest {
    /**
     * Set only by onBind while this instance is registered on the default EventBus; it stays null
     * otherwise.
     */
    private NFCBindEvent bound;

    @Subscribe
    public void onBind(NFCBindEvent e) {
        bound = e;
    }

    private static ScanCodeActivity scanner(Intent intent) {
        Drive.grantPermissions();
        // With an intent, the screen is started directly, without going through the main screen's
        // button.
        if (intent != null) return Drive.start(ScanCodeActivity.class, intent);
        MainActivity main = Drive.start(MainActivity.class, null);
        Drive.click(main, R.id.market_scan);
        ScanCodeActivity scan = Drive.next(main, ScanCodeActivity.class);
        while (shadowOf(scan).getNextStartedActivity() != null) ;
        return scan;
    }

    private static boolean scan(ScanCodeActivity scan, String text) {
        // The result carries only the text and the QR format. The boolean from handleDecode is
        // returned after Drive.idle has run pending work.
        boolean taken = scan.handleDecode(new Result(text, null, null, BarcodeFormat.QR_CODE));
        Drive.idle();
        return taken;
    }

    /** a opened the goods page of the tag uuid, which shows the goods the server links to it and takes a comment on them. */
    private static void opensGoods(Activity a, String uuid) {
        // The goods get the uuid only now, after the page was triggered, so the store answers the
        // detail request with them; a price of 300 must show as "￥300.0".
        Store.Goods g = Drive.store().addGoods(1, "芯片画" + uuid, 300, 1);
        g.nfcUuid = uuid;
        GoodsDetailActivity detail = Drive.next(a, GoodsDetailActivity.class);
        Drive.until(() -> g.name.equals(Drive.text(detail, R.id.tvGoodsName)));
        assertEquals("￥300.0", Drive.text(detail, R.id.tvPrice));
        RecyclerView list = detail.findViewById(R.id.activity_goods_detail_recyclerview);
        // Scrolls to the last item so the comment entry near the end of the list is laid out
        // before it is clicked.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Drive.idle();
        Drive.click(detail, R.id.tvGoodsComment);
        Drive.type(detail, R.id.etComment, "芯片上的这幅画很有意境");
        Drive.click(detail, R.id.tvSendComment);
        // Polling stops once a comment of kind 'g' targeting these goods is in the store.
        Drive.until(() -> Drive.store().comments.values().stream().anyMatch(c -> c.kind == 'g' && c.target == g.id));
    }

    /**
     * True when the current dialog holds a view with the given text.
     */
    private static boolean alerts(String text) {
        return Drive.find(Drive.dialog(), text) != null;
    }

    /**
     * Builds an NDEF-discovered intent holding a mock tag and a single English text record with
     * the given text.
     */
    private static Intent tag(String text) {
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ShadowNfcAdapter.createMockTag())
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{new NdefMessage(NdefRecord.createTextRecord("en", text))});
    }

    /**
     * Starts the scanner with FLAG 6002, the goods id, the name and an empty cover, the mode in
     * which a scanned tag code is linked to those goods.
     */
    private static ScanCodeActivity sellerScanner(Store.Goods g) {
        Mine.open();
        return scanner(new Intent(Drive.start(MainActivity.class, null), ScanCodeActivity.class).putExtra("FLAG", 6002)
                .putExtra("GOODS_ID", g.id).putExtra("GOODS_NAME", g.name).putExtra("GOODS_COVER", ""));
    }

    @Test
    public void aScannedTagCodeOpensItsGoodsOthersDoNot() {
        Mine.open();
        ScanCodeActivity scan = scanner(null);
        // An ordinary URL is taken (true) but only reported by a toast, and nothing is started.
        assertTrue(scan(scan, "https://www.example.com/x?id=3"));
        assertEquals("此二维码无法识别", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        // The tag code is refused straight after the previous scan and taken once Mine.later(1000)
        // has run.
        assertFalse(scan(scan, "vennart_nfc_u1"));
        Mine.later(1000);
        assertTrue(scan(scan, "vennart_nfc_u1"));
        opensGoods(scan, "u1");
        // Restarting the preview through the scanner's handler lets it decode again after opening
        // the goods page.
        scan.getHandler().sendEmptyMessage(R.id.restart_preview);
        Drive.idle();
        // No goods carry uuid u2, so this scan ends in the not-found alert and starts nothing.
        assertTrue(scan(scan, "shop_nfc_u2"));
        assertTrue(alerts("商品不存在"));
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void aScannedShareLinkOfANoteOpensTheNote() {
        Store.User author = Drive.store().addUser("13700000000", "画家乙");
        Store.Note note = Soc.note(author.id, "雪景", null);
        // The author asks the server for the note's share link, and the scanner reads its "link"
        // field.
        Map<?, ?> shared = (Map<?, ?>) Drive.post(author.token, "discover_joint_link", "id", note.id, "seetype", 1, "notetype", 0).get("data");
        ScanCodeActivity scan = scanner(null);
        scan(scan, (String) shared.get("link"));
        // The link first opens MainActivity, which then opens the note.
        NoteDetailActivity detail = Drive.next(Drive.next(scan, MainActivity.class), NoteDetailActivity.class);
        Drive.until(() -> Drive.shows(detail, note.content));
    }

    @Test
    public void aScannerAskedForTextReturnsIt() {
        // FLAG 6004 makes the scanner return the decoded text as its result instead of acting on
        // it.
        ScanCodeActivity scan = scanner(new Intent(Drive.start(MainActivity.class, null), ScanCodeActivity.class).putExtra("FLAG", 6004));
        scan(scan, "SF1234567890");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SF1234567890", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aReadTagOpensItsGoodsAnUnknownOneIsReported() {
        Mine.open();
        // Both the NFC hardware and the system feature are declared before the scanner starts, and
        // the adapter is enabled, so the NFC entry leads to the reader.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ScanCodeActivity scan = scanner(null);
        shadowOf(NfcAdapter.getDefaultAdapter(scan)).setEnabled(true);
        Drive.find(scan.getWindow().getDecorView(), "NFC").performClick();
        NFCReadActivity nfc = Drive.next(scan, NFCReadActivity.class);
        assertEquals("请将NFC标签或者贴纸靠近手机背面", Drive.text(nfc, R.id.tvMessage));
        // onNewIntent is called directly with the tag intent.
        nfc.onNewIntent(tag("vennart_nfc_u7"));
        opensGoods(nfc, "u7");
        // The same uuid under another prefix is not taken as a goods tag and gives the not-found
        // alert.
        nfc.onNewIntent(tag("other_nfc_u7"));
        assertTrue(alerts("没有找到当前NFC所关联的商品!"));
        // Closed, the reader leaves the app's list of open screens.
        NFCReadActivity closed = Robolectric.buildActivity(NFCReadActivity.class).setup().destroy().get();
        assertFalse(RxActivityTool.getActivityStack().contains(closed));
    }

    @Test
    public void aTagScannedForOwnGoodsIsLinkedWithTwoPhotos() {
        Store.Goods g = Drive.store().addGoods(1, "我的油画", 200, 1);
        ScanCodeActivity scan = sellerScanner(g);
        // In seller mode the scanned tag leads to the first linking step, which shows the goods
        // name passed in the intent.
        scan(scan, "vennart_nfc_u9");
        RelationNFCStep01Activity step1 = Drive.next(scan, RelationNFCStep01Activity.class);
        assertEquals("我的油画", Drive.text(step1, R.id.tv_goods_name));
        Drive.click(step1, R.id.btn_next);
        RelationNFCStep02Activity step2 = Drive.next(step1, RelationNFCStep02Activity.class);
        // Completing without photos gives the upload prompt.
        Drive.click(step2, R.id.btn_complete);
        assertEquals("请按照示例图上传图片", ShadowToast.getTextOfLatestToast());
        Drive.click(step2, R.id.iv_nfc_image01);
        Mine.pickPhoto(step2);
        Drive.click(step2, R.id.iv_nfc_image02);
        Mine.pickPhoto(step2);
        // Registered only around the final click, so bound holds this link's event alone.
        EventBus.getDefault().register(this);
        Drive.click(step2, R.id.btn_complete);
        Drive.until(step2::isFinishing);
        EventBus.getDefault().unregister(this);
        assertEquals(g.id, bound.getGoods_id());
        assertEquals("u9", g.nfcUuid);
        // nfcImg holds both uploaded image URLs separated by a comma; removing the base URL prefix
        // gives the key each upload is kept under in the store's objects.
        String[] imgs = g.nfcImg.split(",");
        assertEquals(2, imgs.length);
        for (String img : imgs) assertNotNull(Drive.store().objects.get(img.substring(UrlConfig.baseUrl.length())));
    }
}

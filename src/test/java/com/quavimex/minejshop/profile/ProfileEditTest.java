/*
 * Robolectric tests of profile editing. edit signs in, opens the user's bio from the avatar and
 * then the edit screen, and keeps the Mine tab in main for later checks. One test sets a new name,
 * picks a new avatar and saves, then checks the store's nickname, the uploaded object behind the
 * portrait URL and the tab's header. The other reads the poster's QR code and uploads a new
 * background.
 */
package com.quavimex.minejshop.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.MainActivity;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.PersonPosterActivity;
import com.quavimex.minejshop.activity.UserInfoActivity;
import com.quavimex.minejshop.activity.UserSynopsisActivity;
import com.quavimex.minejshop.update.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/** U3: editing one's profile (name, avatar) and the profile poster (QR code, background). */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    /**
     * Set by edit and read at the end of the first test for the header's name.
     */
    private MainActivity main;

    private UserInfoActivity edit() {
        main = Mine.open();
        Drive.click(main, R.id.ivHead);
        UserSynopsisActivity bio = Drive.next(main, UserSynopsisActivity.class);
        Drive.until(() -> bio.findViewById(R.id.btnUpdateInfo).isEnabled());
        Drive.click(bio, R.id.btnUpdateInfo);
        return Drive.next(bio, UserInfoActivity.class);
    }

    @Test
    public void newNameAndAvatarAreUploadedSavedAndShownOnTheMineTab() {
        UserInfoActivity edit = edit();
        Drive.click(edit, R.id.rlNameRoot);
        ((EditText) Drive.dialog().findViewById(R.id.editShortText)).setText("新名字");
        // The name dialog's sure button keeps the typed text for the save below.
        Mine.clickInDialog(R.id.tv_sure);
        Drive.click(edit, R.id.activity_userinfo_llHeadRoot);
        Mine.pickPhoto(edit);
        // Saving from the toolbar sends the new name and avatar and then closes the edit screen.
        Drive.click(edit, R.id.toolbar_rightTitle);
        Drive.until(edit::isFinishing);
        Store.User me = Drive.store().users.get(1);
        assertEquals("新名字", me.nickname);
        // The portrait URL lies under the server's base URL in a folder named by the account and
        // mine; the rest of the URL after the base is the store key of the uploaded picture.
        assertTrue(me.portrait.startsWith(UrlConfig.baseUrl + "18911111111/mine/"));
        assertTrue(Drive.store().objects.containsKey(me.portrait.substring(UrlConfig.baseUrl.length())));
        assertEquals("新名字", Drive.text(main, R.id.tvUserName));
    }

    @Test
    public void posterShowsTheShareUrlAsQrCodeAndUploadsANewBackground() throws Exception {
        UserInfoActivity edit = edit();
        Drive.click(edit, R.id.rlPostRoot);
        PersonPosterActivity poster = Drive.next(edit, PersonPosterActivity.class);
        // The QR code encodes the share link with seetype 3 and user 1's id.
        assertEquals(UrlConfig.baseUrl + "share?seetype=3&id=1", Mine.qrText(poster.findViewById(R.id.qr_code_iv)));

        Drive.click(poster, R.id.tv_change_bg_btn);
        Mine.pickPhoto(poster);
        Store.User me = Drive.store().users.get(1);
        // The poster field becomes non-empty once the new background is uploaded, and its key
        // after the base URL must be in the store.
        Drive.until(() -> !me.poster.isEmpty());
        assertTrue(Drive.store().objects.containsKey(me.poster.substring(UrlConfig.baseUrl.length())));
    }
}

/*
 * Opens the NFC step screen with its extras and finds the banner's pager. The test then advances
 * virtual time by 3 s five times, recording the real item after each step. Last it pauses and
 * stops the screen, and checks that turning has ended and the pager stays put.
 */
package com.bigkoo.convenientbanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.RelationNFCStep01Activity;
import com.quavimex.minejshop.profile.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The banner as the NFC linking screen uses it: five step pictures turned every 3 s, in a loop. */
@RunWith(RobolectricTestRunner.class)
public class ConvenientBannerTest {

    @Test
    public void theStepPicturesTurnEvery3sRoundAndStopWithTheScreen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RelationNFCStep01Activity.class)
                .putExtra("UUID", "u1").putExtra("GOODS_ID", 3).putExtra("GOODS_NAME", "油画");
        ActivityController<RelationNFCStep01Activity> c = Robolectric.buildActivity(RelationNFCStep01Activity.class, i).setup();
        ConvenientBanner banner = c.get().findViewById(R.id.convenientBanner);
        // The banner adds its pager first, so child 0 is the pager.
        CBLoopViewPager pager = (CBLoopViewPager) banner.getChildAt(0);
        // The looping adapter's count divided by 300 gives the five real pictures.
        assertEquals(5, pager.getAdapter().getCount() / 300);
        assertEquals(0, pager.getRealItem());
        // seen[0] stays 0, which is the starting item checked just above.
        int[] seen = new int[6];
        for (int k = 1; k <= 5; k++) {
            Mine.later(3000);
            seen[k] = pager.getRealItem();
        }
        // Five turns pass through every picture and wrap back to the first.
        assertEquals("[0, 1, 2, 3, 4, 0]", java.util.Arrays.toString(seen));
        assertTrue(banner.isTurning());
        c.pause().stop();
        assertFalse(banner.isTurning());
        int at = pager.getCurrentItem();
        // Two more intervals pass with no change once the screen has stopped.
        Mine.later(6000);
        assertEquals(at, pager.getCurrentItem());
    }
}

/*
 * Opens the framed-artwork scenes with a served cover picture, under native graphics so the
 * picture decodes. The open helper passes GOODS_COVER and waits until border_image turns visible
 * before handing back the activity. The custom-scene test picks a background colour and saves,
 * which must insert into the external images MediaStore. The camera test checks that the shutter
 * neither finishes the screen nor inserts anything, and that exit cancels.
 */
package com.quavimex.minejshop.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quavimex.minejshop.Drive;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.CustomSceneActivity;
import com.quavimex.minejshop.activity.MineCameraActivity;
import com.quavimex.minejshop.profile.Mine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** B6: an artwork's cover placed in a frame, in a custom scene or over the camera (none here). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {

    /**
     * Both scene activities read the same extra and show border_image, so one generic helper
     * starts either.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("GOODS_COVER", Mine.servedPicture("g/cover.png"));
        T a = Drive.start(screen, i);
        // Returns only once the framed cover is visible, which both tests rely on before tapping.
        Drive.until(() -> a.findViewById(R.id.border_image).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void theFramedArtworkGetsABackgroundColourAndIsSavedToTheGallery() {
        CustomSceneActivity scene = open(CustomSceneActivity.class);
        Drive.click(scene, R.id.change_color);
        RecyclerView colors = scene.findViewById(R.id.change_color_recycler_view);
        // The colour list has no children until it is shown and laid out, hence the wait.
        Drive.until(() -> colors.getChildCount() > 0);
        // Index 1 picks the second colour swatch.
        colors.getChildAt(1).performClick();
        assertTrue(((ImageView) scene.findViewById(R.id.bg_color_view)).getDrawable() instanceof ColorDrawable);
        Drive.click(scene, R.id.save_tv);
        assertEquals("已保存至相册", ShadowToast.getTextOfLatestToast());
        // The first recorded insert must target the external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(scene.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void withoutACameraTheShutterDoesNothingAndExitCancels() {
        MineCameraActivity camera = open(MineCameraActivity.class);
        Drive.click(camera, R.id.img_take_picture);
        assertFalse(camera.isFinishing());
        // No insert was recorded, so nothing reached the gallery.
        assertTrue(shadowOf(camera.getContentResolver()).getInsertStatements().isEmpty());
        Drive.click(camera, R.id.img_exit);
        assertTrue(camera.isFinishing());
        // Exit finishes with RESULT_CANCELED rather than handing back a picture.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }
}

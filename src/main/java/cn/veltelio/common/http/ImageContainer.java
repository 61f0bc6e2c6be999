/*
 * Holder that passes a loaded Bitmap to ImageListener callbacks; the reference is kept as given.
 */
package cn.veltelio.common.http;

import android.graphics.Bitmap;

/** A loaded image. */
public class ImageContainer {

    private final Bitmap bitmap;

    public ImageContainer(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

package cn.droidlover.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

/**
 * Stand-in for XRichText's ImageLoader, under the name its caller uses: fetches one image of the
 * rich text. XRichText calls it off the main thread.
 */
public interface b_2 {
    Bitmap a(String url) throws IOException;
}

/*
 * Binds a window key to this view: it applies the key's stored background style, then asks
 * AdManager to render and hands the result to a render listener. imageRequest fetches a URL as a
 * bitmap with Glide and passes success or failure to an image load listener.
 */
package cn.veltelio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.veltelio.common.http.ImageContainer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.IOException;

/** Image view that shows the marketing content of a window key. */
public class MWImageView extends ImageView {

    public MWImageView(Context context) {
        super(context);
    }

    public MWImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the window's content: its style as background, its image, with impression and click tracking. */
    public void bindEvent(String windowKey) {
        String style = CustomStyle.getStyle(windowKey);
        if (style != null) {
            // A fallback of 0 is fully transparent, so an unparsable style clears the background.
            setBackgroundColor(CustomStyle.parse(style, 0));
        }
        AdManager.render(windowKey, new AdImageRenderListener(this, windowKey));
    }

    void imageRequest(String key, final String url) {
        final ImageLoadListener listener = new ImageLoadListener(this, key);
        // Glide ties the request to the context's lifecycle, and the no-argument CustomTarget
        // loads the image at its original size.
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The bitmap arrives asynchronously here, so isImmediate is passed as false.
                listener.onResponse(new ImageContainer(resource), false);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onErrorResponse(new IOException("image load failed: " + url));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}

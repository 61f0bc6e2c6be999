/*
 * Wraps Glide for the app's image loads. Each method builds RequestOptions with its own
 * placeholder, crop or size and loads a URL into an ImageView, a custom target, or, in loadBitmap,
 * a blocking return value. Every method but loadHead loads through the application context, so
 * those loads aren't bound to an activity's lifecycle. captureScrollView instead renders a
 * ScrollView's full content into a new bitmap.
 */
package com.quavimex.minejshop.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavimex.minejshop.R;

public class ImageLoader {

    /**
     * Blocks the calling thread until Glide finishes. Integer.MIN_VALUE for both sides is Glide's
     * Target.SIZE_ORIGINAL, so the image comes at full size. Any failure, including interruption,
     * is printed and null is returned, so callers must check for null.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Sums the children's heights so the bitmap covers the whole scrolled content, not just the
     * visible window. Call it after layout, because a zero width or zero total height makes
     * Bitmap.createBitmap throw.
     */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        int totalHeight = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            totalHeight += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * centerCrop fills the view and cuts off the overflow, and the gray fill shows while the image
     * loads.
     */
    public static void loadImage(Context context, String url, ImageView into) {
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.placeholder(R.drawable.bg_gray_fill);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .into(into);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView into, int res) {
        RequestOptions options = new RequestOptions();
        options.placeholder(res);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .into(into);
    }

    /**
     * The bitmap is set straight onto target after its layout width becomes outerWidth and its
     * height is scaled to match. The transition argument is ignored.
     */
    public static void loadImageFitWidth(Context context, String url, final ImageView target, final View root, final int outerWidth) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_gray_fill);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();
                        ViewGroup.LayoutParams photoParams = target.getLayoutParams();
                        photoParams.width = outerWidth;
                        // Keep the bitmap's aspect ratio at the given width.
                        photoParams.height = (int) ((double) bitmapHeight * 1.0 / bitmapWidth * outerWidth);
                        target.setImageBitmap(bitmap);
                    }
                });
    }

    public static void loadImageOptional(Context context, String url, ImageView into, boolean usePlaceHolder) {
        RequestOptions options = new RequestOptions();
        if (usePlaceHolder) options.placeholder(R.drawable.bg_gray_fill);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .into(into);
    }

    /**
     * fitCenter scales the image to fit within the view. w and h override the decoded size only
     * when both are positive; otherwise Glide sizes the image to the view.
     */
    public static void loadImageSized(Context context, String url, ImageView into, boolean usePlaceHolder, int w, int h) {
        RequestOptions options = new RequestOptions();
        options.fitCenter();
        if (usePlaceHolder) options.placeholder(R.drawable.bg_gray_fill);
        if (w > 0 && h > 0) options.override(w, h);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .into(into);
    }

    /**
     * Hands the decoded bitmap to the caller's target, which decides where it goes.
     */
    public static void loadBitmapInto(Context context, String url, SimpleTarget<Bitmap> into) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_gray_fill);
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .apply(options)
                .into(into);
    }

    /**
     * Uses the passed context rather than the application context, so Glide ties this load to that
     * context's lifecycle. The default head image shows until the load finishes.
     */
    public static void loadHead(Context context, String url, ImageView into) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_default_head);
        Glide.with(context)
                .load(url)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new e.a.a.a.b_2()))
                .into(into);
    }

    /**
     * Cross-fades from the gray placeholder to the image over 500 ms.
     */
    public static void loadImageWithFade(Context context, String url, ImageView into) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.bg_gray_fill);
        Glide.with(context.getApplicationContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(500))
                .apply(options)
                .into(into);
    }

    public static void loadMineBackground(Context context, String url, ImageView into) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.mine_bg);
        Glide.with(context.getApplicationContext())
                .load(url)
                .apply(options)
                .into(into);
    }


}

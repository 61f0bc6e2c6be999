package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for limedroid's XRichText, under the names its caller uses: a TextView that renders
 * HTML-like text (a(String)) with its &lt;img&gt; images. The images are fetched off the main
 * thread by the given loader (a(b_2)), or by Glide when none is given, and the text is rendered
 * again as each arrives. The callback (a(c_2)) sizes and aligns each image (a(f_2)), hears image
 * taps (a(List, int)) and may take link taps (onLinkClick).
 */
public class XRichText extends TextView {
    private c_2 callback = new c_2();
    private b_2 loader;
    private String html = "";
    private final Map<String, Bitmap> bitmaps = new HashMap<>();

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public XRichText a(c_2 callback) {
        this.callback = callback;
        return this;
    }

    public XRichText a(b_2 loader) {
        this.loader = loader;
        return this;
    }

    /** Shows the text, then fetches its images. */
    public void a(String text) {
        html = text == null ? "" : text;
        final List<String> urls = render();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final String url : urls) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = loader != null ? loader.a(url)
                                : Glide.with(getContext()).asBitmap().load(url).submit().get();
                    } catch (Exception e) {
                        // the image keeps its empty place
                    }
                    if (bitmap == null) continue;
                    final Bitmap loaded = bitmap;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            bitmaps.put(url, loaded);
                            render();
                        }
                    });
                }
            }
        }).start();
    }

    /** Sets the text with the images fetched so far; returns the image urls in order. */
    private List<String> render() {
        final List<String> urls = new ArrayList<>();
        final List<f_2> holders = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                f_2 holder = new f_2();
                urls.add(source);
                holders.add(holder);
                callback.a(holder);
                Bitmap bitmap = bitmaps.get(source);
                Drawable drawable = bitmap != null ? new BitmapDrawable(getResources(), bitmap)
                        : new ColorDrawable(Color.TRANSPARENT);
                int available = getWidth() > 0 ? getWidth() - getPaddingLeft() - getPaddingRight()
                        : getResources().getDisplayMetrics().widthPixels;
                int w = holder.width == -1 ? available : holder.width > 0 ? holder.width
                        : bitmap != null ? bitmap.getWidth() : 0;
                int h = holder.height > 0 ? holder.height
                        : bitmap != null ? bitmap.getHeight() * w / Math.max(bitmap.getWidth(), 1) : 0;
                drawable.setBounds(0, 0, w, h);
                return drawable;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length && i < holders.size(); i++) {
            final int position = i;
            int start = text.getSpanStart(images[i]);
            int end = text.getSpanEnd(images[i]);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.a(urls, position);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (holders.get(i).style == j_2.CENTER) {
                text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link);
            int end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (!callback.onLinkClick(link.getURL())) link.onClick(widget);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        return urls;
    }

    /** The callback, with nothing to do by default (the real BaseClickCallback). */
    public static class c_2 {
        /** Lets the image be sized and aligned before it is shown. */
        public void a(f_2 holder) {
        }

        /** An image was tapped: all image urls of the text and the tapped one's index. */
        public void a(List<String> urls, int position) {
        }

        /** A link was tapped; true when handled here, else the link is opened. */
        public boolean onLinkClick(String url) {
            return false;
        }
    }

    /** One image of the text: its size (px, -1 the view's width, -2 kept in proportion) and alignment. */
    public static class f_2 {
        private int width = -2;
        private int height = -2;
        private j_2 style;

        public void a(j_2 style) {
            this.style = style;
        }

        /** The width. */
        public void b(int width) {
            this.width = width;
        }

        /** The height. */
        public void a(int height) {
            this.height = height;
        }
    }

    /** How an image is aligned. */
    public enum j_2 {
        CENTER
    }
}

/*
 * Shows either a list of images or a single rich-text HTML item, depending on richMode. In image
 * mode each row loads one URL and opens the big-picture viewer at its index. In rich mode the
 * single row hides its image and passes richHtml to the XRichText view, whose image callback
 * fetches bitmaps through loadBitmap. The setters do not notify the adapter, so callers refresh it
 * after changing the mode or the content.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xrichtext.XRichText;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 短文详情的图片列表，或单条富文本
 */
public class ShortNoteImageAdapter extends VLayoutBaseAdapter {

    /**
     * Image URLs used in image mode; null gives zero rows.
     */
    private String[] images;
    private boolean richMode = false;
    private String richHtml = "";
    /**
     * Set once the HTML has been handed to a view. New HTML or a newly created holder clears it,
     * so the next rich bind renders again.
     */
    private boolean richRendered = false;

    public ShortNoteImageAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
        super(context, layoutHelper);
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    /**
     * Blocks the calling thread until Glide has decoded the URL into a bitmap; any exception,
     * including a failed load, returns null.
     */
    public Bitmap loadBitmap(final String url) {

        try {
            com.bumptech.glide.RequestBuilder<Bitmap> futureTarget = com.bumptech.glide.Glide
                    .with(context)
                    .asBitmap();
            futureTarget.load(url);
            return futureTarget.submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            return null;
        }

    }

    public void setRichMode(boolean richMode) {
        this.richMode = richMode;
    }

    public void setRichHtml(String richHtml) {
        this.richHtml = richHtml;
        this.richRendered = false;
    }

    @Override
    public int getItemCount() {
        // In rich mode there is one row when richHtml has text and none otherwise; in image mode
        // there is one row per URL.
        if (richMode) {
            return TextUtils.isEmpty(richHtml) ? 0 : 1;
        }
        return images == null ? 0 : images.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        NoteImageViewHolder holderFinal = (NoteImageViewHolder) holder;

        if (!richMode) {

            holderFinal.richTextView.setVisibility(View.GONE);

            // Hides the rich text view and loads the URL at position; tapping the image opens the
            // viewer on the whole list, starting at that index.
            ImageLoader.loadImageWithFade(context, images[position], holderFinal.image);
            holderFinal.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> urls = new ArrayList<>(Arrays.asList(images));
                    IntentUtils.showBigPictures(context, urls, position);
                }
            });
        } else {
            // The rich text is rendered once per new holder or new HTML; later binds, including
            // binds of a recycled holder, leave it untouched.
            if (richRendered) return;

            holderFinal.image.setVisibility(View.GONE);

            // Hides the image and renders richHtml into this holder's rich text view.
            bindRichText(holderFinal);
        }
    }

    private void bindRichText(NoteImageViewHolder holder) {

        // Set before rendering, so any later rich bind returns early until the flag is cleared.
        richRendered = true;

        holder.richTextView.a(new XRichText.c_2() {
            @Override
            public void a(XRichText.f_2 imageHolder) {
                super.a(imageHolder);
                imageHolder.a(XRichText.j_2.CENTER);
                imageHolder.b(-1);
                imageHolder.a(-2);
            }

            @Override
            public void a(List<String> paths, int position) {
                super.a(paths, position);
                // Image taps inside the rich text open the big-picture viewer on the given paths,
                // starting at the tapped position.
                IntentUtils.showBigPictures(context, (ArrayList<String>) paths, position);
            }


            @Override
            public boolean onLinkClick(String url) {
                // Link clicks return true and open nothing here.
                return true;
            }

        }).a(new cn.droidlover.xrichtext.b_2() {
            @Override
            public Bitmap a(String s) throws IOException {
                // Images in the HTML are fetched through loadBitmap, so each one blocks until it
                // loads, or comes back null on failure.
                return loadBitmap(s);
            }
        }).a(richHtml);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Clearing the flag here lets a newly inflated holder render the rich text on its first
        // bind.
        richRendered = false;
        return new NoteImageViewHolder(inflater.inflate(R.layout.items_short_note_detail_image, viewGroup, false));
    }


    class NoteImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        XRichText richTextView;

        public NoteImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.ivImage);
            richTextView = (XRichText) itemView.findViewById(R.id.htmlTextView);
        }
    }
}

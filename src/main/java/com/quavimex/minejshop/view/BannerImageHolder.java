/*
 * Supplies one carousel page view per holder. createView builds a single center-cropped ImageView,
 * and updateView fills that same view from whatever kind of page data arrives. createView must run
 * before updateView, because updateView writes into the field that createView sets.
 */
package com.quavimex.minejshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.entity.request.BannerEntity;

/**
 * Banner page holder. Only one ImageView is created per holder, and it is reused by updateView.
 */
public class BannerImageHolder implements Holder {

    /**
     * Set only by createView and reused for every later updateView call on this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void updateView(final Context context, int position, Object data) {
        if (data instanceof BannerEntity.DataBean) {
            ImageLoader.loadImageWithFade(context, ((BannerEntity.DataBean) data).getCover(), imageView);
        } else if (data instanceof String) {
            ImageLoader.loadBitmapInto(context, (String) data, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    //完美适配 Banner 页面
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // A 1000x1600 bitmap gives 1600/1000 = 1.6 > 1.5, so the whole tall image is
                    // shown instead of cropped. Nothing in updateView switches the scale type back
                    // for later pages.
                    if ((float) h / w > 1.5) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    imageView.setImageBitmap(resource);
                }
            });
        } else if (data instanceof Integer) {
            // An Integer is set directly as a drawable resource, without the image loader.
            imageView.setImageResource((Integer) data);
        }
    }
}

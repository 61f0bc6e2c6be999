/*
 * Binds the poster activity's views and clicks: the constructor looks up each required view by id
 * in source, casts it into the activity's field, and routes the five clickable views through a
 * DebouncingOnClickListener to onViewClicked. unbind clears those fields and listeners, and may
 * run only once per binding.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.widget.PlumbTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonPosterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private PersonPosterActivity target;
    /**
     * The five clickable views are kept so unbind can remove their listeners.
     */
    private View viewToolbarIvBack;
    private View viewToolbarRightTitle;
    private View viewCutLayout;
    private View viewTvSaveToGalleryBtn;
    private View viewTvChangeBgBtn;

    /**
     * Each required lookup throws, naming the field, when the layout lacks that id, so removing
     * one of these views from the layout makes binding fail at once.
     */
    public PersonPosterActivity_ViewBinding(PersonPosterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "field 'toolbarIvBack' and method 'onViewClicked'");
        target.toolbarIvBack = Utils.castView(view, R.id.toolbar_ivBack, "field 'toolbarIvBack'", LinearLayout.class);
        viewToolbarIvBack = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, then forwards the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'toolbarTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'toolbarRightTitle' and method 'onViewClicked'");
        target.toolbarRightTitle = Utils.castView(view, R.id.toolbar_rightTitle, "field 'toolbarRightTitle'", TextView.class);
        viewToolbarRightTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // titlebarLayout and bottomLayout are plain View fields, so no cast is needed.
        target.titlebarLayout = Utils.findRequiredView(source, R.id.titlebar_layout, "field 'titlebarLayout'");
        target.headCircleImage = Utils.findRequiredViewAsType(source, R.id.head_circle_image, "field 'headCircleImage'", CircleImageView.class);
        target.qrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'qrCodeIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", PlumbTextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", PlumbTextView.class);
        view = Utils.findRequiredView(source, R.id.cut_layout, "field 'cutLayout' and method 'onViewClicked'");
        target.cutLayout = Utils.castView(view, R.id.cut_layout, "field 'cutLayout'", RelativeLayout.class);
        viewCutLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_to_gallery_btn, "field 'tvSaveToGalleryBtn' and method 'onViewClicked'");
        target.tvSaveToGalleryBtn = Utils.castView(view, R.id.tv_save_to_gallery_btn, "field 'tvSaveToGalleryBtn'", TextView.class);
        viewTvSaveToGalleryBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_bg_btn, "field 'tvChangeBgBtn' and method 'onViewClicked'");
        target.tvChangeBgBtn = Utils.castView(view, R.id.tv_change_bg_btn, "field 'tvChangeBgBtn'", TextView.class);
        viewTvChangeBgBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
        target.bgImage = Utils.findRequiredViewAsType(source, R.id.backgroud_image, "field 'bgImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PersonPosterActivity target = this.target;
        // A second call throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarIvBack = null;
        target.toolbarTvTitle = null;
        target.toolbarRightTitle = null;
        target.titlebarLayout = null;
        target.headCircleImage = null;
        target.qrCodeIv = null;
        target.nameTv = null;
        target.contentTv = null;
        target.cutLayout = null;
        target.tvSaveToGalleryBtn = null;
        target.tvChangeBgBtn = null;
        target.bottomLayout = null;
        target.bgImage = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        viewToolbarIvBack.setOnClickListener(null);
        viewToolbarIvBack = null;
        viewToolbarRightTitle.setOnClickListener(null);
        viewToolbarRightTitle = null;
        viewCutLayout.setOnClickListener(null);
        viewCutLayout = null;
        viewTvSaveToGalleryBtn.setOnClickListener(null);
        viewTvSaveToGalleryBtn = null;
        viewTvChangeBgBtn.setOnClickListener(null);
        viewTvChangeBgBtn = null;
    }
}

/*
 * Binds WebActivity2's title text, progress bar and WebView by id, and routes debounced
 * back-button clicks to its onViewClicked. The back view has no field on the activity, so it is
 * held here so that unbind can detach its listener.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;

public class WebActivity2_ViewBinding implements Unbinder {

    private WebActivity2 target;

    private View toolbarIvBackView;

    public WebActivity2_ViewBinding(final WebActivity2 target, View source) {
        this.target = target;

        View view;
        // Each lookup is required; a missing id or a wrong widget class throws during binding.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
        target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
        // The back button is bound only for its click, which is why the reference is kept locally
        // rather than on the activity.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        toolbarIvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        WebActivity2 target = this.target;
        // A repeated unbind throws here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.pbWebBase = null;
        target.webBase = null;

        // Detaching the listener drops the anonymous listener, which captures the activity.
        toolbarIvBackView.setOnClickListener(null);
        toolbarIvBackView = null;
    }
}

/*
 * Connects GoodsCommentMoreActivity's annotated fields and its click handler to views found in the
 * given source view, and removes these links in unbind. Each lookup is a required find that names
 * its field or method. The back and send buttons both go through debouncing listeners to
 * onViewClicked. unbind can run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsCommentMoreActivity_ViewBinding implements Unbinder {
    private GoodsCommentMoreActivity target;

    /**
     * Kept so that unbind can remove the click listeners set here.
     */
    private View viewToolbarBack;
    private View viewSendComment;

    public GoodsCommentMoreActivity_ViewBinding(final GoodsCommentMoreActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, naming the quoted field or method, if the view is missing or
        // has the wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mEtComment'", EditText.class);
        target.bottomLayout = Utils.findRequiredView(source, R.id.llBottom, "field 'bottomLayout'");
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewToolbarBack = view;
        // The debouncing listener drops repeat clicks that arrive together and passes the view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSendComment, "method 'onViewClicked'");
        viewSendComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsCommentMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtComment = null;
        target.bottomLayout = null;

        // Listeners are removed so the buttons stop calling into the activity after unbind.
        viewToolbarBack.setOnClickListener(null);
        viewToolbarBack = null;
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
    }
}

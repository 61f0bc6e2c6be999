/*
 * Binds NoteDetailActivity's views and its three button clicks, and undoes them on unbind. The
 * constructor fills the activity's five view fields, and each findRequired lookup fails if its id
 * is missing from the layout. Back, Share and Send all go to the one onViewClicked handler,
 * through debouncing listeners that ignore rapid repeat taps. The three button views are kept so
 * that unbind can remove their listeners.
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

public class NoteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; that null marks the bindings as already cleared.
     */
    private NoteDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener.
     */
    private View viewBack;
    private View viewShare;
    private View viewSendComment;

    public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mEtComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'mEtComment'", EditText.class);
        target.shopcarView = Utils.findRequiredView(source, R.id.ivShopCar, "field 'shopcarView'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'tvTitle'", TextView.class);
        // The description string names the method the lookup serves and is used in the error if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_ivShare, "method 'onViewClicked'");
        viewShare = view;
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
        NoteDetailActivity target = this.target;
        // A second unbind fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so that later use after unbind shows up as a null
        // reference.
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEtComment = null;
        target.shopcarView = null;
        target.tvTitle = null;

        // Each listener is removed before its reference is dropped, so the buttons stop calling
        // into the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
        viewSendComment.setOnClickListener(null);
        viewSendComment = null;
    }
}

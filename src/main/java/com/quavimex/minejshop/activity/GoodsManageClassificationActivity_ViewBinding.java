/*
 * Connects the activity's annotated fields and click handler to the views of a given root view.
 * The constructor finds each required view, fills the target's fields, and routes clicks from the
 * back, batch, select-all, off-shelf and move views to onViewClicked through debouncing listeners.
 * unbind reverses this: it clears the fields and detaches the listeners, and may be called only
 * once.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class GoodsManageClassificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private GoodsManageClassificationActivity mTarget;

    /**
     * Keeps each clickable view so that unbind can remove its listener.
     */
    private View mBatchView;
    private View mBackView;
    private View mAllCheckView;
    private View mOffView;
    private View mTypeToView;

    public GoodsManageClassificationActivity_ViewBinding(GoodsManageClassificationActivity target, View source) {
        this.mTarget = target;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", RelativeLayout.class);
        // This view is both the mTvBatch field and a click source, so it is found once and then
        // cast to TextView.
        View view = Utils.findRequiredView(source, R.id.toolbar_rightTitle, "field 'mTvBatch' and method 'onViewClicked'");
        target.mTvBatch = Utils.castView(view, R.id.toolbar_rightTitle, "field 'mTvBatch'", TextView.class);
        mBatchView = view;
        // DebouncingOnClickListener comes from ButterKnife and drops further clicks that arrive
        // before the current one has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        mBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAllCheck, "method 'onViewClicked'");
        mAllCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOff, "method 'onViewClicked'");
        mOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTypeTo, "method 'onViewClicked'");
        mTypeToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsManageClassificationActivity target = this.mTarget;
        if (null == target) {
            // A second unbind fails here instead of silently dereferencing cleared views.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;
        target.mTvTitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRlBottom = null;
        target.mTvBatch = null;
        // Removes the listeners so the views stop pointing back to the activity after the bindings
        // are cleared.
        this.mBatchView.setOnClickListener(null);
        this.mBatchView = null;
        this.mBackView.setOnClickListener(null);
        this.mBackView = null;
        this.mAllCheckView.setOnClickListener(null);
        this.mAllCheckView = null;
        this.mOffView.setOnClickListener(null);
        this.mOffView = null;
        this.mTypeToView.setOnClickListener(null);
        this.mTypeToView = null;
    }
}

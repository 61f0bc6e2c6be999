/*
 * Connects UserSynopsisActivity's annotated fields to views found in source. It routes clicks on
 * the portrait, the update button and the toolbar back button to the activity's onViewClicked. The
 * constructor must run after the layout is inflated, because every lookup is required and throws
 * when an id is absent or has another type. unbind reverses the binding once, nulling the fields
 * and detaching the three listeners.
 */
package com.quavimex.minejshop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class UserSynopsisActivity_ViewBinding implements Unbinder {
    private UserSynopsisActivity target;

    /**
     * Kept only so that unbind can detach the listeners. Other views are reached through the
     * target's fields.
     */
    private View viewIvHead;
    private View viewUpdateInfo;
    private View viewBack;

    public UserSynopsisActivity_ViewBinding(final UserSynopsisActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'tvTitle'", TextView.class);
        // The portrait is found once as a View, then cast for the field, and the same reference
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.ivUserPortrait, "field 'mIvHead' and method 'onViewClicked'");
        target.mIvHead = Utils.castView(view, R.id.ivUserPortrait, "field 'mIvHead'", ImageView.class);
        viewIvHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvName'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvUserCity, "field 'tvCity'", TextView.class);
        target.mTvIndroduce = Utils.findRequiredViewAsType(source, R.id.tvUserSynopsis, "field 'mTvIndroduce'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnUpdateInfo, "field 'btnUpdateInfo' and method 'onViewClicked'");
        target.btnUpdateInfo = Utils.castView(view, R.id.btnUpdateInfo, "field 'btnUpdateInfo'", Button.class);
        viewUpdateInfo = view;
        // The update button goes through the debounced listener, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvQiyeName = Utils.findRequiredViewAsType(source, R.id.tvQiyeName, "field 'tvQiyeName'", TextView.class);
        // Back has no field in the activity, only a click binding, so viewBack is its only
        // reference.
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserSynopsisActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.tvTitle = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.tvCity = null;
        target.mTvIndroduce = null;
        target.btnUpdateInfo = null;
        target.tvQiyeName = null;
        // Removing the listeners drops the reference each one holds to the activity through the
        // captured target.
        viewIvHead.setOnClickListener(null);
        viewIvHead = null;
        viewUpdateInfo.setOnClickListener(null);
        viewUpdateInfo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

/*
 * Connects MineSoldActivity's title, tab layout and pager fields to their views, and routes
 * back-button clicks to onViewClicked. The constructor assigns each required view into the
 * activity's package-visible field. unbind clears those fields and the click listener, and throws
 * if it is called a second time.
 */
package com.quavimex.minejshop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.flyco.tablayout.CommonTabLayout;

public class MineSoldActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private MineSoldActivity target;

    /**
     * Kept only so unbind can detach its click listener.
     */
    private View backView;

    public MineSoldActivity_ViewBinding(final MineSoldActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTitle'", TextView.class);
        // Looks up the commTabLayout id, matching the @BindView on mTabLayout; a missing or
        // wrongly typed view makes this lookup fail.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.commTabLayout, "field 'mTabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineSoldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTabLayout = null;
        target.viewPager = null;

        // Detaching the listener stops later clicks from reaching the activity after unbind.
        backView.setOnClickListener(null);
        backView = null;
    }
}

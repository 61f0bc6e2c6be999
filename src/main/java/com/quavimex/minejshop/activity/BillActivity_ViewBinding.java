/*
 * Connects BillActivity's title, refresh layout and recycler view from source to its fields, and
 * sends debounced back-button clicks to onViewClicked. The back view is kept so that unbind can
 * remove its listener. unbind nulls every field it set and throws if it is called a second time.
 */
package com.quavimex.minejshop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavimex.minejshop.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    /**
     * The back view, kept only so unbind can clear its listener.
     */
    private View view2131297724;

    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_tvTitle, "field 'mTvTtitle'", TextView.class);
        // Throws when the id is missing or the view is not a TwinklingRefreshLayout.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_bill_refreshlayout, "field 'mRefreshLayout'", TwinklingRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_bill_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_ivBack, "method 'onViewClicked'");
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // target is cleared just below, so a repeated unbind fails here instead of touching null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTtitle = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        view2131297724.setOnClickListener(null);
        view2131297724 = null;
    }
}

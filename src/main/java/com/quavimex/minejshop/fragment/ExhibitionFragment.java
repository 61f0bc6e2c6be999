/*
 * Declares the tab layout, refresh layout and recycler view that ButterKnife assigns for this
 * lazily loaded fragment; the fields are package-private so the binding class in the same package
 * can set them.
 */
package com.quavimex.minejshop.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.fragment.base.BaseLazyFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class ExhibitionFragment extends BaseLazyFragment {
    @BindView(R.id.fragment_exhibition_commTabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.fragment_exhibition_refreshlayout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_exhibition_recyclerview)
    RecyclerView mRecyclerView;



    @Override
    protected void initData() {
        throw new AbstractMethodError();
    }
}

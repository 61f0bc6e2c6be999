/*
 * Provides a single vlayout row holding a two-tab layout built from parallel title and icon
 * arrays. The row is set up only when its holder differs from the last one bound. The chosen tab
 * index is kept in currentTab, so a fresh holder starts on the same tab. Tab choices are passed on
 * through TabClickListener.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.tab.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MarketTabAdapter extends VLayoutBaseAdapter {
    /**
     * titles, icons and selectedIcons are read by the same index, so they must stay the same
     * length.
     */
    private String[] titles = {"最新发布", "热卖排行"};
    private int[] icons = {R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private int[] selectedIcons = {R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round};

    public MarketTabAdapter(Context context, LayoutHelper helper) {
        super(context, helper);
    }

    private ArrayList<CustomTabEntity> createTabEntities() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // The loop runs over icons.length, so titles or selectedIcons shorter than icons would
        // throw.
        for (int i = 0; i < icons.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], selectedIcons[i], icons[i]));
        }
        return mTabEntities;
    }

    private class TabViewHolder extends RecyclerView.ViewHolder {

        CommonTabLayout tabLayout;

        public TabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            tabLayout = view.findViewById(R.id.commTabLayout);
        }
    }

    private TabClickListener listener;

    public void setOnTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, regardless of any data.
        return 1;
    }

    private RecyclerView.ViewHolder boundHolder;
    private int currentTab = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Tabs are set up once per holder; if the row gets a new holder, that holder is set up
        // again.
        if (holder == boundHolder) return;

        TabViewHolder tabHolder = (TabViewHolder) holder;
        // Each tab entity takes the title, then the selected icon, then the unselected icon.
        tabHolder.tabLayout.setTabData(createTabEntities());
        tabHolder.tabLayout.setCurrentTab(currentTab);
        tabHolder.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {

            }

            @Override
            public void b(int position) {
                // The b callback stores the index before notifying, so a holder set up later opens
                // on this tab; the a callback does nothing.
                currentTab = position;
                if (listener != null) listener.onTabClick(position);
            }
        });

        boundHolder = holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(inflater.inflate(R.layout.items_market_tab, parent, false));
    }

    /**
     * Called with the index of the chosen tab in titles.
     */
    public interface TabClickListener {
        void onTabClick(int tabIndex);
    }
}

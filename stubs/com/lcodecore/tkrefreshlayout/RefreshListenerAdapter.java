package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (the code also named it k): the
 * layout calls onRefresh on a pull down or startRefresh, onLoadMore on a pull up, a() once the
 * refresh is finished and d() once the load-more is finished. Each does nothing here.
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void a() {
    }

    public void d() {
    }
}

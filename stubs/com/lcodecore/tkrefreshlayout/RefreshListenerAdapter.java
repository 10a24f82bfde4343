package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for tkrefreshlayout's listener adapter (not served by any registry here).
 */
public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

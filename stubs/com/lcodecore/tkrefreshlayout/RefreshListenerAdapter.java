/* Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout, not served by a registry): only the members this app calls, written from its callers. */
package com.lcodecore.tkrefreshlayout;

/** Told when the layout starts a refresh (pull down) or a load of more items (pull up). */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

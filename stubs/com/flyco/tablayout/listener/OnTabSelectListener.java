/* Stand-in for FlycoTabLayout (com.flyco.tablayout, not served by a registry): only the members this app calls, written from its callers. */
package com.flyco.tablayout.listener;

/** Told when a tab is tapped: a new tab (onTabSelect) or the current one again (onTabReselect). */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

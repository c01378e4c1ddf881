package com.melbemex.focusing.bean;

import android.support.v4.app.Fragment;

/**
 * One page of a tabbed pager: its fragment and its tab title.
 */
public class PagerInfo {
    private final Fragment fragment;
    /**
     * Holds the title text itself, not a resource id.
     */
    private final String titleRes;

    public PagerInfo(Fragment fragment, String titleRes) {
        this.fragment = fragment;
        this.titleRes = titleRes;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitleRes() {
        return titleRes;
    }
}

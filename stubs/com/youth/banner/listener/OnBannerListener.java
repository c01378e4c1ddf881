/* Stand-in for the banner library's click listener (not served by a registry): only the members this app calls, written from its callers. */
package com.youth.banner.listener;

/** Told the 0-based index of the image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}

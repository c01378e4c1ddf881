/* Stand-in for AutoLayout (com.zhy.autolayout, not served by a registry): only the members this app calls, written from its callers. */
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the app's screens. The library rescales sizes written for a design screen;
 * here layouts keep their sizes as written, so this is a plain fragment-hosting activity
 * (getSupportFragmentManager() comes from {@link FragmentActivity}).
 */
public class AutoLayoutActivity extends FragmentActivity {
}

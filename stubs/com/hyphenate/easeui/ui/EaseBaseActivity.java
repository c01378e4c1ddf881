/* Stand-in for EaseUI 3.x, the Hyphenate UI kit (not served by a registry): only the members this app calls, written from its callers. */
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;
import android.view.View;

/** Base of the chat screens. */
public class EaseBaseActivity extends FragmentActivity {

    /** For a title bar's back button (android:onClick="back"): closes the screen. */
    public void back(View view) {
        finish();
    }
}

/* Stand-in for the Android support library v4 (not served by a registry): only the members this app and Glide 3.7.0 call, written from their callers. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * An activity that hosts support fragments. Its {@link FragmentManager} follows the activity:
 * fragments are created in onCreate, get their views and start in onStart, resume after onResume,
 * and go down with onPause, onStop and onDestroy. Every override calls the platform activity's
 * method first, so the platform behaviour is kept.
 * <p>
 * A fragment's startActivityForResult goes out with a request code whose upper 16 bits name the
 * request; {@link #onActivityResult} hands such a result to that fragment with the fragment's own
 * code. Subclasses that override onActivityResult must call super for fragments to get results.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager mFragments = new FragmentManager(this, null);
    private final HashMap<Integer, Fragment> mRequests = new HashMap<>();
    private int mNextRequest = 1;
    private boolean mFragmentsViewsMade;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is ignored: fragments are never restored after a recreation, unlike the
        // support library.
        mFragments.moveAll(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mFragmentsViewsMade) {
            mFragmentsViewsMade = true;
            mFragments.moveAll(Fragment.ACTIVITY_CREATED);
        }
        mFragments.moveAll(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.moveAll(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.moveAll(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.moveAll(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.destroy();
        mRequests.clear();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mFragments.dispatchLowMemory();
    }

    /**
     * Starts an activity for a fragment. The fragment's request code must fit in 16 bits; -1 starts
     * the activity without asking for a result.
     */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        if ((requestCode & 0xffff0000) != 0) {
            throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        }
        int index = mNextRequest;
        // Indexes stay within 1..0x7fff so the combined code is positive.
        mNextRequest = mNextRequest >= 0x7fff ? 1 : mNextRequest + 1;
        mRequests.put(index, fragment);
        startActivityForResult(intent, (index << 16) + requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode >> 16;
        if (index != 0) {
            Fragment fragment = mRequests.remove(index);
            // A fragment removed since it asked gets nothing, as its views are gone.
            if (fragment != null && fragment.mActivity == this) {
                fragment.onActivityResult(requestCode & 0xffff, resultCode, data);
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/* Stand-in for the Android support library v4 (not served by a registry): only the members this app and Glide 3.7.0 call, written from their callers. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A piece of screen hosted by a {@link FragmentActivity} through a {@link FragmentManager}.
 * The manager drives the lifecycle: attach and create when added, view creation in the container
 * once the host has its views, then start and resume following the host; the reverse on removal
 * or when the host goes down. Child fragments live in {@link #getChildFragmentManager()}, whose
 * containers are looked up in this fragment's view.
 */
public class Fragment {
    // Lifecycle states, in order; the manager moves a fragment step by step between them.
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    Fragment mParentFragment;
    FragmentManager mChildFragmentManager;

    boolean mAdded;
    boolean mHidden;
    boolean mDetached;
    int mFragmentId;
    String mTag;

    ViewGroup mContainer;
    View mView;

    private Bundle mArguments;
    private boolean mUserVisibleHint = true;

    public Fragment() {
    }

    // ---------------------------------------------------------------- arguments and identity

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** The container id this fragment was added with, 0 for a fragment without view container. */
    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    // ---------------------------------------------------------------- host access

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public final Resources getResources() {
        return requireHost().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /** The manager this fragment was added to; null before it is added. */
    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    /** The fragment whose child manager holds this one, or null when the activity holds it. */
    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /**
     * The manager of fragments placed inside this fragment's view. Made on first use; it follows
     * this fragment's state.
     */
    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
            mChildFragmentManager.moveAll(mState);
        }
        return mChildFragmentManager;
    }

    public View getView() {
        return mView;
    }

    public void startActivity(Intent intent) {
        requireHost().startActivity(intent);
    }

    /** The result comes back to this fragment's {@link #onActivityResult}. */
    public void startActivityForResult(Intent intent, int requestCode) {
        requireHost().startActivityFromFragment(this, intent, requestCode);
    }

    private FragmentActivity requireHost() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mActivity;
    }

    // ---------------------------------------------------------------- state queries

    /** Added to a manager whose host is alive, and not detached. */
    public final boolean isAdded() {
        return mActivity != null && mAdded && !mDetached;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState == RESUMED;
    }

    /** Added, not hidden, and its view is in a window and shown. */
    public final boolean isVisible() {
        return isAdded() && !mHidden && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    /**
     * Pager adapters set this: true for the page on screen, false for the pages kept beside it.
     * It may be set before the fragment is added or has its view. Defaults to true.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only stored in this stub; the support library holds back the start of a fragment whose
        // hint is false until it turns true.
        mUserVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    // ---------------------------------------------------------------- callbacks for subclasses

    public void onAttach(Context context) {
        if (context instanceof Activity) {
            onAttach((Activity) context);
        }
    }

    @Deprecated
    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Returns this fragment's view, or null for a fragment without one. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // ---------------------------------------------------------------- steps run by the manager

    void performAttachAndCreate(FragmentManager manager) {
        mFragmentManager = manager;
        mActivity = manager.getHost();
        mParentFragment = manager.mParent;
        onAttach((Context) mActivity);
        // Always null here, unlike the support library, which passes the saved state after a
        // recreation.
        onCreate(null);
        mState = CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(CREATED);
        }
    }

    void performCreateView(ViewGroup container) {
        mContainer = container;
        View view = onCreateView(mActivity.getLayoutInflater(), container, null);
        mView = view;
        if (view != null) {
            // A view with a parent is taken from it in this stub; the support library adds it as
            // is, and addView throws.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (container != null) {
                container.addView(view);
            }
            if (mHidden) {
                view.setVisibility(View.GONE);
            }
            onViewCreated(view, null);
        }
        onActivityCreated(null);
        mState = ACTIVITY_CREATED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(ACTIVITY_CREATED);
        }
    }

    void performStart() {
        // Nothing checks that overrides call super here, unlike the support library, which throws
        // SuperNotCalledException.
        onStart();
        mState = STARTED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(STARTED);
        }
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(STARTED);
        }
        onPause();
        mState = STARTED;
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(ACTIVITY_CREATED);
        }
        onStop();
        mState = ACTIVITY_CREATED;
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAll(CREATED);
        }
        onDestroyView();
        if (mView != null && mContainer != null) {
            mContainer.removeView(mView);
        }
        mView = null;
        mContainer = null;
        mState = CREATED;
    }

    void performDestroyAndDetach() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.destroy();
        }
        onDestroy();
        onDetach();
        // A later add starts afresh, with a new child manager.
        mChildFragmentManager = null;
        mActivity = null;
        mFragmentManager = null;
        mParentFragment = null;
        mState = INITIALIZING;
    }

    void performLowMemory() {
        onLowMemory();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.dispatchLowMemory();
        }
    }

    void setHidden(boolean hidden) {
        if (mHidden == hidden) {
            return;
        }
        mHidden = hidden;
        if (mView != null) {
            mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        onHiddenChanged(hidden);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append('{').append(Integer.toHexString(System.identityHashCode(this)));
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.append('}').toString();
    }
}

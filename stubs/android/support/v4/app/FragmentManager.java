/* Stand-in for the Android support library v4 (not served by a registry): only the members this app and Glide 3.7.0 call, written from their callers. */
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Holds the fragments of one host: an activity (from {@link FragmentActivity#getSupportFragmentManager()})
 * or a fragment (from {@link Fragment#getChildFragmentManager()}). Its state follows the host's,
 * and every fragment it holds is moved to that state (a detached fragment no further than
 * created).
 * <p>
 * Transactions run synchronously inside {@code commit()}: when commit returns, the fragments are
 * added or removed and have gone through their lifecycle up to the host's state. A commit made
 * while this manager is already running a transaction (for example from a fragment callback)
 * runs right after that one ends.
 */
public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private boolean mExecuting;
    private boolean mDestroyed;
    int mState = Fragment.INITIALIZING;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** The most recently added fragment with this tag, or null. */
    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    /** The most recently added fragment in the container with this id, or null. */
    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    /** Runs commits queued during a running transaction; true if any ran. */
    public boolean executePendingTransactions() {
        // From outside a transaction the queue is always empty here, as enqueue runs commits at
        // once; the support library queues them until this call or a later main-loop pass.
        return execPending();
    }

    // ---------------------------------------------------------------- host side

    FragmentActivity getHost() {
        return mParent != null ? mParent.mActivity : mActivity;
    }

    /**
     * Sets this manager's state and moves every fragment it holds there. Commits made meanwhile (a
     * fragment removing itself from its onCreateView, say) run once every fragment has moved.
     */
    void moveAll(int state) {
        mState = state;
        boolean executing = mExecuting;
        mExecuting = true;
        try {
            for (Fragment f : new ArrayList<>(mAdded)) {
                if (mAdded.contains(f)) {
                    moveToState(f, state);
                }
            }
        } finally {
            mExecuting = executing;
        }
        execPending();
    }

    /** The host is gone: every fragment is destroyed and detached, and the manager emptied. */
    void destroy() {
        mDestroyed = true;
        moveAll(Fragment.INITIALIZING);
        for (Fragment f : mAdded) {
            f.mAdded = false;
        }
        mAdded.clear();
        mPending.clear();
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.mState > Fragment.INITIALIZING) {
                f.performLowMemory();
            }
        }
    }

    // ---------------------------------------------------------------- transactions

    void enqueue(FragmentTransaction transaction) {
        mPending.add(transaction);
        execPending();
    }

    private boolean execPending() {
        if (mExecuting) {
            return false;
        }
        boolean ran = false;
        mExecuting = true;
        try {
            while (!mPending.isEmpty()) {
                mPending.remove(0).run();
                ran = true;
            }
        } finally {
            mExecuting = false;
        }
        return ran;
    }

    void addFragment(Fragment f, int containerId, String tag) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.mAdded) {
            throw new IllegalStateException("Fragment already added to another manager: " + f);
        }
        // A new tag or container id silently replaces the old one here; the support library throws
        // IllegalStateException when either would change.
        if (tag != null) {
            f.mTag = tag;
        }
        f.mFragmentId = containerId;
        f.mDetached = false;
        f.mAdded = true;
        mAdded.add(f);
        if (!mDestroyed) {
            moveToState(f, mState);
        }
    }

    void removeFragment(Fragment f) {
        if (!mAdded.remove(f)) {
            return;
        }
        moveToState(f, Fragment.INITIALIZING);
        f.mAdded = false;
    }

    void replaceFragment(Fragment f, int containerId, String tag) {
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old != f && old.mFragmentId == containerId) {
                removeFragment(old);
            }
        }
        if (!mAdded.contains(f)) {
            addFragment(f, containerId, tag);
        }
    }

    void detachFragment(Fragment f) {
        if (mAdded.contains(f) && !f.mDetached) {
            f.mDetached = true;
            moveToState(f, mState);
        }
    }

    void attachFragment(Fragment f) {
        if (mAdded.contains(f) && f.mDetached) {
            f.mDetached = false;
            moveToState(f, mState);
        }
    }

    // ---------------------------------------------------------------- lifecycle steps

    private void moveToState(Fragment f, int target) {
        if (f.mDetached && target > Fragment.CREATED) {
            target = Fragment.CREATED;
        }
        if (getHost() == null) {
            // A child manager whose fragment is not attached yet keeps its fragments waiting.
            target = Fragment.INITIALIZING;
        }
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    f.performAttachAndCreate(this);
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.ACTIVITY_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroyAndDetach();
                    break;
            }
        }
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mFragmentId == 0) {
            return null;
        }
        View found;
        if (mParent != null) {
            found = mParent.mView != null ? mParent.mView.findViewById(f.mFragmentId) : null;
        } else {
            found = mActivity.findViewById(f.mFragmentId);
        }
        if (!(found instanceof ViewGroup)) {
            String name;
            try {
                name = getHost().getResources().getResourceName(f.mFragmentId);
            } catch (RuntimeException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mFragmentId)
                    + " (" + name + ") for fragment " + f);
        }
        return (ViewGroup) found;
    }
}

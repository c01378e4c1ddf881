/* Stand-in for the Android support library v4 (not served by a registry): only the members this app and Glide 3.7.0 call, written from their callers. */
package android.support.v4.app;

import java.util.ArrayList;

/**
 * A list of fragment operations applied together, in order, by {@link #commit()}. Commit runs them
 * at once (see {@link FragmentManager}); a transaction commits only once. A null fragment passed to
 * an operation is skipped.
 */
public class FragmentTransaction {
    private static final int ADD = 1;
    private static final int REPLACE = 2;
    private static final int REMOVE = 3;
    private static final int SHOW = 4;
    private static final int HIDE = 5;
    private static final int DETACH = 6;
    private static final int ATTACH = 7;

    private static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;

        Op(int cmd, Fragment fragment, int containerId, String tag) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
        }
    }

    private final FragmentManager mManager;
    private final ArrayList<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    /** Adds a fragment without a view container (a headless fragment), found later by its tag. */
    public FragmentTransaction add(Fragment fragment, String tag) {
        return op(ADD, fragment, 0, tag);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return op(ADD, fragment, containerViewId, null);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return op(ADD, fragment, containerViewId, tag);
    }

    /** Removes every fragment in the container, then adds this one there. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // The support library throws IllegalArgumentException for a zero container id here; this
        // stub does not check it.
        return op(REPLACE, fragment, containerViewId, null);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return op(REPLACE, fragment, containerViewId, tag);
    }

    public FragmentTransaction remove(Fragment fragment) {
        return op(REMOVE, fragment, 0, null);
    }

    public FragmentTransaction show(Fragment fragment) {
        return op(SHOW, fragment, 0, null);
    }

    public FragmentTransaction hide(Fragment fragment) {
        return op(HIDE, fragment, 0, null);
    }

    /** Destroys the fragment's view but keeps the fragment in its manager (found by tag). */
    public FragmentTransaction detach(Fragment fragment) {
        return op(DETACH, fragment, 0, null);
    }

    /** Gives a detached fragment its view again. */
    public FragmentTransaction attach(Fragment fragment) {
        return op(ATTACH, fragment, 0, null);
    }

    /** Runs the operations now. Returns -1: there is no back stack. */
    public int commit() {
        // Unlike the support library, this never throws when the activity has already saved its
        // state.
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }

    /** Same as {@link #commit()}: no instance state is saved, so none can be lost. */
    public int commitAllowingStateLoss() {
        return commit();
    }

    private FragmentTransaction op(int cmd, Fragment fragment, int containerId, String tag) {
        if (fragment != null) {
            mOps.add(new Op(cmd, fragment, containerId, tag));
        }
        return this;
    }

    void run() {
        for (Op op : mOps) {
            switch (op.cmd) {
                case ADD:
                    mManager.addFragment(op.fragment, op.containerId, op.tag);
                    break;
                case REPLACE:
                    mManager.replaceFragment(op.fragment, op.containerId, op.tag);
                    break;
                case REMOVE:
                    mManager.removeFragment(op.fragment);
                    break;
                case SHOW:
                    op.fragment.setHidden(false);
                    break;
                case HIDE:
                    op.fragment.setHidden(true);
                    break;
                case DETACH:
                    mManager.detachFragment(op.fragment);
                    break;
                default:
                    mManager.attachFragment(op.fragment);
                    break;
            }
        }
    }
}

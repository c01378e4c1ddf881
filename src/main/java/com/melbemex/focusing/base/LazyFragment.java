package com.melbemex.focusing.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that loads when the user sees it: onUserVisible runs once its view exists and it is the visible page,
 * and again each time its pager shows it; onUserInvisible when the pager leaves it.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean isPrepared;

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract void onBaseDestroyView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Set before the visibility check, so hints that arrived before the view existed are
        // handled here once.
        isPrepared = true;
        if (getUserVisibleHint()) {
            onUserVisible();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the view exists; onCreateView covers that case.
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            onUserVisible();
        } else {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        // Cleared first so hint changes after the view is gone call neither callback.
        isPrepared = false;
        onBaseDestroyView();
        super.onDestroyView();
    }
}

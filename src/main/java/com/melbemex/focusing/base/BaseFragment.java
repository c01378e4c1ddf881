/*
 * Gives every fragment the same start and end. onCreateView inflates the layout id from
 * setContentView, binds the annotated views, then calls initView with the ready view. On teardown
 * the views are unbound. On destroy the fragment leaves the default event bus if it had joined it,
 * and cancels the network requests tagged with it. Subclasses also get helpers for toasts, hiding
 * the keyboard, starting a screen and swapping child fragments.
 */
package com.melbemex.focusing.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lzy.okgo.OkGo;
import com.melbemex.focusing.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * Base for the app's fragments: inflates setContentView(), binds views, then calls initView, as BaseActivity does
 * for screens.
 */
public abstract class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    public boolean isInitCache = false;
    public int pagehttp = 1;
    public int numhttp = 10;

    protected abstract int setContentView();

    protected abstract void initView(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setContentView(), container, false);
        // Binding happens before initView, so initView can already use the bound fields.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references when the view goes, since the fragment object itself can
        // outlive its view, for example on a back stack.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Only a fragment that registered itself is unregistered, so subclasses need not undo
        // their own register call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancels requests made with this fragment as their tag, so their callbacks do not arrive
        // after the fragment is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Shows the fragment in the container of this fragment's view; the bundle, when given, becomes its arguments.
     */
    public void switchFragment(int containerId, Fragment fragment, Bundle bundle) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        // Uses the child fragment manager, so containerId must lie inside this fragment's view.
        // commitAllowingStateLoss lets the swap run even after state was saved, but the swap can
        // then be lost on restore.
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected void toast(String msg) {
        // getActivity() must be non-null here, so this is meant for attached fragments. The toast
        // gets the application context rather than the activity.
        ToastUtil.shortToast(getActivity().getApplication(), msg);
    }

    protected void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    protected void $startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}

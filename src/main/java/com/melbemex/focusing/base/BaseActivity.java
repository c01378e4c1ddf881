/*
 * Base class for the app's portrait screens. onCreate fixes the orientation, inflates the layout
 * id from setContentViewID, binds views, registers the screen in a static queue shared by every
 * subclass and then calls initView, so a subclass's initView can rely on bound views and mContext.
 * Each toolbar setter looks the toolbar views up by id, then sets text, icons and visibility. Left
 * taps go to leftAction, which finishes by default, and throttled right taps go to rightAction.
 * onDestroy undoes the registration and cancels event, network and image work tied to this screen.
 */
package com.melbemex.focusing.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.jakewharton.rxbinding2.view.RxView;
import com.lzy.okgo.OkGo;
import com.melbemex.focusing.R;
import com.melbemex.focusing.utils.ErrorAction;
import com.melbemex.focusing.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AutoLayoutActivity {
    /**
     * Static and shared by every subclass. Activities are added in onCreate and removed in
     * onDestroy, so the queue holds the screens still alive.
     */
    protected static ConcurrentLinkedQueue<Activity> allActivity = new ConcurrentLinkedQueue<>();

    /**
     * Evaluated per instance, so each subclass gets its own simple class name here and its fully
     * qualified name in TAGLoaction.
     */
    public String TAG = getClass().getSimpleName();
    public String TAGLoaction = getClass().getName();

    public String uid = "";
    public int pagehttp = 1;
    public int numhttp = 10;

    protected Context mContext;
    protected TextView righTv;

    protected RelativeLayout mToobarView;
    RelativeLayout leftView;
    ImageView leftimg;
    TextView leftTv;
    TextView mToolTarTitle;
    RelativeLayout rightView;
    ImageView rightimg;
    protected TextView tvStatusBar;
    public RelativeLayout rlLeft;
    public RelativeLayout rlRight;
    public TextView tvTitle;
    public ImageView ivLeft;
    public LinearLayout llBar;

    public abstract int setContentViewID();
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate so the window is created in portrait from the start.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(setContentViewID());
        // Must follow setContentView, because ButterKnife binds views from the layout that has
        // just been inflated.
        ButterKnife.bind(this);
        // Paired with the remove in onDestroy; while this screen is registered, finishAll will
        // finish it.
        allActivity.add(this);
        mContext = this;
        // Called last, so overrides can use mContext and the bound views.
        initView();
    }

    protected void setStatusBar() {
    }

    @Override
    protected void onDestroy() {
        // Removed first, so a finishAll call made during teardown no longer reaches this screen.
        allActivity.remove(this);
        // The empty catch means a failure in one step skips the steps after it, but
        // super.onDestroy still runs as Android requires.
        try {
            EventBus.getDefault().unregister(this);
            // Cancels OkGo requests that were tagged with this activity.
            OkGo.getInstance().cancelTag(this);
            // Requests are paused only on the main thread and only when the activity is not
            // finishing.
            if (Util.isOnMainThread() && !isFinishing()) {
                Glide.with(this).pauseRequests();
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * Calls finish on every activity not destroyed yet, including ones already finishing.
     */
    public static void finishAll() {
        // The queue's iterator is weakly consistent, so screens leaving the queue during the loop
        // do not throw ConcurrentModificationException.
        for (Activity act : allActivity) {
            act.finish();
        }
    }

    protected void toast(String msg) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        ToastUtil.shortToast(getApplication(), msg);
    }

    protected void toast(int resId) {
        ToastUtil.shortToast(getApplication(), resId);
    }

    /**************************************** ToolBar 相关操作 begin *******************************************/

    private void initToolbar() {
        // The ids must exist in the subclass layout; otherwise these fields are null and the
        // setters below throw NullPointerException. Every setter repeats this lookup, so calling
        // several setters is harmless.
        tvStatusBar = (TextView) findViewById(R.id.tv_status_bar);
        mToobarView = (RelativeLayout) findViewById(R.id.toobar_view);
        leftView = (RelativeLayout) findViewById(R.id.left_view);
        leftimg = (ImageView) findViewById(R.id.toolbar_left_iv);
        leftTv = (TextView) findViewById(R.id.toolbar_left_tv);
        mToolTarTitle = (TextView) findViewById(R.id.toolbar_title);
        rightView = (RelativeLayout) findViewById(R.id.right_view);
        rightimg = (ImageView) findViewById(R.id.toolbar_right_iv);
        righTv = (TextView) findViewById(R.id.toolbar_right_tv);
    }

    /**
     * Keeps the left views as the layout defines them and only wires the left tap.
     */
    public void leftDefault() {
        initToolbar();
        mLeftClick();
    }

    public void justSetTitleBar(@StringRes int title) {
        initToolbar();
        // Hides the left icon and adds no left listener, so tapping the left area does not go
        // through leftAction.
        leftimg.setVisibility(View.GONE);
        mToolTarTitle.setText(getString(title));
    }

    public void justSetTitleBar(String title) {
        initToolbar();
        leftimg.setVisibility(View.GONE);
        mToolTarTitle.setText(title);
    }

    public void setTitleBar(@StringRes int title) {
        initToolbar();
        mToolTarTitle.setText(getString(title));
        mLeftClick();
    }

    public void setTitleBar(String title) {
        initToolbar();
        mToolTarTitle.setText(title);
        mLeftClick();
    }

    public void setLeftImgTitleBar(@StringRes int title, @DrawableRes int lImg) {
        initToolbar();
        // Hides the left text, so only the given icon shows on the left.
        leftTv.setVisibility(View.GONE);
        leftimg.setVisibility(View.VISIBLE);
        leftimg.setImageResource(lImg);
        mToolTarTitle.setText(getString(title));
        mLeftClick();
    }

    public void setLeftImgTitleBar(String title, @DrawableRes int lImg) {
        initToolbar();
        leftTv.setVisibility(View.GONE);
        leftimg.setVisibility(View.VISIBLE);
        leftimg.setImageResource(lImg);
        mToolTarTitle.setText(title);
        mLeftClick();
    }

    public void setLeftTextTitleBar(String left, String title) {
        initToolbar();
        leftimg.setVisibility(View.GONE);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(left);
        mToolTarTitle.setText(title);
        mLeftClick();
    }

    public void setRightTxtTitleBar(@StringRes int title, @DrawableRes int rImg) {
        initToolbar();
        // Shows the right icon but leaves the right text as the layout has it; the left text is
        // hidden.
        leftTv.setVisibility(View.GONE);
        rightimg.setVisibility(View.VISIBLE);
        mToolTarTitle.setText(getString(title));
        rightimg.setImageResource(rImg);
        mLeftClick();
        mRightClick();
    }

    public void setRightTxtTitleBar(String title, @DrawableRes int rImg) {
        initToolbar();
        leftTv.setVisibility(View.GONE);
        rightimg.setVisibility(View.VISIBLE);
        mToolTarTitle.setText(title);
        rightimg.setImageResource(rImg);
        mLeftClick();
        mRightClick();
    }

    public void setRightTxtTitleBar(String title, String right) {
        initToolbar();
        mToolTarTitle.setText(title);
        // Hides the right icon so that only the right text shows.
        rightimg.setVisibility(View.GONE);
        righTv.setVisibility(View.VISIBLE);
        righTv.setText(right);
        mLeftClick();
        mRightClick();
    }

    public void setAllTitleBar(String left, String title, String right) {
        initToolbar();
        // Text on both sides; both icons are hidden.
        leftimg.setVisibility(View.GONE);
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setText(left);
        mToolTarTitle.setText(title);
        rightimg.setVisibility(View.GONE);
        righTv.setVisibility(View.VISIBLE);
        righTv.setText(right);
        mLeftClick();
        mRightClick();
    }

    public void justSetRightTxtTitleBar(@StringRes int title, @DrawableRes int Img) {
        initToolbar();
        // Only the right side is wired here; the left icon is hidden and the left area gets no
        // listener.
        leftimg.setVisibility(View.GONE);
        rightimg.setVisibility(View.VISIBLE);
        mToolTarTitle.setText(getString(title));
        rightimg.setImageResource(Img);
        mRightClick();
    }

    public void justSetRightTxtTitleBar(String title, @DrawableRes int Img) {
        initToolbar();
        leftimg.setVisibility(View.GONE);
        rightimg.setVisibility(View.VISIBLE);
        mToolTarTitle.setText(title);
        rightimg.setImageResource(Img);
        mRightClick();
    }

    private void mLeftClick() {
        // A plain listener, so unlike the right side every tap reaches leftAction without
        // throttling.
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftAction();
            }
        });
    }

    private void mRightClick() {
        // throttleFirst passes the first tap and drops the others for 3 seconds: taps at 0 s, 1 s
        // and 3.5 s call rightAction at 0 s and 3.5 s. Errors go to ErrorAction.error().
        RxView.clicks(rightView)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        rightAction();
                    }
                }, ErrorAction.error());
    }

    /**
     * No-op by default; a subclass overrides it to handle right taps.
     */
    public void rightAction() {
    }

    public void leftAction() {
        finish();
    }

    public void noToolBar() {
        initToolbar();
        // Hides the whole toolbar container; tvStatusBar is handled separately by setBarGone.
        mToobarView.setVisibility(View.GONE);
    }

    public void setBarGone() {
        initToolbar();
        tvStatusBar.setVisibility(View.GONE);
    }

    /**************************************** ToolBar 相关操作 end *******************************************/


    /**************************************** Helper 相关操作 begin *****************************************/

    // 通过Handler来设置键盘弹出 或者隐藏

    protected void keyboardChange() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. A delay of 0 still runs the toggle after the work
        // already queued.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput shows the keyboard when it is hidden and hides it when it is
                // shown, so the result depends on the current state.
                m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    protected void hintKbTwo() {
        // Unlike keyboardChange, this only hides the keyboard, using the decor view's window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    // Activity之间的跳转
    protected void $startActivity(Class<?> cls) {
        $startActivity(cls, null);
    }

    protected void $startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras are added only for a non-null bundle, so the one-argument overload starts the
        // screen with none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    /**************************************** Helper 相关操作 end *****************************************/

}

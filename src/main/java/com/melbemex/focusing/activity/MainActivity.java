/*
 * Hosts the bottom tab bar and the home entries. Each radio button maps, by its position in
 * TAB_IDS, to a fragment slot. showTab creates a slot's fragment on first use, hides every other
 * added fragment, and shows or adds the chosen one in fl_main, so fragments keep their state
 * between switches. The books entry uses one extra slot past the tabs and clears the radio group
 * first. The activity also receives HXEvent from the EventBus; when the app user is signed in but
 * the IM is not, it logs in to the IM with the stored uid.
 */
package com.melbemex.focusing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.sproduct.SuperiorProductActivity;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.bean.Event.HXEvent;
import com.melbemex.focusing.chatui.DemoHelper;
import com.melbemex.focusing.constants.MyConstants;
import com.melbemex.focusing.fragment.ChatHomeFragment;
import com.melbemex.focusing.fragment.HomeBaiKeFragment;
import com.melbemex.focusing.fragment.HomeHotFragment;
import com.melbemex.focusing.fragment.MineFragment;
import com.melbemex.focusing.fragment.TopFragment;
import com.melbemex.focusing.utils.LoginUtils;
import com.melbemex.focusing.utils.MyLog;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher screen: a bottom bar of tabs, each showing its fragment in fl_main, and the entries that no other
 * screen starts.
 */
public class MainActivity extends BaseActivity {
    /**
     * Radio button ids in tab order. A button's index here is also its slot in tabs and its case
     * in createTab, so all three must change together.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_hot, R.id.rb_main_baike, R.id.rb_main_chat, R.id.rb_main_mine};
    /** The tabs of the bar, then the film and book categories (TopFragment, pager 1) shown by the 影书 entry. */
    private final Fragment[] tabs = new Fragment[TAB_IDS.length + 1];

    @Override
    public int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Registration must happen here so onHXEvent receives the sign-in notification while this
        // screen exists.
        EventBus.getDefault().register(this);
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_main);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The loop maps the checked id back to its index. clearCheck fires this listener
                // with -1, which matches no id, so nothing is shown or hidden in that case.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking the first button fires the listener above, and that is what puts the first
        // tab's fragment on screen at start. The listener must therefore be set before this call.
        group.check(TAB_IDS[0]);
        findViewById(R.id.tv_main_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ReleaseActivity.class));
            }
        });
        final RadioGroup tabBar = group;
        findViewById(R.id.tv_main_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, TopActivity.class));
            }
        });
        findViewById(R.id.tv_main_books).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the bar first leaves no tab highlighted while slot 4 (TAB_IDS.length)
                // is shown.
                tabBar.clearCheck();
                showTab(TAB_IDS.length);
            }
        });
        findViewById(R.id.tv_main_you).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SuperiorProductActivity.class));
            }
        });
    }

    private void showTab(int index) {
        // Fragments are created lazily and kept in tabs, so returning to a tab reuses the same
        // instance.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every other fragment already added is hidden rather than removed, which keeps its views
        // and state. Slots not yet created or not yet added are skipped.
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[index] && tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        // createTab returns null only for an index outside 0 to 4. In that case the transaction
        // only hides the others.
        if (tabs[index] != null) {
            if (tabs[index].isAdded()) {
                transaction.show(tabs[index]);
            } else {
                transaction.add(R.id.fl_main, tabs[index]);
            }
        }
        // commitAllowingStateLoss lets a switch go through even after the activity's state has
        // been saved; the change is then lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Posted by LoginActivity after a sign-in: the user is logged in to the IM as well (uid in lower case).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHXEvent(HXEvent event) {
        // Returns early when nobody is signed in to the app or an IM session already exists, so
        // repeated events do not start a second login.
        if (!LoginUtils.isLogin() || DemoHelper.getInstance().isLoggedIn()) {
            return;
        }
        // The uid is lower-cased once, and the same lowered string is recorded as the current IM
        // user on success.
        final String user = SPUserUtils.sharedInstance().getUid().toLowerCase();
        EMClient.getInstance().login(user, MyConstants.IM_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
                DemoHelper.getInstance().setCurrentUserName(user);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                // A failed IM login is only logged. The app sign-in stays, and a later HXEvent
                // tries the login again.
                MyLog.d(TAG, "IM login failed: " + code + " " + message);
            }
        });
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                // Cases 0 to 3 follow TAB_IDS order. The mine tab is built with new
                // MineFragment(), while the others come from getInstance.
                return HomeHotFragment.getInstance();
            case 1:
                return HomeBaiKeFragment.getInstance();
            case 2:
                return ChatHomeFragment.getInstance();
            case 3:
                return new MineFragment();
            case 4:
                // The pager argument is set before showTab adds the fragment.
                TopFragment books = TopFragment.getInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("pager", 1);
                books.setArguments(bundle);
                return books;
            default:
                return null;
        }
    }
}

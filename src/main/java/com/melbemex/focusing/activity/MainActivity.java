package com.melbemex.focusing.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

/**
 * The launcher screen: a bottom bar of tabs, each showing its fragment in fl_main, and the entries that no other
 * screen starts.
 */
public class MainActivity extends BaseActivity {
    private static final int[] TAB_IDS = {R.id.rb_main_hot, R.id.rb_main_baike, R.id.rb_main_chat, R.id.rb_main_mine};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];

    @Override
    public int setContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_main);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        group.check(TAB_IDS[0]);
    }

    private void showTab(int index) {
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[index] && tab.isAdded()) {
                transaction.hide(tab);
            }
        }
        if (tabs[index] != null) {
            if (tabs[index].isAdded()) {
                transaction.show(tabs[index]);
            } else {
                transaction.add(R.id.fl_main, tabs[index]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    private Fragment createTab(int index) {
        switch (index) {
            default:
                return null;
        }
    }
}

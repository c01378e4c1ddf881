/*
 * Full-screen host that places a PassWordFragment into the container of the em_activity_chat
 * layout.
 */
package com.melbemex.focusing.activity;

import android.view.WindowManager;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;
import com.melbemex.focusing.fragment.PassWordFragment;

public class PassWordActivity extends BaseActivity {
    @Override
    public int setContentViewID() {
        return R.layout.em_activity_chat;
    }

    @Override
    public void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//窗口宽高铺满
        PassWordFragment passFragment = new PassWordFragment();
        // The fragment is added rather than replacing anything, and commit applies it
        // asynchronously after initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.container, passFragment).commit();
    }


}

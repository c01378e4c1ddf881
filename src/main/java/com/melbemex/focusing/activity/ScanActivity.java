package com.melbemex.focusing.activity;

import com.melbemex.focusing.R;
import com.melbemex.focusing.base.BaseActivity;

/**
 * 扫一扫: the code scanner needs a camera, which this device does not give the app; the screen says so and goes
 * back with the title bar.
 */
public class ScanActivity extends BaseActivity {

    @Override
    public int setContentViewID() {
        return R.layout.activity_scan;
    }

    @Override
    public void initView() {
        // Only the title is set; no camera is opened, so nothing needs releasing.
        setTitleBar("扫一扫");
    }
}

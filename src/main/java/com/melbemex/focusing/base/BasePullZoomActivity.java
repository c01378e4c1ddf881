/*
 * Routes BaseActivity's initView to initPullZoomView and ignores the int it returns.
 */
package com.melbemex.focusing.base;

/**
 * 下拉放大位移的抽象类
 */

public abstract class BasePullZoomActivity extends BaseActivity{
    @Override
    public void initView() {
        initPullZoomView();
    }

    public abstract int initPullZoomView();

}

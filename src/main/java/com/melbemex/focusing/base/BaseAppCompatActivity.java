package com.melbemex.focusing.base;

/**
 * The screen base that VisitorCenterActivity names: the same content, binding and title-bar helpers as BaseActivity.
 */
public abstract class BaseAppCompatActivity extends BaseActivity {
}

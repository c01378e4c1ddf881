package com.melbemex.focusing.chatui.ui;

import android.annotation.SuppressLint;

/**
 * Base of the chat screens that set their own layout in onCreate: paging fields, toasts and
 * back(View) come from BaseNoTitleActivity.
 */
@SuppressLint("Registered")
public class BaseActivity extends BaseNoTitleActivity {
}

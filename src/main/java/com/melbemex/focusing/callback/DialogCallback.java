/*
 * Base request callback that can show a spinner dialog for the length of a request. The
 * constructors build the dialog on the given activity unless isLoading is false. onBefore warns by
 * toast when no network is found and then shows the dialog; onAfter dismisses it whether the
 * request ended with a result or an exception.
 */
package com.melbemex.focusing.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.Nullable;
import android.view.Window;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.melbemex.focusing.MyApplication;
import com.melbemex.focusing.R;
import com.melbemex.focusing.utils.NetWorkUtil;
import com.melbemex.focusing.utils.StringUtil;
import com.melbemex.focusing.utils.ToastUtil;

public abstract class DialogCallback<T> extends AbsCallback<T> {

    private ProgressDialog dialog;
    /**
     * Empty by default, so initDialog falls back to the loading string resource; only the
     * three-argument constructor with isLoading true replaces it.
     */
    private String tips = "";

    public DialogCallback(Activity activity) {
        initDialog(activity);
    }


    public DialogCallback(Activity activity, boolean isLoading) {
        if (isLoading) initDialog(activity);
    }

    public DialogCallback(Activity activity, boolean isLoading, String tip) {
        if (isLoading) {
            // Must be assigned before initDialog runs, because initDialog reads it to build the
            // message.
            tips = tip;
            initDialog(activity);
        }
    }


    /**
     * 构造 初始化 dialog
     * @param activity
     */
    private void initDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false); // 设置在点击Dialog外是否取消Dialog进度条
        // The back key can close the dialog, but nothing here cancels the request itself.
        dialog.setCancelable(true);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(StringUtil.isNullOrEmpty(tips) ? activity.getString(R.string.loading) : tips);
    }

    /**
     * 发送网络请求之前 自动调用
     * @param request
     */
    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        //判断有无网络
        if (!NetWorkUtil.isNetworkConnected(MyApplication.getContext())) {
            // Only a warning: the request still goes ahead and the dialog is still shown.
            ToastUtil.toast("网络不可用!");
        }
        // dialog stays null when isLoading was false, so this check and the one in onAfter skip
        // it.
        if (dialog != null && !dialog.isShowing()) dialog.show(); //显示dialog
    }


    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

}

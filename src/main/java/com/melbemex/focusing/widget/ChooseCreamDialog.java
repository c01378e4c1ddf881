/*
 * Shows a full-width dialog with no title, pinned to the bottom of the window, with two choice
 * rows and a cancel row. One click method handles all three rows: it closes the dialog and
 * forwards only the two choice ids.
 */
package com.melbemex.focusing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.melbemex.focusing.R;

/**
 * Bottom dialog of the quick publish: 拍摄 (d_ll_pz, the camera) or 图片 (d_ll_pic, pictures). The
 * host gets the id of the row tapped through DialogCallBack.
 */
public class ChooseCreamDialog extends Dialog implements View.OnClickListener {

    public interface DialogCallBack {
        void onDialogClick(int viewId);
    }

    private DialogCallBack callBack;

    public ChooseCreamDialog(Context context) {
        super(context);
        // Must come before setContentView; Android rejects a window feature requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_choose_cream);
        findViewById(R.id.d_ll_pz).setOnClickListener(this);
        findViewById(R.id.d_ll_pic).setOnClickListener(this);
        findViewById(R.id.d_tv_cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setDialogCallback(DialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, so the host can open its next screen
        // at once; the cancel row only closes.
        dismiss();
        if (v.getId() != R.id.d_tv_cancel && callBack != null) {
            callBack.onDialogClick(v.getId());
        }
    }
}

/* Stand-in for the selector-dialog library's notice dialog (not served by a registry): only the members this app calls, written from its callers. */
package com.wevey.selector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A notice: title, optional second title, message and second message, a close mark, and either
 * two buttons ("取消" / "确定" unless renamed) or only the left one. Built with
 * setIscloseActivity(true), closing the dialog also finishes the activity that showed it.
 */
public class IMGDialog {

    private final Dialog dialog;

    private IMGDialog(final Builder b) {
        final Context c = b.context;
        LinearLayout col = DialogKit.titledColumn(c, b.titleText, 18,
                DialogKit.color(c, b.titleTextColor, DialogKit.TEXT), b.titleVisible);
        if (!TextUtils.isEmpty(b.titleText2)) {
            col.addView(DialogKit.text(c, b.titleText2, 16, DialogKit.TEXT));
        }
        if (!TextUtils.isEmpty(b.contentText)) {
            col.addView(DialogKit.text(c, b.contentText, 16, DialogKit.TEXT));
        }
        if (!TextUtils.isEmpty(b.contentText2)) {
            col.addView(DialogKit.text(c, b.contentText2, 14, 0xFF666666));
        }
        col.addView(DialogKit.hLine(c));

        LinearLayout buttons = DialogKit.row(c);
        buttons.addView(DialogKit.leftButton(c, b.leftButtonText, 16, b.leftButtonTextColor, this, b.listener));
        if (!b.justLeftButton) {
            buttons.addView(DialogKit.vLine(c));
            buttons.addView(DialogKit.rightButton(c, b.rightButtonText, 16, b.rightButtonTextColor, this, b.listener));
        }
        col.addView(buttons);

        View root = DialogKit.withClose(c, col, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    b.listener.clickColseButton(IMGDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        dialog = DialogKit.newDialog(c, root);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
        if (b.closeActivity && c instanceof Activity) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    ((Activity) c).finish();
                }
            });
        }
    }

    public IMGDialog show() {
        DialogKit.show(dialog, 0.8f);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private boolean titleVisible = true;
        private String titleText = "";
        private int titleTextColor;
        private String titleText2;
        private String contentText;
        private String contentText2;
        private boolean justLeftButton;
        private String leftButtonText = "取消";
        private int leftButtonTextColor;
        private String rightButtonText = "确定";
        private int rightButtonTextColor;
        private boolean canceledOnTouchOutside = true;
        private boolean closeActivity;
        private SelectDialogInterface.OnLeftAndRightClickListener<IMGDialog> listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleVisible(boolean visible) {
            titleVisible = visible;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            titleTextColor = colorRes;
            return this;
        }

        public Builder setTitleText2(String text) {
            titleText2 = text;
            return this;
        }

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setContentText2(String text) {
            contentText2 = text;
            return this;
        }

        /** Only the left button is shown. */
        public Builder setJustLeftButton(boolean justLeft) {
            justLeftButton = justLeft;
            return this;
        }

        public Builder setLeftButtonText(String text) {
            leftButtonText = text;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            leftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            rightButtonTextColor = colorRes;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        /** Closing the dialog, by any way, also finishes the activity it was built with. */
        public Builder setIscloseActivity(boolean close) {
            closeActivity = close;
            return this;
        }

        public Builder setOnclickListener(SelectDialogInterface.OnLeftAndRightClickListener<IMGDialog> l) {
            listener = l;
            return this;
        }

        public IMGDialog build() {
            return new IMGDialog(this);
        }
    }
}

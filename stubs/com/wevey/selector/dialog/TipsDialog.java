/* Stand-in for the selector-dialog library's tips dialog (not served by a registry): only the members this app calls, written from its callers. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a title, a close mark and either two buttons ("取消" left, "确定" right) or, in
 * single mode, one button ("确定").
 */
public class TipsDialog {

    private final Dialog dialog;

    private TipsDialog(final Builder b) {
        Context c = b.context;
        LinearLayout col = DialogKit.titledColumn(c, b.titleText, 18,
                DialogKit.color(c, b.titleTextColor, DialogKit.TEXT), b.titleVisible);
        int pad = DialogKit.dp(c, 12);

        TextView content = DialogKit.text(c, b.contentText, b.contentTextSize,
                DialogKit.color(c, b.contentTextColor, DialogKit.TEXT));
        content.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        col.addView(content);
        col.addView(DialogKit.hLine(c));

        LinearLayout buttons = DialogKit.row(c);
        if (b.singleMode) {
            buttons.addView(DialogKit.button(c, "确定", 16, DialogKit.color(c, b.rightButtonTextColor, DialogKit.TEXT),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (b.singleListener != null) {
                                b.singleListener.clickJustOneleButton(TipsDialog.this, v);
                            }
                        }
                    }));
        } else {
            buttons.addView(DialogKit.leftButton(c, "取消", 16, b.leftButtonTextColor, this, b.listener));
            buttons.addView(DialogKit.vLine(c));
            buttons.addView(DialogKit.rightButton(c, "确定", 16, b.rightButtonTextColor, this, b.listener));
        }
        col.addView(buttons);

        View root = DialogKit.withClose(c, col, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b.listener != null) {
                    b.listener.clickColseButton(TipsDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        dialog = DialogKit.newDialog(c, root);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    public TipsDialog show() {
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
        private String contentText = "";
        private int contentTextSize = 16;
        private int contentTextColor;
        private boolean canceledOnTouchOutside;
        private boolean singleMode;
        private int leftButtonTextColor;
        private int rightButtonTextColor;
        private SelectDialogInterface.OnLeftAndRightClickListener<TipsDialog> listener;
        private SelectDialogInterface.OnSingleClickListener<TipsDialog> singleListener;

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

        public Builder setContentText(String text) {
            contentText = text;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            contentTextSize = sp;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            contentTextColor = colorRes;
            return this;
        }

        /** Whether a touch outside the dialog closes it. */
        public Builder setBid(boolean cancelOnTouchOutside) {
            canceledOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        /** One button (told through the single listener) instead of two. */
        public Builder setSingleMode(boolean single) {
            singleMode = single;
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

        public Builder setOnclickListener(SelectDialogInterface.OnLeftAndRightClickListener<TipsDialog> l) {
            listener = l;
            return this;
        }

        public Builder setSingleListener(SelectDialogInterface.OnSingleClickListener<TipsDialog> l) {
            singleListener = l;
            return this;
        }

        public TipsDialog build() {
            return new TipsDialog(this);
        }
    }
}

/* Stand-in for the selector-dialog library's input dialog (not served by a registry): only the members this app calls, written from its callers. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;

/** A title, one text field and two buttons; the buttons report to the listener, which reads the field. */
public class EditDialog {

    private final Dialog dialog;
    private final EditText editText;
    private final float width;

    private EditDialog(final Builder b) {
        Context c = b.context;
        int pad = DialogKit.dp(c, 12);
        LinearLayout col = DialogKit.titledColumn(c, b.titleText, b.titleTextSize, DialogKit.TEXT, b.titleVisible);

        editText = new EditText(c);
        editText.setInputType(b.inputType);
        editText.setMaxLines(b.maxLines);
        if (b.maxLines == 1) {
            editText.setSingleLine(true);
        }
        if (b.maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(b.maxLength)});
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
        editText.setHint(b.hintText);
        editText.setText(b.contentText);
        editText.setSelection(editText.getText().length());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad * 2, pad, pad * 2, pad);
        col.addView(editText, lp);

        Space filler = new Space(c);
        col.addView(filler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        col.addView(DialogKit.hLine(c));

        LinearLayout buttons = DialogKit.row(c);
        buttons.addView(DialogKit.leftButton(c, b.leftButtonText, b.buttonTextSize, b.leftButtonTextColor, this,
                b.listener));
        buttons.addView(DialogKit.vLine(c));
        buttons.addView(DialogKit.rightButton(c, b.rightButtonText, b.buttonTextSize, b.rightButtonTextColor, this,
                b.listener));
        col.addView(buttons);

        if (b.minHeight > 0) {
            col.setMinimumHeight((int) (c.getResources().getDisplayMetrics().heightPixels * b.minHeight));
        }
        width = b.width > 0 ? b.width : 0.8f;
        dialog = DialogKit.newDialog(c, col);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    /** The text typed into the field. */
    public String getEditTextContent() {
        return editText.getText().toString();
    }

    public EditDialog show() {
        DialogKit.show(dialog, width);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private boolean titleVisible = true;
        private String titleText = "";
        private int titleTextSize = 18;
        private String contentText = "";
        private int contentTextSize = 14;
        private int maxLength;
        private String hintText = "";
        private int maxLines = 1;
        private int buttonTextSize = 14;
        private String leftButtonText = "取消";
        private int leftButtonTextColor;
        private String rightButtonText = "确定";
        private int rightButtonTextColor;
        private boolean canceledOnTouchOutside = true;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private float minHeight;
        private float width;
        private SelectDialogInterface.OnLeftAndRightClickListener<EditDialog> listener;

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

        public Builder setTitleTextSize(int sp) {
            titleTextSize = sp;
            return this;
        }

        /** The text the field starts with. */
        public Builder setContentText(String text) {
            contentText = text == null ? "" : text;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            contentTextSize = sp;
            return this;
        }

        public Builder setMaxLength(int length) {
            maxLength = length;
            return this;
        }

        public Builder setHintText(String hint) {
            hintText = hint;
            return this;
        }

        public Builder setMaxLines(int lines) {
            maxLines = lines;
            return this;
        }

        public Builder setButtonTextSize(int sp) {
            buttonTextSize = sp;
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

        public Builder setRightButtonText(String text) {
            rightButtonText = text;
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

        /** An android.text.InputType value for the field. */
        public Builder setInputTpye(int type) {
            inputType = type;
            return this;
        }

        public Builder setOnclickListener(SelectDialogInterface.OnLeftAndRightClickListener<EditDialog> l) {
            listener = l;
            return this;
        }

        /** Least height, as a share of the screen height. */
        public Builder setMinHeight(float share) {
            minHeight = share;
            return this;
        }

        /** Width, as a share of the screen width. */
        public Builder setWidth(float share) {
            width = share;
            return this;
        }

        public EditDialog build() {
            return new EditDialog(this);
        }
    }
}

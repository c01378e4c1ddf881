/* Stand-in for the selector-dialog library's list dialog (not served by a registry): only the members this app calls, written from its callers. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weavey.utils.ContentAdapter;

/**
 * The adapter's rows one under the other (rebuilt when the adapter reports a change), and an
 * optional bottom button that closes the dialog. A row tap goes to the adapter's listener.
 */
public class ListDialog {

    private final Dialog dialog;

    private ListDialog(Builder b) {
        final Context c = b.context;
        LinearLayout col = DialogKit.column(c);

        ScrollView scroll = new ScrollView(c);
        final LinearLayout rows = DialogKit.column(c);
        scroll.addView(rows, new ScrollView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        col.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final ContentAdapter adapter = b.adapter;
        if (adapter != null) {
            fillRows(rows, adapter);
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    fillRows(rows, adapter);
                }
            });
        }

        if (b.bottomVisible) {
            col.addView(DialogKit.hLine(c));
            TextView bottom = DialogKit.button(c, b.bottom, 16, 0xFF999999, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            col.addView(bottom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        dialog = DialogKit.newDialog(c, col);
        dialog.setCanceledOnTouchOutside(b.canceledOnTouchOutside);
    }

    private static void fillRows(LinearLayout rows, ContentAdapter adapter) {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i > 0) {
                rows.addView(DialogKit.hLine(rows.getContext()));
            }
            rows.addView(adapter.getView(i, null, rows), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public ListDialog show() {
        DialogKit.show(dialog, 0.8f);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private ContentAdapter adapter;
        private String bottom = "取消";
        private boolean bottomVisible = true;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentAdapter(ContentAdapter adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Text of the bottom button. */
        public Builder setBottom(String text) {
            bottom = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setBottomVisivle(boolean visible) {
            bottomVisible = visible;
            return this;
        }

        public ListDialog build() {
            return new ListDialog(this);
        }
    }
}

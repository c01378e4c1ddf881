/* Stand-in for the selector-dialog library's list adapter (not served by a registry): only the members this app calls, written from its callers. */
package com.weavey.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of a list dialog: one text per entry. A tap remembers the row as the chosen one and
 * tells the listener; after notifyDataSetChanged the chosen row shows a check mark on its right
 * (unless built with isRightVisible false) and, when a colour was given, its text in that colour.
 */
public class ContentAdapter extends BaseAdapter {

    private static final int TEXT_COLOR = 0xFF333333;

    private final Context context;
    private final List<String> items;
    private final ContentItemListener listener;
    private final int chosenColor;
    private final boolean rightVisible;
    private int chosen = -1;

    public ContentAdapter(Context context, List<String> items, ContentItemListener listener) {
        this(context, items, listener, 0, true);
    }

    /** colorRes: colour resource (or colour value) of the chosen row's text. */
    public ContentAdapter(Context context, List<String> items, ContentItemListener listener, int colorRes) {
        this(context, items, listener, colorRes, true);
    }

    /** isRightVisible: whether the chosen row shows the check mark on its right. */
    public ContentAdapter(Context context, List<String> items, ContentItemListener listener, boolean isRightVisible) {
        this(context, items, listener, 0, isRightVisible);
    }

    private ContentAdapter(Context context, List<String> items, ContentItemListener listener, int colorRes,
                           boolean rightVisible) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.rightVisible = rightVisible;
        int c = TEXT_COLOR;
        if (colorRes != 0) {
            try {
                c = context.getResources().getColor(colorRes, context.getTheme());
            } catch (Resources.NotFoundException e) {
                c = colorRes;
            }
        }
        this.chosenColor = c;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout row = new FrameLayout(context);
        row.setMinimumHeight((int) (48 * density));

        TextView text = new TextView(context);
        text.setText(items.get(position));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (12 * density);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(position == chosen ? chosenColor : TEXT_COLOR);
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        if (rightVisible && position == chosen) {
            TextView check = new TextView(context);
            check.setText("\u2713");
            check.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            check.setTextColor(chosenColor == TEXT_COLOR ? Color.rgb(0x33, 0x99, 0xFF) : chosenColor);
            check.setPadding(pad, 0, pad, 0);
            row.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        }

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = position;
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        };
        row.setOnClickListener(click);
        text.setOnClickListener(click);
        return row;
    }
}

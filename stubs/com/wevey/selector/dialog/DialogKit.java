/* Stand-in for the selector-dialog library (not served by a registry): shared view-building code of the dialogs below, written from the app's callers. */
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Plain views built in code for the dialogs; no layouts or resources of their own. */
final class DialogKit {

    static final int TEXT = 0xFF333333;
    static final int LINE = 0xFFDDDDDD;

    private DialogKit() {
    }

    static int dp(Context c, float v) {
        return (int) (v * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The callers pass colour resources (R.color.x); a value that is no resource is taken as a colour. */
    static int color(Context c, int colorOrRes, int fallback) {
        if (colorOrRes == 0) {
            return fallback;
        }
        try {
            return c.getResources().getColor(colorOrRes, c.getTheme());
        } catch (Resources.NotFoundException e) {
            return colorOrRes;
        }
    }

    /** A dialog without title bar whose window is transparent, showing content on a white rounded card. */
    static Dialog newDialog(Context c, View content) {
        Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(dp(c, 8));
        content.setBackground(card);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** Shows the dialog with the given share of the screen width. */
    static void show(Dialog dialog, float widthShare) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            int screen = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (screen * widthShare), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static TextView text(Context c, CharSequence s, float sp, int color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        int pad = dp(c, 8);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    static TextView title(Context c, CharSequence s, float sp, int color) {
        TextView t = text(c, s, sp, color);
        t.setTypeface(Typeface.DEFAULT_BOLD);
        return t;
    }

    static View hLine(Context c) {
        View v = new View(c);
        v.setBackgroundColor(LINE);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return v;
    }

    static View vLine(Context c) {
        View v = new View(c);
        v.setBackgroundColor(LINE);
        v.setLayoutParams(new LinearLayout.LayoutParams(1, dp(c, 48)));
        return v;
    }

    /** A clickable text button taking an equal share of a button row. */
    static TextView button(Context c, String s, float sp, int color, View.OnClickListener click) {
        TextView b = text(c, s, sp, color);
        b.setMinHeight(dp(c, 48));
        b.setClickable(true);
        b.setOnClickListener(click);
        b.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    static LinearLayout row(Context c) {
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    static LinearLayout column(Context c) {
        LinearLayout col = new LinearLayout(c);
        col.setOrientation(LinearLayout.VERTICAL);
        return col;
    }

    /** A column with a top padding whose first row is the title, shown or gone. */
    static LinearLayout titledColumn(Context c, String title, float sp, int color, boolean visible) {
        LinearLayout col = column(c);
        col.setPadding(0, dp(c, 12), 0, 0);
        TextView t = title(c, title, sp, color);
        t.setVisibility(visible ? View.VISIBLE : View.GONE);
        col.addView(t);
        return col;
    }

    /** A left button (colour as in {@link #color}) that tells the listener, if any, it was tapped. */
    static <T> TextView leftButton(Context c, String s, float sp, int colorOrRes, final T dialog,
            final SelectDialogInterface.OnLeftAndRightClickListener<T> listener) {
        return button(c, s, sp, color(c, colorOrRes, TEXT), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickLeftButton(dialog, v);
                }
            }
        });
    }

    /** A right button (colour as in {@link #color}) that tells the listener, if any, it was tapped. */
    static <T> TextView rightButton(Context c, String s, float sp, int colorOrRes, final T dialog,
            final SelectDialogInterface.OnLeftAndRightClickListener<T> listener) {
        return button(c, s, sp, color(c, colorOrRes, TEXT), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.clickRightButton(dialog, v);
                }
            }
        });
    }

    /** Wraps a column in a frame with a close mark "×" in its top right corner. */
    static FrameLayout withClose(Context c, View column, View.OnClickListener close) {
        FrameLayout frame = new FrameLayout(c);
        frame.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView x = text(c, "\u00d7", 20, 0xFF999999);
        x.setContentDescription("close");
        x.setClickable(true);
        x.setOnClickListener(close);
        frame.addView(x, new FrameLayout.LayoutParams(dp(c, 40), dp(c, 40), Gravity.TOP | Gravity.RIGHT));
        return frame;
    }
}

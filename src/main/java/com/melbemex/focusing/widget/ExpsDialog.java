package com.melbemex.focusing.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.melbemex.focusing.R;

/**
 * A small dialog telling the experience points a reader got for opening a post; the caller sets
 * the text of getTv_exps() and closes it.
 */
public class ExpsDialog extends Dialog {

    private TextView tv_exps;

    public ExpsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_exps);
        // Looked up once, after setContentView has put dialog_exps in place.
        tv_exps = (TextView) findViewById(R.id.tv_exps);
    }

    public TextView getTv_exps() {
        return tv_exps;
    }
}

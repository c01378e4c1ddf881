package com.melbemex.focusing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melbemex.focusing.R;

/**
 * Tells that an invitation code was accepted and how many points it gave (tv_jifen); its button closes it.
 */
public class InvitationShareDialog extends Dialog {
    private final TextView tv_jifen;

    public InvitationShareDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_invitation_share);
        // Looked up once after setContentView. The caller writes the points into it before showing
        // the dialog.
        tv_jifen = (TextView) findViewById(R.id.tv_jifen);
        findViewById(R.id.tv_invitation_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; it reports nothing to the caller.
                dismiss();
            }
        });
    }

    public TextView getTv_jifen() {
        return tv_jifen;
    }
}

package com.melbemex.focusing.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.melbemex.focusing.R;

/**
 * Asks for an invitation code: the code field, a close button and the button that sends it. The caller wires
 * the buttons.
 */
public class invitationDialog extends Dialog {
    private final View text_clole;
    private final View tect_next;
    private final EditText ed_text;

    /**
     * The dialog wires none of its views. The caller adds the listeners through the getters, so
     * without them the buttons do nothing.
     */
    public invitationDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_invitation);
        text_clole = findViewById(R.id.text_clole);
        tect_next = findViewById(R.id.tect_next);
        ed_text = (EditText) findViewById(R.id.ed_text);
    }

    public View getText_clole() {
        return text_clole;
    }

    public View getTect_next() {
        return tect_next;
    }

    public EditText getEd_text() {
        return ed_text;
    }
}

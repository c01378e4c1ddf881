/*
 * Keeps a single checked RadioButton among all descendants. After inflation, attach walks the tree
 * depth-first, records the first checked button, unchecks any later ones and hooks each button to
 * childListener. A tap that checks a button then goes through setCheckedId, which unchecks the
 * previous button and tells the outside listener. checkedId is the shared state; buttons added
 * after inflation are not hooked.
 */
package com.melbemex.focusing.widget;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose RadioButtons may sit at any depth inside it (in rows or other layouts), not
 * only as direct children: checking one unchecks the others and tells the listener.
 */
public class KeyRadioGroupV1 extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(KeyRadioGroupV1 group, @IdRes int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecks are ignored, and so are the unchecks that setCheckedId makes itself,
            // because the flag stops them from re-entering.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            setCheckedId(buttonView.getId());
        }
    };

    public KeyRadioGroupV1(Context context) {
        super(context);
    }

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    private void attach(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof RadioButton) {
                RadioButton button = (RadioButton) child;
                if (button.isChecked()) {
                    // Runs before this button gets childListener, so unchecking a second
                    // pre-checked button reports nothing.
                    if (checkedId != View.NO_ID) {
                        button.setChecked(false);
                    } else {
                        checkedId = button.getId();
                    }
                }
                button.setOnCheckedChangeListener(childListener);
            } else if (child instanceof ViewGroup) {
                attach((ViewGroup) child);
            }
        }
    }

    /**
     * Example: A is checked and B is tapped, so previous is A. A is unchecked under the flag, so
     * its callback returns at once, and then the listener gets B's id. Checking the id that is
     * already checked changes nothing and calls nobody.
     */
    private void setCheckedId(int id) {
        int previous = checkedId;
        checkedId = id;
        if (previous != View.NO_ID && previous != id) {
            View old = findViewById(previous);
            if (old instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) old).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        if (onCheckedChangeListener != null && previous != id) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}

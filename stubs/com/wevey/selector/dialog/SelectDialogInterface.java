/* Stand-in for the selector-dialog library's listener interfaces (not served by a registry): only the members this app calls, written from its callers. */
package com.wevey.selector.dialog;

import android.view.View;

/** The button listeners of the selector dialogs; T is the dialog that was tapped. */
public interface SelectDialogInterface {

    /** Two-button dialogs: left, right, and the close mark in the corner. */
    interface OnLeftAndRightClickListener<T> {
        void clickLeftButton(T dialog, View view);

        void clickRightButton(T dialog, View view);

        void clickColseButton(T dialog, View view);
    }

    /** Single-button dialogs. */
    interface OnSingleClickListener<T> {
        void clickJustOneleButton(T dialog, View view);
    }
}

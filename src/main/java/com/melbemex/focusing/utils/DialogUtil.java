package com.melbemex.focusing.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Wait dialogs: one with a message (showMyDialog) and one plain progress dialog
 * (showMyProGressDialog). Each is closed by its close method; showing one again replaces the
 * previous one.
 */
public class DialogUtil {
    /**
     * One dialog of each kind for the whole app. The static field keeps its activity until the
     * close method runs.
     */
    private static ProgressDialog myDialog;
    private static ProgressDialog myProgressDialog;

    /**
     * Shows a spinner with msg; cancelable tells whether back or an outside tap closes it.
     */
    public static void showMyDialog(Context context, boolean cancelable, String msg) {
        // The old dialog is closed before the context check, so a call with a finished activity
        // still removes the previous one and shows nothing.
        closeMyDialog();
        if (isGone(context)) {
            return;
        }
        myDialog = new ProgressDialog(context);
        myDialog.setMessage(msg);
        myDialog.setCancelable(cancelable);
        myDialog.setCanceledOnTouchOutside(cancelable);
        myDialog.show();
    }

    public static void closeMyDialog() {
        dismiss(myDialog);
        // Cleared even when dismiss was skipped or failed, so the next show starts fresh.
        myDialog = null;
    }

    /**
     * Shows a spinner that the user cannot close.
     */
    public static void showMyProGressDialog(Context context) {
        closeMyProGressDialog();
        if (isGone(context)) {
            return;
        }
        myProgressDialog = new ProgressDialog(context);
        myProgressDialog.setMessage("请稍等...");
        myProgressDialog.setCancelable(false);
        myProgressDialog.setCanceledOnTouchOutside(false);
        myProgressDialog.show();
    }

    public static void closeMyProGressDialog() {
        dismiss(myProgressDialog);
        myProgressDialog = null;
    }

    /**
     * A null context, or an activity that is finishing or destroyed, gets no dialog. Any other
     * context passes.
     */
    private static boolean isGone(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static void dismiss(ProgressDialog dialog) {
        // A dialog that is not showing is not dismissed again.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // the window is already gone with its activity
        }
    }
}

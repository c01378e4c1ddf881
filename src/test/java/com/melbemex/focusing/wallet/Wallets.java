package com.melbemex.focusing.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.MyWalletActivity;
import com.melbemex.focusing.utils.sharedPreferences.SPUserUtils;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Shared steps of the wallet tests: the signed-in user, the wallet screen's balance, dialog rows. */
final class Wallets {
    private Wallets() {
    }

    /** Stores a seeded user as the sign-in does (uid and the wallet it reported). */
    static void signIn(String uid, String wallet) {
        Ui.server();
        SPUserUtils user = SPUserUtils.sharedInstance();
        user.setUid(uid);
        user.setWallet(wallet);
        user.savePreferences();
        // Drops the toasts recorded so far, so toast() in a test reads only what came after
        // sign-in.
        ShadowToast.reset();
    }

    /** Opens the wallet screen as the Mine tab does and answers {coins, points} once shown. */
    static String[] balance() {
        final MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The coin field stays empty until the balance is filled in, so reading it sooner gives
        // empty strings.
        Ui.waitUntil(() -> text(wallet, R.id.wallet_all_coin).length() > 0);
        String[] out = {text(wallet, R.id.wallet_all_coin), text(wallet, R.id.wallet_all_scores)};
        wallet.finish();
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The view with this text in the dialogs shown, newest first, or null. */
    static View inDialogs(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            // The shown list keeps dialogs after they are dismissed, so only those still showing
            // are searched.
            if (!dialog.isShowing()) continue;
            View view = Ui.withText(dialog.getWindow().getDecorView(), text);
            if (view != null) return view;
        }
        return null;
    }

    /** Taps the row or button with this text in a dialog that shows it. */
    static void tapInDialog(String text) {
        View view = inDialogs(text);
        if (view == null) throw new AssertionError("no dialog shows \"" + text + "\"");
        view.performClick();
        idle();
    }

    /** Taps the view with this id until a dialog shows the row (what the dialog lists may still be on its way), then taps the row. */
    static void chooseInDialog(Activity activity, int id, String row) {
        // The tap is repeated on every try, so a dialog opened before its rows arrived may open
        // again; the newest is searched first.
        Ui.waitUntil(() -> {
            click(activity, id);
            return inDialogs(row) != null;
        });
        tapInDialog(row);
    }

    /** Taps the view with this id and runs what the tap posted (ButterKnife re-enables clicks on the next idle). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs the tasks already posted to the main looper.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

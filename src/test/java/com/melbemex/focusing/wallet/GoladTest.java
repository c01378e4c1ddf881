/*
 * Checks the reward screen for post 2 by comparing the coins of users 1 and 2 before and after.
 * Each balance is read by signing that user in and taking Wallets.balance. GoladActivity is then
 * run as user 1. Expected balances are worked out with BigDecimal, so decimal balances compare in
 * the form the wallet writes them.
 */
package com.melbemex.focusing.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.activity.GoladActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static com.melbemex.focusing.Ui.waitUntil;
import static com.melbemex.focusing.wallet.Wallets.click;
import static com.melbemex.focusing.wallet.Wallets.toast;
import static org.junit.Assert.assertEquals;

/** Rewarding a post moves coins from the reader to the post's author. */
@RunWith(RobolectricTestRunner.class)
public class GoladTest {

    /**
     * Signing in switches the current user, so coins() leaves the user it reads signed in, and
     * rewardScreen signs user 1 in again.
     */
    private static String coins(String uid) {
        Wallets.signIn(uid, "0");
        return Wallets.balance()[0];
    }

    /**
     * Adds b to the decimal string a and writes the sum with no trailing zeros or exponent, zero
     * as "0": "12.50" plus -6 gives "6.5".
     */
    private static String plus(String a, int b) {
        BigDecimal sum = new BigDecimal(a).add(new BigDecimal(b));
        return sum.signum() == 0 ? "0" : sum.stripTrailingZeros().toPlainString();
    }

    /** The reward screen as a detail screen opens it for post 2 (an info post by user 2), as user 1. */
    private static GoladActivity rewardScreen() {
        Wallets.signIn("1", "0");
        return Robolectric.buildActivity(GoladActivity.class,
                new Intent().putExtra("ID", "2").putExtra("page", 1)).setup().get();
    }

    @Test
    public void rewardMovesCoinsFromReaderToAuthor() {
        String reader = coins("1");
        String author = coins("2");
        GoladActivity golad = rewardScreen();
        // rb_pay3 is the preset the test expects to cost 6 coins, and the weixin button sends the
        // reward, after which the screen finishes.
        click(golad, R.id.rb_pay3);
        click(golad, R.id.radioButton_weixin);
        waitUntil(golad::isFinishing);
        assertEquals("打赏成功", toast());
        assertEquals(plus(reader, -6), coins("1"));
        assertEquals(plus(author, 6), coins("2"));
    }

    @Test
    public void customRewardAboveTheBalanceMovesNothing() {
        String reader = coins("1");
        String author = coins("2");
        GoladActivity golad = rewardScreen();
        // rb_pay6 reveals the custom amount row, and 100000 coins is meant to exceed user 1's
        // balance, so neither balance moves.
        click(golad, R.id.rb_pay6);
        assertEquals(View.VISIBLE, golad.findViewById(R.id.ll_golad_ed).getVisibility());
        ((EditText) golad.findViewById(R.id.ed_golad_input)).setText("100000");
        click(golad, R.id.radioButton_weixin);
        waitUntil(golad::isFinishing);
        assertEquals("焦币不足，请先充值", toast());
        assertEquals(reader, coins("1"));
        assertEquals(author, coins("2"));
    }
}

/*
 * Exercises the coin wallet screens. MyWalletActivity shows the balances, WalletGoldAddActivity
 * tops up, WalletGoldExchangeActivity turns points into coins and WalletGoldReduceActivity
 * withdraws, while WalletGlodHistoryActivity lists the records. Screens that compute a figure from
 * a rate get their input set repeatedly until that figure appears. Balances before and after are
 * compared as decimal strings through plus. Two tests run under the de locale, and their expected
 * figures still use a dot.
 */
package com.melbemex.focusing.wallet;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.melbemex.focusing.R;
import com.melbemex.focusing.Ui;
import com.melbemex.focusing.activity.BankAddActivity;
import com.melbemex.focusing.activity.MyWalletActivity;
import com.melbemex.focusing.activity.WalletGlodHistoryActivity;
import com.melbemex.focusing.activity.WalletGoldAddActivity;
import com.melbemex.focusing.activity.WalletGoldExchangeActivity;
import com.melbemex.focusing.activity.WalletGoldReduceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.List;

import standin.Store;

import static com.melbemex.focusing.wallet.Wallets.text;
import static com.melbemex.focusing.wallet.Wallets.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet screen, top-up, exchange, withdrawal and their records. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Decimal sum written without trailing zeros or exponent: "80" plus "0.1" gives "80.1", "66"
     * plus "-10" gives "56", and a zero sum gives "0".
     */
    private static String plus(String a, String b) {
        BigDecimal sum = new BigDecimal(a).add(new BigDecimal(b));
        return sum.signum() == 0 ? "0" : sum.stripTrailingZeros().toPlainString();
    }

    @Test
    public void walletShowsTheUsersCoinsPointsAndIncome() {
        Wallets.signIn("3", "20");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balances arrive after the screen is built, so the checks follow the first non-empty
        // coin text.
        Ui.waitUntil(() -> text(wallet, R.id.wallet_all_coin).length() > 0);
        // Other tests may move user 3's coins: the exact values follow from the exchange test.
        assertTrue(text(wallet, R.id.wallet_all_coin).matches("\\d+(\\.\\d+)?"));
        assertTrue(text(wallet, R.id.wallet_all_scores).matches("\\d+(\\.\\d+)?"));
        // The income line carries yesterday's figure and a fixed 0% annualised rate.
        assertTrue(text(wallet, R.id.my_wallet_all).matches("昨日收益：\\d+(\\.\\d+)?焦币 \\(含7日年化收益0%\\)"));
    }

    private WalletGoldAddActivity topUpScreen(String amount, String payWay) {
        WalletGoldAddActivity add = Robolectric.buildActivity(WalletGoldAddActivity.class,
                new Intent().putExtra("wallType", 1)).setup().get();
        EditText field = add.findViewById(R.id.wallet_coin);
        // The coins shown follow the amount once the rate has arrived.
        Ui.waitUntil(() -> {
            field.setText(amount);
            return text(add, R.id.textView3).length() > 0;
        });
        // re_glod_click opens the pay-way chooser dialog, where payWay is tapped.
        Wallets.click(add, R.id.re_glod_click);
        Wallets.tapInDialog(payWay);
        return add;
    }

    @Test
    public void alipayTopUpUnpaidAddsNoCoinsAndIsRecordedUnpaid() {
        Wallets.signIn("3", "20");
        String[] before = Wallets.balance();
        WalletGoldAddActivity add = topUpScreen("10", "支付宝");
        // An amount of 10 shows "100.0" coins, ten coins per unit.
        assertEquals("100.0", text(add, R.id.textView3));
        Wallets.click(add, R.id.right_view);
        // The intent for the records screen is captured now and built only after payment, so the
        // list includes this top-up.
        Intent records = shadowOf(add).getNextStartedActivity();
        Wallets.click(add, R.id.ben_wall_tx);
        Ui.waitUntil(add::isFinishing);
        // The Alipay payment does not complete here, so the screen finishes with 支付失败 and the
        // balances stay as before.
        assertEquals("支付失败", toast());
        assertArrayEquals(before, Wallets.balance());

        WalletGlodHistoryActivity history = Robolectric.buildActivity(WalletGlodHistoryActivity.class, records).setup().get();
        RecyclerView list = history.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() > 0);
        List<String> row = Ui.texts(list.getChildAt(0));
        // The first row is this top-up: amount "10", status 未支付.
        assertEquals("10", row.get(0));
        assertEquals("未支付", row.get(1));
    }

    @Test
    public void weChatTopUpWithoutTheAppAddsNoCoins() {
        Wallets.signIn("3", "20");
        String[] before = Wallets.balance();
        WalletGoldAddActivity add = topUpScreen("5", "微信");
        Wallets.click(add, R.id.ben_wall_tx);
        Ui.waitUntil(add::isFinishing);
        assertArrayEquals(before, Wallets.balance());
    }

    @Test
    public void topUpRefusesEmptyZeroOrMalformedAmountAndMissingPayWay() {
        Wallets.signIn("3", "20");
        // Built without wallType, unlike topUpScreen, and checked in order: empty, zero, then with
        // a pay way set, a lone "." and empty again.
        WalletGoldAddActivity add = Robolectric.buildActivity(WalletGoldAddActivity.class).setup().get();
        Wallets.click(add, R.id.ben_wall_tx);
        assertEquals("金额不能为空", toast());
        ((EditText) add.findViewById(R.id.wallet_coin)).setText("0");
        Wallets.click(add, R.id.ben_wall_tx);
        assertEquals("金额应大于0", toast());
        add = topUpScreen("3", "支付宝");
        ((EditText) add.findViewById(R.id.wallet_coin)).setText(".");
        WalletGoldAddActivity malformed = add;
        // A lone "." cannot be parsed, so the coin figure clears; the submit waits for that.
        Ui.waitUntil(() -> text(malformed, R.id.textView3).isEmpty());
        Wallets.click(add, R.id.ben_wall_tx);
        assertEquals("金额格式错误", toast());
        ((EditText) add.findViewById(R.id.wallet_coin)).setText("");
        Wallets.click(add, R.id.ben_wall_tx);
        assertEquals("金额不能为空", toast());
    }

    /** On a device whose locale writes decimals with a comma. */
    @Test
    @Config(qualifiers = "de")
    public void exchangeTurnsPointsIntoCoinsAndTheWalletRefreshes() {
        Wallets.signIn("2", "80");
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        Ui.waitUntil(() -> text(wallet, R.id.wallet_all_coin).length() > 0);
        String coins = text(wallet, R.id.wallet_all_coin);
        String points = text(wallet, R.id.wallet_all_scores);
        Wallets.click(wallet, R.id.ben_wall_dh);
        Intent started = shadowOf(wallet).getNextStartedActivity();
        assertEquals(points, started.getStringExtra("scores"));

        WalletGoldExchangeActivity exchange = Robolectric.buildActivity(WalletGoldExchangeActivity.class, started).setup().get();
        EditText field = exchange.findViewById(R.id.gold_scores);
        // 10 points show as "0.10" coins, 100 points per coin, even under de. The amount is set on
        // each check until the rate has arrived.
        Ui.waitUntil(() -> {
            field.setText("10");
            return "0.10".equals(text(exchange, R.id.gold_wallet));
        });
        Wallets.click(exchange, R.id.ben_wall_tx);
        Ui.waitUntil(exchange::isFinishing);
        // The wallet screen, still alive behind the exchange, updates itself: coins rise by 0.1
        // and points fall by 10, so "80" and "66" become "80.1" and "56".
        Ui.waitUntil(() -> text(wallet, R.id.wallet_all_coin).equals(plus(coins, "0.1")));
        assertEquals(plus(points, "-10"), text(wallet, R.id.wallet_all_scores));
    }

    @Test
    public void exchangeRefusesEmptyOrZeroPoints() {
        Wallets.signIn("2", "80");
        // With an empty scores extra, the screen refuses both empty and zero points by toast.
        WalletGoldExchangeActivity exchange = Robolectric.buildActivity(WalletGoldExchangeActivity.class,
                new Intent().putExtra("scores", "")).setup().get();
        Wallets.click(exchange, R.id.ben_wall_tx);
        assertEquals("积分不能为空", toast());
        ((EditText) exchange.findViewById(R.id.gold_scores)).setText("0");
        Wallets.click(exchange, R.id.ben_wall_tx);
        assertEquals("积分应大于0", toast());
    }

    /**
     * Signs uid in with the given balance, builds the withdrawal screen, and returns once
     * textView3 shows a figure.
     */
    private WalletGoldReduceActivity withdrawScreen(String uid, String wallet) {
        Wallets.signIn(uid, wallet);
        WalletGoldReduceActivity reduce = Robolectric.buildActivity(WalletGoldReduceActivity.class).setup().get();
        Ui.waitUntil(() -> text(reduce, R.id.textView3).length() > 0);
        return reduce;
    }

    /** On a device whose locale writes decimals with a comma. */
    @Test
    @Config(qualifiers = "de")
    public void withdrawalNeedsACardAndMoreThanTheMinimumThenTakesCoins() {
        String uid;
        // The user is created and funded while holding the Store class lock, so the new phone
        // number yields a whole user with 100 coins and no card.
        synchronized (Store.class) {
            Store.User cardless = Store.newUser("13900000091");
            cardless.wallet = "100";
            uid = cardless.uid;
        }
        Wallets.signIn(uid, "100");
        String before = Wallets.balance()[0];
        WalletGoldReduceActivity reduce = withdrawScreen(uid, before);
        // textView3 is the balance times 0.1 to two places: a balance of 100 shows "10.00".
        assertEquals(new BigDecimal(before).multiply(new BigDecimal("0.1")).setScale(2).toPlainString(),
                text(reduce, R.id.textView3));
        Wallets.click(reduce, R.id.ben_wall_tx);
        // Submitting before any payout method is chosen is refused first.
        assertEquals("请选择提现方式", toast());

        // No card yet: the chooser offers to bind one.
        Wallets.chooseInDialog(reduce, R.id.re_glod_click, "确定");
        // Confirming the chooser's offer starts BankAddActivity.
        Intent addCard = shadowOf(reduce).getNextStartedActivity();
        assertEquals(BankAddActivity.class.getName(), addCard.getComponent().getClassName());
        BankAddActivity add = Robolectric.buildActivity(BankAddActivity.class, addCard).setup().get();
        Wallets.click(add, R.id.tv_bank_center_right1);
        Wallets.tapInDialog("中国银行");
        ((EditText) add.findViewById(R.id.tv_bank_center_te2)).setText("张三");
        ((EditText) add.findViewById(R.id.tv_bank_center_te3)).setText("13800000001");
        ((EditText) add.findViewById(R.id.tv_bank_center_te4)).setText("6216610000001234");
        // Choosing the bank toasts its name, and the card number field groups the digits in fours.
        assertEquals("中国银行", toast());
        assertEquals("6216 6100 0000 1234", text(add, R.id.tv_bank_center_te4));
        Wallets.click(add, R.id.right_view);
        Ui.waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());

        // A fresh withdrawal screen is built so the card just added can be offered.
        reduce = withdrawScreen(uid, before);
        EditText amount = reduce.findViewById(R.id.wallet_coin);
        amount.setText(".");
        Wallets.click(reduce, R.id.ben_wall_tx);
        assertEquals("金额格式错误", toast());
        amount.setText("5");
        Wallets.click(reduce, R.id.ben_wall_tx);
        // An amount of 5 fails the minimum check, while 6 later passes it.
        assertEquals("抱歉,提现金额不得低于5元", toast());
        // The card now appears in the chooser by bank name, with its number masked down to the
        // first and last four digits.
        Wallets.chooseInDialog(reduce, R.id.re_glod_click, "中国银行 6216 **** **** 1234");
        amount.setText("6");
        Wallets.click(reduce, R.id.right_view);
        Intent records = shadowOf(reduce).getNextStartedActivity();
        Wallets.click(reduce, R.id.ben_wall_tx);
        Ui.waitUntil(reduce::isFinishing);
        assertEquals("提现申请已提交", toast());
        // Withdrawing 6 takes 60 coins, ten per unit, so a balance of "100" ends at "40".
        assertEquals(plus(before, "-60"), Wallets.balance()[0]);

        WalletGlodHistoryActivity history = Robolectric.buildActivity(WalletGlodHistoryActivity.class, records).setup().get();
        RecyclerView list = history.findViewById(R.id.list);
        Ui.waitUntil(() -> list.getChildCount() > 0);
        List<String> row = Ui.texts(list.getChildAt(0));
        assertEquals("6", row.get(0));
        assertEquals("待审核", row.get(1));
        // The record row shows the amount, status 待审核 and a yyyy-MM-dd date.
        assertTrue(row.get(2).matches("\\d{4}-\\d{2}-\\d{2}"));
    }
}

/*
 * Reformats the field's text after every edit into four-digit groups and tracks the first six
 * digits to look up the issuing bank. A TextWatcher strips every non-digit, rebuilds the grouped
 * string and writes it back only when it differs. It then passes the bare digits to checkBank.
 * checkBank compares the six-digit prefix with the last one seen, so the listener hears once per
 * new prefix. The BANKS table is filled once, when the class loads, by the static put helper.
 */
package com.melbemex.focusing.view.bankcard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A bank card number field: the digits are shown in groups of four separated by single spaces,
 * and once the first six digits (the issuer prefix) are typed the issuing bank is looked up and
 * reported to the BankCardListener (success with the bank's name, or failure when unknown).
 */
public class BandCardEditText extends EditText {

    /**
     * Called only from checkBank, on the thread that edits the text, and only when a full
     * six-digit prefix differs from the previous one.
     */
    public interface BankCardListener {
        void success(String name);

        void failure();
    }

    /** Issuer prefixes of the banks the card form offers. */
    private static final Map<String, String> BANKS = new LinkedHashMap<>();

    static {
        put("中国银行", "621661", "621660", "456351", "601382", "621785");
        put("中国工商银行", "622202", "622208", "621226", "621225", "622200");
        put("中国农业银行", "622848", "622845", "622846");
        put("中国建设银行", "621700", "436742", "622700", "622280");
        put("中国邮政储蓄银行", "621799", "622188", "621098", "622150");
        put("交通银行", "622260", "622262", "601428", "405512");
    }

    private BankCardListener listener;
    /**
     * Starts empty and goes back to empty whenever fewer than six digits remain, so deleting and
     * retyping the same prefix reports the bank again.
     */
    private String lastPrefix = "";
    private boolean formatting;

    public BandCardEditText(Context context) {
        super(context);
        init();
    }

    public BandCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A prefix listed under two banks would map to whichever bank is put last.
     */
    private static void put(String bank, String... prefixes) {
        for (String p : prefixes) {
            BANKS.put(p, bank);
        }
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires this watcher again; the flag makes that nested call
                // return, so the text is rebuilt once and checkBank runs once per edit.
                if (formatting) {
                    return;
                }
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // Worked example: for the digits "6222021", a space goes before index 4, so
                    // the text becomes "6222 021".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                    // The replacement can change the text length, so the cursor is moved to the
                    // end; an edit in the middle also leaves the cursor at the end.
                    setSelection(getText().length());
                }
                checkBank(digits);
            }
        });
    }

    private void checkBank(String digits) {
        String prefix = digits.length() >= 6 ? digits.substring(0, 6) : "";
        if (prefix.equals(lastPrefix)) {
            return;
        }
        lastPrefix = prefix;
        // lastPrefix is updated before this check, so a listener set after the prefix was typed
        // hears nothing until the prefix changes.
        if (prefix.isEmpty() || listener == null) {
            return;
        }
        String bank = BANKS.get(prefix);
        if (bank != null) {
            listener.success(bank);
        } else {
            listener.failure();
        }
    }

    public void setBankCardListener(BankCardListener listener) {
        this.listener = listener;
    }
}

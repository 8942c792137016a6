/*
 * Keeps a money field showing a formatted rupiah amount as it is typed. After each edit,
 * afterTextChanged keeps only the digits, reformats them with format and writes the result back.
 * It detaches itself during the write, so its own setText does not trigger another pass.
 * parseCurrencyValue reads the amount back from any such text.
 */
package com.tordelix.k_vision.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Keeps an amount field formatted as rupiah while it is typed ("Rp1.500.000");
 * parseCurrencyValue reads the amount back.
 */
public class MoneyTextWatcher implements TextWatcher {

    /**
     * Holds the field only weakly, so the watcher does not keep it reachable; once it is gone,
     * afterTextChanged does nothing.
     */
    private final WeakReference<EditText> editTextWeakReference;

    public MoneyTextWatcher(EditText editText) {
        editTextWeakReference = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        EditText editText = editTextWeakReference.get();
        if (editText == null) return;
        String formatted = format(parseCurrencyValue(editable.toString()));
        // When the text already matches its formatted form, the text and cursor are left alone.
        if (formatted.equals(editable.toString())) return;
        // setText would otherwise call afterTextChanged on this watcher again, inside this call.
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        // The formatted text can be longer or shorter than what was typed, so the cursor is put at
        // its end.
        editText.setSelection(formatted.length());
        editText.addTextChangedListener(this);
    }

    public static String format(BigDecimal value) {
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
        format.setMaximumFractionDigits(0);
        // Removes spaces and no-break spaces that the currency format may put between the symbol
        // and the digits.
        return format.format(value).replaceAll("[\\s\\u00A0]", "");
    }

    /** The digits of a formatted amount; 0 when there are none. */
    public static BigDecimal parseCurrencyValue(String value) {
        // For example, "Rp1.500.000" keeps "1500000".
        String digits = value.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
    }
}

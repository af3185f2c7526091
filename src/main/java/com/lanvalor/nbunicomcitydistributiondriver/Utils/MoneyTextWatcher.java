package com.lanvalor.nbunicomcitydistributiondriver.Utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Keeps at most two digits after the decimal point in a money field; nothing else is changed. */
public class MoneyTextWatcher implements TextWatcher {
    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot - 1 > 2) {
            // Deleting re-enters this watcher once, with a valid text.
            s.delete(dot + 3, s.length());
            editText.setSelection(s.length());
        }
    }
}

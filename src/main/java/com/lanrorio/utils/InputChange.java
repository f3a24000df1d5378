/*
 * Lets a subclass implement only one hook, which receives the final text after every edit; the
 * other two TextWatcher calls are empty.
 */
package com.lanrorio.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only the new text.
 */
public abstract class InputChange implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Hands the subclass a String snapshot of the Editable.
        onNewTextChanged(s.toString());
    }

    protected abstract void onNewTextChanged(String s);
}

/*
 * Restricts a field to the ten digits with a number keyboard; the owner passed to the constructor
 * is not kept.
 */
package com.fentenix.ui.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * The custom amount field takes whole yuan: digits only.
 */
class AmountKeyListener extends NumberKeyListener {
    private static final char[] DIGITS = "0123456789".toCharArray();

    AmountKeyListener(AmountGridBuilder owner) {
    }

    @Override
    protected char[] getAcceptedChars() {
        return DIGITS;
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER;
    }
}

/*
 * Hides the soft keyboard for the window that holds a given edit text.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeybordS {
    /**
     * Hides the soft keyboard shown for the edit text.
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // When the input service can't be had, nothing happens.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Input and keyboard helpers.
 */
public class UIUtils {

    /**
     * Caps the field at maxLength characters; a non-null watcher is added as well.
     */
    public static void etInputLimited(EditText editText, int maxLength, TextWatcher watcher) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    public static void showSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) {
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftKeyBoard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String[] getStringArray(Context context, int arrayId) {
        return context.getResources().getStringArray(arrayId);
    }
}

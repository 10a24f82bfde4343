/*
 * Shows a confirm/cancel MaterialDialog built from either resource ids or plain strings, passing
 * the button callbacks through unchanged. Touching outside the dialog does not dismiss it. A key
 * listener set after show() consumes key code 4, so that key never reaches the dialog's own
 * handling.
 */
package com.lk.chatlibrary.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogUtils {

    /**
     * 提示对话框回调
     */
    public static void showNormalDialog(Context context, int titleResId, int contentResId, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        new MaterialDialog.Builder(context)
                .title(titleResId)
                .content(contentResId)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onPositive)
                .onNegative(onNegative)
                .canceledOnTouchOutside(false)
                .show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the key; returning false leaves every other key to the
                // dialog's default handling.
                if (keyCode == 4)
                    return true;
                return false;
            }
        });
    }


    /**
     * Builds the same dialog as the resource-id overload, but title and content are literal
     * strings, and contentResId here holds the content text itself.
     */
    public static void showNormalDialog(Context context, String title, String contentResId, MaterialDialog.SingleButtonCallback onPositive, MaterialDialog.SingleButtonCallback onNegative) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(contentResId)
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(onPositive)
                .onNegative(onNegative)
                .canceledOnTouchOutside(false)
                .show().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == 4)
                    return true;
                return false;
            }
        });
    }
}

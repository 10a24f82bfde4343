package com.midezo.deviceinfo.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The app's dialog helpers (inherited from the base library's DialogUtils) plus the sex picker.
 */
public class DialogUtils extends com.lk.baselibrary.utils.dialog.DialogUtils {

    /**
     * Single-choice list 女孩/男孩, preselected from sex ("girl" or anything else for boy); the
     * chosen index (0 girl, 1 boy) goes to the listener.
     */
    public static void showSexDialog(Context context, String sex, final SexDialogListener listener) {
        new MaterialDialog.Builder(context)
                .title("选择性别")
                .items("女孩", "男孩")
                .itemsCallbackSingleChoice("girl".equals(sex) ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        if (listener != null) {
                            listener.onSex(which);
                        }
                        return true;
                    }
                })
                .positiveText("确定")
                .show();
    }
}

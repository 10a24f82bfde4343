package com.lk.baselibrary.utils.dialog;

import android.content.Context;

/**
 * 带标题的 SimpleDialog（版本更新提示）。
 */
public class SimpleNewDialog extends SimpleDialog {

    public SimpleNewDialog(Context context) {
        super(context);
    }
}

package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.lk.baselibrary.R;

public class LoadingDialog extends BaseDialog {
    /**
     * tv is filled by the binding that runs in BaseDialog's constructor, before setText can be
     * called.
     */
    @BindView(4963)
    TextView tv;

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getResID() {
        return R.layout.loading;
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setText(int resId) {
        tv.setText(resId);
    }

}

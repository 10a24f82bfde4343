package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.view.View;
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

    /**
     * BaseDialog sets the content before it binds. The text view of R.layout.loading gets the raw
     * id that tv is bound by (4963, from the library's R2) here, since a layout can only give an
     * id from R.
     */
    @Override
    public void setContentView(View view) {
        view.findViewById(R.id.loading_tv).setId(4963);
        super.setContentView(view);
    }

    /**
     * Whether the back key may close the dialog.
     */
    public void setKeyBackEnable(boolean enable) {
        setCancelable(enable);
    }

    public void setText(String text) {
        tv.setText(text);
    }

    public void setText(int resId) {
        tv.setText(resId);
    }

}

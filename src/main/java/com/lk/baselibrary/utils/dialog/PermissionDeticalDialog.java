/*
 * Explains permission use in a dialog. Its text is a string resource formatted with the app name
 * and rendered as HTML. The confirm button reports through a Callback that the caller sets with
 * setCallback.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.R;
import com.lk.baselibrary.R2;

public class PermissionDeticalDialog extends BaseDialog {
    private Callback mCallback;

    @BindView(R2.id.tv_permission_tint_content)
    TextView tvPermissionContent;

    public PermissionDeticalDialog(Context context) {
        super(context);
        if (tvPermissionContent != null) {
            // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24;
            // older versions use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //API版本是7.0以上处理
                tvPermissionContent.setText(Html.fromHtml(context.getResources()
                        .getString(R.string.str_permission
                                , context.getResources().getString(R.string.app_name)), Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvPermissionContent.setText(Html.fromHtml(context.getResources()
                        .getString(R.string.str_permission
                                , context.getResources().getString(R.string.app_name))));
            }
        }
    }

    @OnClick(R2.id.f_permission_ok)
    void sureEvent() {
        // A click before setCallback does nothing, and the dialog is not dismissed here in either
        // case.
        if (mCallback != null) {
            mCallback.sure();
        }
    }

    /**
     * A later call replaces the earlier callback; passing null makes confirm clicks do nothing.
     */
    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected int getResID() {
        return R.layout.view_permission_dialog;
    }

    public interface Callback {
        void sure();
    }
}

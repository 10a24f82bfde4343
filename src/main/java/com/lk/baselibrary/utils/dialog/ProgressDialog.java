/*
 * A dialog that shows a circular progress value from 0 to 100 with agree and cancel actions.
 * Cancel notifies the Callback and then dismisses, while agree only notifies it. The back key is
 * swallowed, so the dialog leaves only through cancel or the caller.
 */
package com.lk.baselibrary.utils.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lk.baselibrary.R;
import com.lk.baselibrary.R2;
import com.lk.baselibrary.customview.MyCircleProgress;

public class ProgressDialog extends BaseDialog {
    private Callback mCallback;

    @BindView(R2.id.progress_bar)
    MyCircleProgress progress_bar;
    @BindView(R2.id.tv_protocol_title)
    TextView tvProtocolTitle;
    @BindView(R2.id.tvProtocolCancel)
    TextView tvProtocolCancel;
    @BindView(R2.id.tvArgeeOk)
    TextView tvArgeeOk;

    public ProgressDialog(Context context) {
        super(context);
        // progress_bar was already bound inside super(context), so it can be set here. A maximum
        // of 100 makes setProgressBar take a percentage.
        progress_bar.SetMax(100);
    }

    public void setProgressBar(float progress) {//百分比传入
        // The cast truncates, so a progress of 42.9 shows as 42.
        progress_bar.SetCurrent((int) progress);
    }

    @OnClick(R2.id.tvArgeeOk)
    void sureEvent() {
        if (mCallback != null) {
            mCallback.sure();
        }
    }

    @OnClick(R2.id.tvProtocolCancel)
    void cancelEvent() {
        if (mCallback != null) {
            mCallback.cancel();
        }
        // The dialog is dismissed after the callback, even when no callback is set.
        this.dismiss();
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    @Override
    protected int getResID() {
        return R.layout.dialog_progress;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Overrides the Dialog key handling, so pressing back does not cancel this dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface Callback {
        void sure();

        void cancel();
    }

}

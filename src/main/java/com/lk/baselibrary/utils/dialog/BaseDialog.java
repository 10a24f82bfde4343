/*
 * Base class for dialogs built from a layout that each subclass supplies. The constructor inflates
 * getResID(), sets that view as the content and binds its views with ButterKnife. It then sets the
 * window to 70% of the screen width and blocks both the back key and outside touches. show() plays
 * a 400 ms scale-in animation on the root view.
 */
package com.lk.baselibrary.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.github.florent37.viewanimator.ViewAnimator;
import com.lk.baselibrary.R;
import com.lk.baselibrary.utils.ScreenUtil;

public abstract class BaseDialog extends Dialog {

    protected final View mBaseView;

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context, R.style.dialog);
        // getResID() runs here, inside the superclass constructor, so an override must not rely on
        // its own subclass fields, which are not yet initialized.
        mBaseView = LayoutInflater.from(context).inflate(getResID(), null);
        setContentView(mBaseView);
        mContext = context;
        // Binding after setContentView lets ButterKnife fill the subclass @BindView fields from
        // the inflated layout, so they are set before a subclass constructor body runs.
        ButterKnife.bind(this);
        setCanClose();
        setPositionAndWidth();
        // This overrides the true set by setCanClose(), so an outside touch does not close the
        // dialog.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every back event is consumed, so the back key never cancels the dialog even
                // though cancelable is true.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    private void setCanClose() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    protected void setPositionAndWidth() {
        getWindow().getAttributes().width = (int) (ScreenUtil.getPhoneWidth(mContext) * .7);
    }

    protected void setPositionAndWidth(float rate) {
        // rate is a fraction of the phone width: 0.5 with a width of 1080 gives 540.
        getWindow().getAttributes().width = (int) (ScreenUtil.getPhoneWidth(mContext) * rate);
    }

    protected void setPositionAndHeight() {
        getWindow().getAttributes().height = ScreenUtil.getPhoneHeight(mContext) * 1;
    }

    protected void setPositionAndHeight(float rate) {
        getWindow().getAttributes().height = (int) (ScreenUtil.getPhoneHeight(mContext) * rate);
    }

    protected abstract int getResID();

    @Override
    public void show() {
        super.show();
        startAnim();
    }

    public void startAnim() {
        ViewAnimator.animate(mBaseView)
                .scale(0f, 1f)
                .duration(400).start();
    }
}

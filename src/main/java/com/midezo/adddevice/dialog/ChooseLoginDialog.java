package com.midezo.adddevice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.midezo.adddevice.R;

/**
 * Asks which account to sign in with: 101 a phone number, 102 a watch's IMEI.
 */
public class ChooseLoginDialog extends Dialog implements View.OnClickListener {

    private ChooseLoginListener chooseLoginListener;

    public ChooseLoginDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_choose_login);
        findViewById(R.id.tv_login_phone).setOnClickListener(this);
        findViewById(R.id.tv_login_imei).setOnClickListener(this);
    }

    public void setChooseLoginListener(ChooseLoginListener chooseLoginListener) {
        this.chooseLoginListener = chooseLoginListener;
    }

    @Override
    public void onClick(View v) {
        if (chooseLoginListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_login_phone) {
            chooseLoginListener.onLoginTypeClick(101);
        } else if (v.getId() == R.id.tv_login_imei) {
            chooseLoginListener.onLoginTypeClick(102);
        }
    }

    public interface ChooseLoginListener {
        void onLoginTypeClick(int type);
    }
}

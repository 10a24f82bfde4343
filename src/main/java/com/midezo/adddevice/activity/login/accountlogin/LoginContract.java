package com.midezo.adddevice.activity.login.accountlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

interface LoginContract {
    interface IView extends IBaseView {

        Context getContext();

        void finishAndRemove();

        void imeiLoginSuccess();

        void accountsLoginSuccess();

        void disFbEnable();
    }

    interface IPresenter extends IBasePresenter {

        void qqLogin(Activity activity);

        void wxLogin();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onNewIntent(Intent intent, IWXAPIEventHandler eventHandler);

        void getWxInfo(String code);

        void imeiLogin(String telePhone, String password);
    }
}

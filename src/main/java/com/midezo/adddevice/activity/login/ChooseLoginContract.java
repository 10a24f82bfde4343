/*
 * Declares the view and presenter roles for the login-choice screen. The view adds getContext to
 * IBaseView, and the presenter takes a WeChat code, logs in with a number and UserInfo, and
 * handles new intents through a WeChat event handler.
 */
package com.midezo.adddevice.activity.login;

import android.content.Context;
import android.content.Intent;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.lk.baselibrary.dao.UserInfo;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

interface ChooseLoginContract {
    interface IView extends IBaseView {

        Context getContext();

    }

    interface IPresenter extends IBasePresenter {

        void getWxInfo(String code);

        void wxLogin(final int num, UserInfo info);

        void onNewIntent(Intent intent, IWXAPIEventHandler listener);

    }
}

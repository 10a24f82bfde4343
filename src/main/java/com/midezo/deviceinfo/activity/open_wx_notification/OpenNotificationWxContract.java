package com.midezo.deviceinfo.activity.open_wx_notification;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface OpenNotificationWxContract {

    interface IView extends IBaseView {
        void refresh();

        void changeStatus();
    }

    interface IPresenter extends IBasePresenter {
        void getUserInfo();

        /**
         * status 1 turns WeChat message notification on, 0 off.
         */
        void setWxOption(int status);
    }
}

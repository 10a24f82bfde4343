package com.midezo.deviceinfo.activity.relationship;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface RelationshipContract {

    interface IView extends IBaseView {
        void CloseActivity();
    }

    interface IPresenter extends IBasePresenter {
        /**
         * Asks the watch's admin (adminOpenId) to let this account follow the watch; phone is
         * already DES-encoded.
         */
        void getDeviceManger(String imei, String adminOpenId, String phone, String name, int relationId);
    }
}

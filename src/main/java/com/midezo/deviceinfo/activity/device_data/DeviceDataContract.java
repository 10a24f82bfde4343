package com.midezo.deviceinfo.activity.device_data;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface DeviceDataContract {

    interface IView extends IBaseView {
        Bitmap getAvator();

        void setHead(Bitmap bitmap);

        void setPhoneNumber(String phone);

        String getName();

        void setName(String name);

        String getPhone();

        Context getContext();

        /**
         * The imei of the watch shown, from the screen's extras.
         */
        String getExtraData();

        void showIsSaveDialog();
    }

    interface IPresenter extends IBasePresenter {
        void setData();

        void save();

        void setHead(Uri uri);

        /**
         * True when the screen may close; false when unsaved changes were offered for saving.
         */
        boolean onBackPressed();
    }
}

package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;

import java.util.ArrayList;

interface AddWatchContract {

    interface IView extends IBaseView {
        void getDevicesValue(ArrayList<DevicesValue> watcherList, ArrayList<DevicesValue> families);

        void addDevicesSuccess();

        void addDevicesFailure();

        void addDevicesErorr();

        void modifyDevicesSuccess();

        void modifyFailure();

        String getImeiValue();

        String getNameValue();

        String getSexValue();

        String getBirthdayValue();

        String getHeightValue();

        String getWeightValue();

        String getDevicePhoneValue();

        String getLocalPhoneValue();

        String getRelationshipValue();

        int getRelationshipId();

        /**
         * Path of the avatar file picked on this screen, or "" for none.
         */
        String getHeadImagePath();

        @Deprecated
        void getDevicesData(DevicesData devicesData);

        void showWaitDialog();

        void hideLoading();

        void JumpToLogin();
    }

    interface IPresenter extends IBasePresenter {
        void getDevicesValue();

        void addDevicesValue();

        void modifyDevicesValue();
    }
}

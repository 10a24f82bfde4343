package com.midezo.deviceinfo.activity.equipment_data;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.DevicesValue;

interface EquipmentDataContract {

    interface IView extends IBaseView {
        void showDevicesValue(DevicesValue devicesValue);
    }

    interface IPresenter extends IBasePresenter {
        void getDevicesValue(String imei);
    }
}

package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;

public interface TemperatureContract {
    interface IView extends IBaseView {
        void cmdGetTempSuccess();

        void showLastTemp(TempOrHeartResponse response);

        void viewSetSwitchOrFreSuccess(int dataType);
    }

    interface IPresenter extends IBasePresenter {
        void queryLastTemp(String cmd, String date);

        void cmdGetTemp(String cmd);

        void setSwitchOrFrequency(String cmd, Integer switchOption, String frequency, int resultCode);
    }
}

package com.midezo.deviceinfo.activity.temperature;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;

/**
 * Roles of the view and the presenter for TemperatureActivity, as for the heart-rate screen.
 */
public interface TemperatureContract {
    interface IView extends IBaseView {
        void cmdGetTempSuccess();

        void showLastTemp(TempOrHeartResponse response);

        void viewSetSwitchOrFreSuccess(int type);
    }

    interface IPresenter extends IBasePresenter {
        void queryLastTemp(String cmd, String date);

        void cmdGetTemp(String cmd);

        /**
         * Sends the switch or the frequency (the other one null); type comes back to
         * viewSetSwitchOrFreSuccess.
         */
        void setSwitchOrFrequency(String cmd, Integer switchOption, String frequency, int type);
    }
}

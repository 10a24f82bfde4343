package com.midezo.deviceinfo.activity.timing_shutdown;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface TimeShutDownContract {

    interface IView extends IBaseView {
        String getTime();

        /**
         * enable is 1 when timed power on/off is on.
         */
        void showStatus(String startTime, String endTime, int enable);

        void addTimeShutSuccess();

        void showFailed();

        String getFlag();
    }

    interface IPresenter extends IBasePresenter {
        void save(String startTime, String endTime, int enable);

        void queryTimeShutDownStatus();
    }
}

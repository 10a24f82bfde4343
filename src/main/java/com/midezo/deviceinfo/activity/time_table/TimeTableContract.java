/*
 * Pairs the time-table screen's view and presenter. The presenter loads or saves a device's
 * schedules and answers through one of the view's three callbacks: noNet, getSchedulesSuccess or
 * updateSchedulesSuccess.
 */
package com.midezo.deviceinfo.activity.time_table;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ScheduleRequest;
import com.midezo.deviceinfo.bean.ScheduleResponse;

//契约类
public interface TimeTableContract {
    interface IView extends IBaseView {
        void noNet();

        void getSchedulesSuccess(ScheduleResponse response);

        void updateSchedulesSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getSchedules(String device_id);

        void updateSchedules(String device_id, String starttime, String endtime, String content,String switchs);

        /**
         * Sends the entire request as one JSON body instead of as separate fields.
         */
        void updateSchedules(final String device_id, ScheduleRequest request);
    }
}

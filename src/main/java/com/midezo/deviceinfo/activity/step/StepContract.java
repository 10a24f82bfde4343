package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.SetpListResponse;

/**
 * The view and presenter contract for the seven-day step screen.
 */
public interface StepContract {

    interface IView extends IBaseView {
        void showTragetMocCountDialog();

        /** The step switch was set; the argument is the state that was sent. */
        void viewSetSuccessTragetCount(String circleProgress);

        void viewGetSetpSuccess(SetpListResponse response);

        void viewGetSetpFailed(SetpListResponse response);
    }

    interface IPresenter extends IBasePresenter {
        /** The days from startDate to endDate, both yyyy-MM-dd. */
        void queryStep(String account, String acctoken, String endDate, String startDate, String imei);

        /** stepSwitch is "0" or "1". */
        void setStep(String account, String acctoken, String cmd, String stepSwitch, int timing, String imei);
    }
}

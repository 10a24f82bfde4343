package com.midezo.deviceinfo.activity.step;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.SetpListResponse;

public interface StepContract {

    interface IView extends IBaseView {
        void showTragetMocCountDialog();

        void viewSetSuccessTragetCount(String traget);

        void viewGetSetpSuccess(SetpListResponse response);

        void viewGetSetpFailed(SetpListResponse response);
    }

    interface IPresenter extends IBasePresenter {
        void queryStep(String openid, String accesstoken, String date, String startDate, String imei);

        void setStep(String openid, String accesstoken, String cmd, String stepSwitch, int timing, String imei);
    }
}

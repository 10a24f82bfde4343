/*
 * Pairs the step screen's view callbacks with the presenter's requests: the presenter queries a
 * day's steps, sets the target and sets the step switch using account, token and IMEI strings, and
 * reports back through the view's success and failure methods, which MioPacerActivity implements.
 */
package com.midezo.deviceinfo.activity.mio_pacer;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.MicPacerResponse;

public interface MocPacerContract {

    interface IView extends IBaseView {
        void showTragetMocCountDialog();

        void viewSetSuccessTragetCount(String traget);

        void viewGetSetpSuccess(MicPacerResponse data);

        void viewGetSetpFailed(MicPacerResponse data);

        void viewSetStepSwitchSuccess();
        ;

    }

    interface IPresenter extends IBasePresenter {

        void queryExecuteMicCount(String account, String acctoken, String date, String imei);


        void setTragetMicCount(int traget, String account, String acctoken, String imei);

        void setStepSwitch( String uid, String acctoken, String cmd, String stepSwitch, int timing, String imei);

    }
}

package com.midezo.deviceinfo.activity.video_call.juphoon;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface JuPhoonVideoContract {

    interface IView extends IBaseView {
        /**
         * The hang-up has been told to the server (or could not be); the call record follows.
         */
        void handUpAppResult();

        void uploadSuccess();

        /**
         * isNormalFinish true closes the screen now.
         */
        void uploadFailed(boolean isNormalFinish);
    }

    interface IPresenter extends IBasePresenter {
        void handUpByApp(String imei, String videoId);

        void submitTotalDuration(String imei, int totalDuration, String videoId, int waitDuration);
    }
}

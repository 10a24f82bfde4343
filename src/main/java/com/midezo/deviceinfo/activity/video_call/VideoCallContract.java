package com.midezo.deviceinfo.activity.video_call;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.ReNewResponse;
import com.midezo.deviceinfo.bean.VideoCallResponse;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;

interface VideoCallContract {

    interface IView extends IBaseView {
        void requestVideoPermissionSuccess(VideoCallResponse videoCallResponse);

        void requestVideoPermissionFailed();

        void showPushTotalDuration(int totalDuration, boolean isAll);

        void showAccountError(String msg);

        void showReNewMessage(ReNewResponse reNewResponse);

        void showVideoFamilyList(VideoFamilyResponse videoFamilyResponse);

        /**
         * The watch's call vendor (supportVideoCall): 4 Juphoon, 5 VCOM.
         */
        int getProvider();
    }

    interface IPresenter extends IBasePresenter {
        void getVideoFamilies();

        /**
         * callType: 0 video, 1 voice.
         */
        void requestJuPhoonAccount(int callType);

        void requestVCOMAccount(int callType);

        void submitTotalDuration(int totalDuration, boolean isForceHandDown, String videoId, int waitDuration, boolean isAll);
    }
}

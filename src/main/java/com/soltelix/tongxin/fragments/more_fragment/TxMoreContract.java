/*
 * Defines the two sides of the more-functions screen. IPresenter lists the actions the view can
 * request, such as unbinding, resetting or shutting down the device, finding it, call, volume and
 * location settings, monitoring and photo authorization. IView lists what can be called on the
 * view: showing results, progress and dialogs, and moving to other screens. The file holds only
 * declarations; the presenter built by DaggerTxMoreCompoment receives its view as an IBaseView.
 */
package com.soltelix.tongxin.fragments.more_fragment;

import android.app.Activity;
import android.content.Context;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.lk.baselibrary.bean.UnreadBean;
import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.baselibrary.dao.JuHuoDeviceInfo;

public class TxMoreContract {
    public interface IPresenter extends IBasePresenter {

        void getUnreadMessage();

        void dissolveGroup();

        void deleteDevice(Context context);

        void unbindDevice();

        void resetWatch(Context context);

        void shutDownRemoteDevice();

        void call(Activity activity,String phone);

        /**
         * The only presenter method here that returns a value; every other one is void.
         */
        JuHuoDeviceInfo getJuHuoDeviceInfo();

        void findDevice(int operation);

        void setCallDialEnable(int operation);

        void setVolumeSetting(int volume);

        void setLocationMode(int locationModeStatus);

        void setRejectStrangerCall(int onlyReceiveMasterCall);

        void monitorDevice(String deviceId);

        void postPhotosAuth();

        void photosAuthorizationlnfo(int StartTag);

        void tempPageAuthSuccess(String code);
    }

    public interface IView extends IBaseView {
        void showSuccessFind();

        void setCallDialStatus(int callDial);

        void onShowUnreadMessage(UnreadBean unreadBean);

        void setVolume(int volume);

        void setLocationMode(int locationModeStatus);

        void setRejectStrangerCall(int onlyReceiveMasterCall);

        void showLoadingProgress();

        void hideProgress();

        void setName(String masterName);

        void showAuthPageUrl();

        void jumpAlarm();

        void jumpClassDisable();

        void jumpCheckTraffic();

        void jumpWatchData();

        void jumpLoveReWard();

        void jumpMocpaer();

        void jumpTopupCenter();

        void jumpContract();

        void setKvvCodeVisible(int visibility);

        void jumpVideoCall();

        void jumpMonitor();

        void jumpPhoto();

        void jumpSOs();

        void showShuttingDownDialog();

        void setBtnVisible(int or);

        void Go2First();

        /**
         * Restates finishSelf from IBaseView with the same signature.
         */
        @Override
        void finishSelf();

        void showYunpanStart(int sateTag);

        void showPhotosAuth(YunpanConfigResponse PhotosAuthResponseinfo);
    }
}

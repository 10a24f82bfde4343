/*
 * Pairs a presenter interface of home-screen requests with a view interface of result callbacks.
 * The presenter fetches the device's latest location, banner slides, user info, the last
 * temperature or heart reading, mini program status and ad configuration. It also asks the device
 * for new readings, binds a phone number and places calls. Results reach the screen only through
 * the matching view method: for example, requestLastLocation ends in setLastLocationSuccess,
 * setLastLocationFailed, doNoNetWork or setError.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import android.app.Activity;
import android.content.Context;

import com.dorrelix.mine.base.BaseView;
import com.soltelix.tongxin.bean.MiniProgramResponse;
import com.soltelix.tongxin.bean.SlideShowResponse;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.lk.baselibrary.bean.AdConfigurationResponse;
import com.lk.baselibrary.bean.DeviceMsgResponse;
import com.lk.baselibrary.dao.DeviceInfo;

import java.util.List;

public interface TxNewHomeFragContract {

    /**
     * Typed with the concrete presenter class rather than the presenter interface declared below.
     */
    interface TxNewFragView extends BaseView<TxNewHomeFragPresenter> {
        void doNoNetWork();

        void setError();

        void setLastLocationSuccess(DeviceMsgResponse response);

        void setLastLocationFailed(DeviceMsgResponse response);

        int setLocationTypeIcon(String location_type);

        void uiCall();

        void bindPhoneSuccess();

        void bindPhoneError();

        void getBannerFailed();

        void showBannerAds(SlideShowResponse response);

        void refreshNotifyStatus();

        void showLastTemperature(TempOrHeartResponse e);

        void showLastHeart(TempOrHeartResponse e);

        void cmdGetTemperatureSuccess();

        void cmdGetHeartSuccess();

        void openMiniProgram(MiniProgramResponse response);

        void showSetPhone();

        void showWelfareAdvertisement(AdConfigurationResponse response);
    }

    interface TxNewFragPresenter {
        void requestLastLocation(Context context);

        List<DeviceInfo> getDeviceList();

        void call(Activity activity,String phone);

        void bindPhone(String phone);

        void requestBannerAds();

        void requestUserInfo();

        void calcBannerClick(String id);

        /**
         * In the implementation this argument, like the one in the three methods below, is sent as
         * the reading type; the device itself comes from the cached current device.
         */
        void queryLastTemperature(String imei);

        void queryLastHeart(String imei);

        void cmdGetTemperature(String imei);

        void cmdGetHeart(String imei);

        void getMiniProgramStatus();
        void getAdConfiguration();
    }
}

/*
 * Pairs the main screen's view callbacks with its presenter requests. Every Presenter method
 * returns void, so results can only reach the screen through View methods such as setChatNumber or
 * showUpdateDialog.
 */
package com.soltelix.tongxin.activities.main;

import com.lk.baselibrary.bean.YunpanConfigResponse;
import com.lk.chatlibrary.base.BaseView;

public class MainContract {
    public interface View extends BaseView<MainPresenter> {
        void updataeLocalDevices();

        void checkDeviceSupportJuPhoonVideo();

        void getJuPhonKeySuccess(String juPhonKey);

        void setChatNumber(int number);

        /**
         * Takes the update text, a download URL, a version code and a short text as plain values;
         * callers supply all four.
         */
        void showUpdateDialog(String content,String sucessUrl,int versionCode,String simpleConent);

        void showPhotosAuth(YunpanConfigResponse response);
    }

    public interface Presenter {
        void unreadMessages();

        void checkDeviceCount(String deviceId, String chooseNo, String mDeviceType);

        void getChatGroupMembers();

        void getAccountMessage();

        void getAdConfig();

        void photosAuthorizationlnfo(int type);

        void postPhotosAuth(String bankType,String bankName,String auth);
    }
}

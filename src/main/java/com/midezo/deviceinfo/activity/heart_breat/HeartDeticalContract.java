/*
 * Contract for the heart-data screen. Each presenter request, whether a query, a command or a
 * setting, reports success through one matching view callback.
 */
package com.midezo.deviceinfo.activity.heart_breat;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;

public interface HeartDeticalContract {
    interface IView extends IBaseView {
        void cmdGetHeartSuccess();

        void showLastHeart(TempOrHeartResponse response);

        void showFrequencyDialog();

        void viewSetSwitchOrFreSuccess(int dataType);
    }

    interface IPresenter extends IBasePresenter {
        void queryLastHeart(String start, String end);

        void cmdGetHeart(String time);

        /**
         * The resultCode is not sent anywhere; the presenter echoes it back as
         * viewSetSwitchOrFreSuccess's dataType.
         */
        void setSwitchOrFrequency(String state, Integer frequency, String sendTime, int resultCode);
    }
}

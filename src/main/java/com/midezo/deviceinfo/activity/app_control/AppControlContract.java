/*
 * Interfaces that tie the app-control screen to its presenter. The view takes the list and row
 * updates and exposes its status view. The presenter handles switch toggles.
 */
package com.midezo.deviceinfo.activity.app_control;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.AppControlResponse;
import com.lk.baselibrary.customview.StatusView;

import java.util.List;

interface AppControlContract {

    interface IView extends IBaseView {

        void setAppControlList(List<AppControlResponse> userDevList);

        void updateAppControl(int position, int status);

        StatusView getStatusView();

    }

    interface IPresenter extends IBasePresenter {
        void switchAppControl(int adapterPosition, AppControlResponse appControlItem, boolean status);
    }
}

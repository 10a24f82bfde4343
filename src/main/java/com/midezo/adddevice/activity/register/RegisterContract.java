package com.midezo.adddevice.activity.register;

import com.midezo.adddevice.base.mvp.IBasePresenter;
import com.midezo.adddevice.base.mvp.IBaseView;

interface RegisterContract {
    interface IView extends IBaseView {

        void registSuccess();

        void registFailure();
    }

    interface IPresenter extends IBasePresenter {
    }
}

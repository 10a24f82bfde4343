package com.midezo.adddevice.base.mvp;

public interface IBasePresenter {

    void onStart();

    void onStop();
}

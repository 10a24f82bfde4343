package com.midezo.deviceinfo.base.mvp;

/**
 * A presenter follows its screen's onStart, onStop and onDestroy.
 */
public interface IBasePresenter {

    void onStart();

    void onStop();

    void onDestroy();
}

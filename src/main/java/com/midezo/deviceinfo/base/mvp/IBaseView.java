package com.midezo.deviceinfo.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

/**
 * What every presenter may ask of its screen.
 */
public interface IBaseView {

    void showLoading(int resId);

    void dismissLoadingDialog();

    void showShortToast(String text);

    void showLongToast(String text);

    void jump2activity(Class activityClass);

    void jump2activity(Intent intent);

    void jump2activityWithData(String key, Parcelable parcelable, Class activityClass);

    void finishSelf();
}

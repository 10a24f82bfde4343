package com.midezo.adddevice.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

public interface IBaseView {

    void jump2activity(Intent intent);

    void jump2activity(Class c);

    void jump2activityWithData(String intentName, Parcelable data, Class clazz);

    void showShortToast(String msg);

    void showLongToast(String msg);
}

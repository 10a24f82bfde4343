package com.midezo.adddevice.base.mvp;

import android.content.Intent;
import android.os.Parcelable;

import com.lk.baselibrary.base.RxBaseActivity;
import com.midezo.adddevice.utils.ToastUtil;

import javax.inject.Inject;

/**
 * Screen with an injected presenter. The screens of this module build their component themselves
 * after setContentView, so daggerInit does nothing here.
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends RxBaseActivity implements IBaseView {

    @Inject
    protected P mPresenter;

    public abstract int getTitleText();

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        if (getTitleText() != 0) {
            titlebarView.setTitle(getTitleText());
        }
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void jump2activity(Class c) {
        startActivity(new Intent(this, c));
    }

    @Override
    public void jump2activityWithData(String intentName, Parcelable data, Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra(intentName, data);
        startActivity(intent);
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        ToastUtil.showLongToast(msg);
    }
}

package com.midezo.deviceinfo.base.mvp;

import javax.inject.Inject;

/**
 * BaseActivity with an injected presenter that follows the screen's start, stop and destroy.
 */
public abstract class BasePresenterActivity<P extends IBasePresenter> extends BaseActivity {

    @Inject
    protected P mPresenter;

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}

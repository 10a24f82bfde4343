package com.soltelix.tongxin.base;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterFragment_MembersInjector<P extends IBasePresenter>
    implements MembersInjector<BasePresenterFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BasePresenterFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IBasePresenter> MembersInjector<BasePresenterFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BasePresenterFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BasePresenterFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IBasePresenter> void injectMPresenter(
      BasePresenterFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

package com.soltelix.tongxin.base;

import com.midezo.deviceinfo.base.RxHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBaseModule_ProvideRxUtilsFactory implements Factory<RxHelper<FragmentEvent>> {
  private final MyBaseModule module;

  public MyBaseModule_ProvideRxUtilsFactory(MyBaseModule module) {
    this.module = module;
  }

  @Override
  public RxHelper<FragmentEvent> get() {
    return provideRxUtils(module);
  }

  public static MyBaseModule_ProvideRxUtilsFactory create(MyBaseModule module) {
    return new MyBaseModule_ProvideRxUtilsFactory(module);
  }

  public static RxHelper<FragmentEvent> provideRxUtils(MyBaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRxUtils());
  }
}

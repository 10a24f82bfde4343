package com.midezo.adddevice.base.dagger;

import com.lk.baselibrary.utils.SpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseModule_ProvideSpHelperFactory implements Factory<SpHelper> {
  private final BaseModule module;

  public BaseModule_ProvideSpHelperFactory(BaseModule module) {
    this.module = module;
  }

  @Override
  public SpHelper get() {
    return provideSpHelper(module);
  }

  public static BaseModule_ProvideSpHelperFactory create(BaseModule module) {
    return new BaseModule_ProvideSpHelperFactory(module);
  }

  public static SpHelper provideSpHelper(BaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSpHelper());
  }
}

package com.dorrelix.mine.function.msg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgModule_ProvidesMsgViewFactory implements Factory<MsgContract.View> {
  private final MsgModule module;

  public MsgModule_ProvidesMsgViewFactory(MsgModule module) {
    this.module = module;
  }

  @Override
  public MsgContract.View get() {
    return providesMsgView(module);
  }

  public static MsgModule_ProvidesMsgViewFactory create(MsgModule module) {
    return new MsgModule_ProvidesMsgViewFactory(module);
  }

  public static MsgContract.View providesMsgView(MsgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMsgView());
  }
}

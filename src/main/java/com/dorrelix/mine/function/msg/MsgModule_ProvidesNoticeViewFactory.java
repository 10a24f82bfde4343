package com.dorrelix.mine.function.msg;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MsgModule_ProvidesNoticeViewFactory implements Factory<MsgContract.NView> {
  private final MsgModule module;

  public MsgModule_ProvidesNoticeViewFactory(MsgModule module) {
    this.module = module;
  }

  @Override
  public MsgContract.NView get() {
    return providesNoticeView(module);
  }

  public static MsgModule_ProvidesNoticeViewFactory create(MsgModule module) {
    return new MsgModule_ProvidesNoticeViewFactory(module);
  }

  public static MsgContract.NView providesNoticeView(MsgModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesNoticeView());
  }
}

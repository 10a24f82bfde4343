package com.dorrelix.mine.function.normal_question;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NormalQesPresenterModule_ProvidesFeedbackViewFactory implements Factory<NormalQContract.IView> {
  private final NormalQesPresenterModule module;

  public NormalQesPresenterModule_ProvidesFeedbackViewFactory(NormalQesPresenterModule module) {
    this.module = module;
  }

  @Override
  public NormalQContract.IView get() {
    return providesFeedbackView(module);
  }

  public static NormalQesPresenterModule_ProvidesFeedbackViewFactory create(
      NormalQesPresenterModule module) {
    return new NormalQesPresenterModule_ProvidesFeedbackViewFactory(module);
  }

  public static NormalQContract.IView providesFeedbackView(NormalQesPresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFeedbackView());
  }
}

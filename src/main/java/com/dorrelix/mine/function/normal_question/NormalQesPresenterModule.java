package com.dorrelix.mine.function.normal_question;

import dagger.Module;
import dagger.Provides;

/**
 * Puts the view given at construction into the dependency graph.
 */
@Module
public class NormalQesPresenterModule {

    private final NormalQContract.IView mView;

    public NormalQesPresenterModule(NormalQContract.IView view) {
        mView = view;
    }

    @Provides
    NormalQContract.IView providesFeedbackView() {
        return mView;
    }
}

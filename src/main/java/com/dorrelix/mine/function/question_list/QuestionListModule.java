package com.dorrelix.mine.function.question_list;

import dagger.Module;
import dagger.Provides;

/**
 * Puts the view given at construction into the dependency graph.
 */
@Module
public class QuestionListModule {

    private final QuestionListContract.IView mView;

    public QuestionListModule(QuestionListContract.IView view) {
        mView = view;
    }

    @Provides
    QuestionListContract.IView providesQuestionListView() {
        return mView;
    }
}

/*
 * Supplies the question list view from the module, either through a Factory instance or through
 * the static helper that components call directly.
 */
package com.dorrelix.mine.function.question_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuestionListModule_ProvidesQuestionListViewFactory implements Factory<QuestionListContract.IView> {
    private final QuestionListModule module;

    public QuestionListModule_ProvidesQuestionListViewFactory(QuestionListModule moduleParam) {
        this.module = moduleParam;
    }

    @Override
    public QuestionListContract.IView get() {
        return providesQuestionListView(module);
    }

    public static QuestionListModule_ProvidesQuestionListViewFactory create(QuestionListModule module) {
        return new QuestionListModule_ProvidesQuestionListViewFactory(module);
    }

    public static QuestionListContract.IView providesQuestionListView(QuestionListModule instance) {
        // A null view from the module throws here, so this path never hands a null view on to the
        // presenter.
        return Preconditions.checkNotNullFromProvides(instance.providesQuestionListView());
    }
}

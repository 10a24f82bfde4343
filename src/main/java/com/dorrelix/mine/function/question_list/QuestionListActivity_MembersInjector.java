/*
 * Sets the presenter field on a question list activity. The instance form pulls a presenter from
 * its provider each time injectMembers runs. The static injectQuestionListPresenter lets a
 * component assign a presenter it has already built, as the question list component does.
 */
package com.dorrelix.mine.function.question_list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionListActivity_MembersInjector implements MembersInjector<QuestionListActivity> {
    private final Provider<QuestionListPresenter> questionListPresenterProvider;

    public QuestionListActivity_MembersInjector(Provider<QuestionListPresenter> questionListPresenterProviderParam) {
        this.questionListPresenterProvider = questionListPresenterProviderParam;
    }

    public static MembersInjector<QuestionListActivity> create(
            Provider<QuestionListPresenter> questionListPresenterProvider) {
        return new QuestionListActivity_MembersInjector(questionListPresenterProvider);
    }

    @Override
    public void injectMembers(QuestionListActivity instance) {
        injectQuestionListPresenter(instance, questionListPresenterProvider.get());
    }

    public static void injectQuestionListPresenter(
            QuestionListActivity instance, QuestionListPresenter questionListPresenter) {
        // Assigns the field directly, so the activity's presenter field must stay visible within
        // the package and cannot be private.
        instance.questionListPresenter = questionListPresenter;
    }
}

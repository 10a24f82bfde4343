/*
 * Builds the object graph for the question list screen using Dagger's runtime checks. The Builder
 * collects the view module, the network module and the app-wide component, then build() passes
 * them to a component whose inject call fills an activity's presenter field. Each injection
 * creates a fresh presenter from three parts: the view from the view module, a network API made
 * from the app component's Retrofit instance, and the app's data cache. Nothing is cached in this
 * component between calls, so each inject call builds a new presenter.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.dagger.ActivityModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerQuestionListComponent implements QuestionListComponent {
    private final QuestionListModule questionListModule;

    private final MineNetModule mineNetModule;

    private final AppComponent appComponent;

    private DaggerQuestionListComponent(
            QuestionListModule questionListModuleParam,
            MineNetModule mineNetModuleParam,
            AppComponent appComponentParam) {
        this.questionListModule = questionListModuleParam;
        this.mineNetModule = mineNetModuleParam;
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Creates the API through the network module from the app component's Retrofit instance; a
     * null Retrofit fails here rather than deeper inside the module.
     */
    private MineNetApi mineNetApi() {
        return MineNetModule_ProvidesMineNetApiFactory.providesMineNetApi(
                mineNetModule, Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
    }

    /**
     * Assembles a presenter with its arguments in the constructor's order: view, API, data cache.
     * A null data cache from the app component throws at this point.
     */
    private QuestionListPresenter questionListPresenter() {
        return new QuestionListPresenter(
                QuestionListModule_ProvidesQuestionListViewFactory.providesQuestionListView(
                        questionListModule),
                mineNetApi(),
                Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    }

    @Override
    public void inject(QuestionListActivity questionListActivity) {
        injectQuestionListActivity(questionListActivity);
    }

    private QuestionListActivity injectQuestionListActivity(
            QuestionListActivity instance) {
        QuestionListActivity_MembersInjector.injectQuestionListPresenter(instance, questionListPresenter());
        return instance;
    }

    public static final class Builder {
        private QuestionListModule questionListModule;

        private MineNetModule mineNetModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder questionListModule(QuestionListModule questionListModule) {
            this.questionListModule = Preconditions.checkNotNull(questionListModule);
            return this;
        }

        /**
         * The argument is null-checked and then dropped, because none of this component's bindings
         * take it.
         */
        @Deprecated
        public Builder activityModule(ActivityModule activityModule) {
            Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder mineNetModule(MineNetModule mineNetModule) {
            this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The question list module and the app component are required, and build() throws
         * IllegalStateException if either is unset. The network module alone falls back to a
         * default instance, so callers may skip mineNetModule().
         */
        public QuestionListComponent build() {
            Preconditions.checkBuilderRequirement(questionListModule, QuestionListModule.class);
            if (mineNetModule == null) {
                this.mineNetModule = new MineNetModule();
            }
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerQuestionListComponent(questionListModule, mineNetModule, appComponent);
        }
    }
}

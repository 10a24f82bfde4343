/*
 * Creates question list presenters from three providers. get() asks each provider once per call,
 * in the order view, API, data cache, and builds a new presenter, so no presenter is shared
 * between calls. newInstance takes ready values instead of providers. The question list component
 * builds its presenter directly rather than through this class.
 */
package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionListPresenter_Factory implements Factory<QuestionListPresenter> {
    private final Provider<QuestionListContract.IView> mViewProvider;

    private final Provider<MineNetApi> mApiProvider;

    private final Provider<DataCache> mDataProvider;

    public QuestionListPresenter_Factory(
            Provider<QuestionListContract.IView> mViewProviderParam,
            Provider<MineNetApi> mApiProviderParam,
            Provider<DataCache> mDataProviderParam) {
        this.mViewProvider = mViewProviderParam;
        this.mApiProvider = mApiProviderParam;
        this.mDataProvider = mDataProviderParam;
    }

    @Override
    public QuestionListPresenter get() {
        return newInstance(mViewProvider.get(), mApiProvider.get(), mDataProvider.get());
    }

    public static QuestionListPresenter_Factory create(
            Provider<QuestionListContract.IView> mViewProvider,
            Provider<MineNetApi> mApiProvider,
            Provider<DataCache> mDataProvider) {
        return new QuestionListPresenter_Factory(mViewProvider, mApiProvider, mDataProvider);
    }

    public static QuestionListPresenter newInstance(
            QuestionListContract.IView mView, MineNetApi mApi, DataCache mData) {
        return new QuestionListPresenter(mView, mApi, mData);
    }
}

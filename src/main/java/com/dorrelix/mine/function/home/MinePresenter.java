package com.dorrelix.mine.function.home;

import com.dorrelix.mine.retrofit.MineNetApi;
import com.lk.baselibrary.DataCache;

import javax.inject.Inject;

/**
 * Presenter of the profile tab; once built it hands itself to its view.
 */
public class MinePresenter implements MineContract.Presenter {

    private final MineContract.View mView;
    private final MineModel mModel;

    @Inject
    MineNetApi netApi;

    @Inject
    DataCache cache;

    @Inject
    MinePresenter(MineContract.View view, MineModel model) {
        mView = view;
        mModel = model;
    }

    @Inject
    void setupListener() {
        mView.setPresenter(this);
    }
}

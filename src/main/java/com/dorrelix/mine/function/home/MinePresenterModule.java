package com.dorrelix.mine.function.home;

import dagger.Module;
import dagger.Provides;

/**
 * Puts the view given at construction into the dependency graph.
 */
@Module
public class MinePresenterModule {

    private final MineContract.View mView;

    public MinePresenterModule(MineContract.View view) {
        mView = view;
    }

    @Provides
    MineContract.View providesHomeView() {
        return mView;
    }
}

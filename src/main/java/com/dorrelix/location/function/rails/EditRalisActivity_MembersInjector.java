/*
 * Sets the activity's mRailsPresenter field from a provider of RailsPresenter values.
 */
package com.dorrelix.location.function.rails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditRalisActivity_MembersInjector implements MembersInjector<EditRalisActivity> {
    private final Provider<RailsPresenter> mRailsPresenterProvider;

    public EditRalisActivity_MembersInjector(Provider<RailsPresenter> mRailsPresenterProvider) {
        this.mRailsPresenterProvider = mRailsPresenterProvider;
    }

    public static MembersInjector<EditRalisActivity> create(Provider<RailsPresenter> mRailsPresenterProvider) {
        return new EditRalisActivity_MembersInjector(mRailsPresenterProvider);
    }

    @Override
    public void injectMembers(EditRalisActivity instance) {
        // get() is called on every injection, so whether instances are shared depends on the
        // provider's scope.
        injectMRailsPresenter(instance, mRailsPresenterProvider.get());
    }

    /**
     * The parameter is an Object that gets cast, so passing anything other than a RailsPresenter
     * fails with ClassCastException.
     */
    public static void injectMRailsPresenter(EditRalisActivity instance, Object mRailsPresenter) {
        instance.mRailsPresenter = (RailsPresenter) mRailsPresenter;
    }
}

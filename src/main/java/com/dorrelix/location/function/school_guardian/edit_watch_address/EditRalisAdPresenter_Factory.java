/*
 * Supplies EditRalisAdPresenter instances, each built new from fresh provider values. get takes
 * the cache, view, database manager, location model and rails model from their providers and
 * builds the presenter through newInstance. It then runs setupListeners so the view receives the
 * presenter before get returns.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.managers.GreenDaoManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 此类用途: 设置手表增加电子围栏页 Presenter 工厂类
 **/
public final class EditRalisAdPresenter_Factory implements Factory<EditRalisAdPresenter> {
	private final Provider<DataCache> dataCacheProvider;
	private final Provider<EditRalisAdContract.EaDView> eaDViewProvider;
	private final Provider<GreenDaoManager> greenDaoManagerProvider;
	private final Provider<AMapLocationModel> aMapLocationModelProvider;
	private final Provider<EditAdRailsModel> railsModelProvider;
	
	public EditRalisAdPresenter_Factory(Provider<DataCache> dataCacheProvider,
	                                    Provider<EditRalisAdContract.EaDView> eaDViewProvider,
	                                    Provider<GreenDaoManager> greenDaoManagerProvider,
	                                    Provider<AMapLocationModel> aMapLocationModelProvider,
	                                    Provider<EditAdRailsModel> railsModelProvider) {
		this.dataCacheProvider = dataCacheProvider;
		this.eaDViewProvider = eaDViewProvider;
		this.greenDaoManagerProvider = greenDaoManagerProvider;
		this.aMapLocationModelProvider = aMapLocationModelProvider;
		this.railsModelProvider = railsModelProvider;
	}
	
	@Override
	public EditRalisAdPresenter get() {
		// Providers are read in the constructor's order, and each provider's get runs once per
		// call.
		EditRalisAdPresenter instance = newInstance(
			dataCacheProvider.get(),
			eaDViewProvider.get(),
			greenDaoManagerProvider.get(),
			aMapLocationModelProvider.get(),
			railsModelProvider.get());
		// Applies the same member step the component uses, so presenters from either path are
		// attached to their view.
		EditRalisAdPresenter_MembersInjector.injectSetupListeners(instance);
		return instance;
	}
	
	public static EditRalisAdPresenter_Factory create(Provider<DataCache> dataCacheProvider,
	                                                  Provider<EditRalisAdContract.EaDView> eaDViewProvider,
	                                                  Provider<GreenDaoManager> greenDaoManagerProvider,
	                                                  Provider<AMapLocationModel> aMapLocationModelProvider,
	                                                  Provider<EditAdRailsModel> railsModelProvider) {
		return new EditRalisAdPresenter_Factory(
			dataCacheProvider, eaDViewProvider, greenDaoManagerProvider, aMapLocationModelProvider, railsModelProvider);
	}
	
	/**
	 * The last two parameters are typed Object and cast before use. A non-null value that is not
	 * an AMapLocationModel or an EditAdRailsModel throws ClassCastException.
	 */
	public static EditRalisAdPresenter newInstance(DataCache dataCache,
	                                               EditRalisAdContract.EaDView eaDView,
	                                               GreenDaoManager greenDaoManager,
	                                               Object aMapLocationModelProvider,
	                                               Object railsModel) {
		return new EditRalisAdPresenter(dataCache, eaDView, greenDaoManager,
			(AMapLocationModel) aMapLocationModelProvider, (EditAdRailsModel) railsModel);
	}
}

/*
 * Wires the dependency graph for EditRalisAddressActivity through direct factory calls. The
 * Builder collects the page module, the network module and the app component, and inject fills in
 * the activity's data cache, database manager and presenter. Nothing is cached here: each inject
 * call builds a new presenter, location model, network API and rails model, and asks the app
 * component again for the shared objects. The presenter is finished by its setupListeners step,
 * which links it to the view supplied by the module.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

/**
 * 此类用途: 设置手表增加电子围栏页 Dagger Component
 **/
public final class DaggerEditRalisAdComponent implements EditRalisAdComponent {
	private final EditRalisModule editRalisModule;
	private final LocationNetModule locationNetModule;
	private final AppComponent appComponent;
	
	private DaggerEditRalisAdComponent(EditRalisModule editRalisModule,
	                                   LocationNetModule locationNetModule,
	                                   AppComponent appComponent) {
		this.appComponent = appComponent;
		this.editRalisModule = editRalisModule;
		this.locationNetModule = locationNetModule;
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * The client and its options both come from editRalisModule through its provider factories.
	 */
	private AMapLocationModel aMapLocationModel() {
		return new AMapLocationModel(
			EditRalisModule_ProvidesAMapLocationClientFactory.providesAMapLocationClient(editRalisModule),
			EditRalisModule_ProvidesLocationClientOptionFactory.providesLocationClientOption(editRalisModule));
	}
	
	private LocationNetApi locationNetApi() {
		return LocationNetModule_ProvidesLocationNetApiFactory
			.providesLocationNetApi(locationNetModule, Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
	}
	
	private EditAdRailsModel editAdRailsModel() {
		return new EditAdRailsModel(locationNetApi(),
			Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
	}
	
	private EditRalisAdPresenter injectEditRalisAdPresenter(EditRalisAdPresenter instance) {
		// Runs after construction so that the view already given to the constructor receives this
		// presenter.
		EditRalisAdPresenter_MembersInjector.injectSetupListeners(instance);
		return instance;
	}
	
	private EditRalisAdPresenter editRalisAdPresenter() {
		// The argument order must match the presenter constructor: cache, view, database manager,
		// location model, rails model.
		return injectEditRalisAdPresenter(EditRalisAdPresenter_Factory.newInstance(
			Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
			EditRalisModule_ProvidesRailsViewFactory.providesRailsView(editRalisModule),
			Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()),
			aMapLocationModel(),
			editAdRailsModel()));
	}
	
	@Override
	public void inject(EditRalisAddressActivity activity) {
		injectEditRalisAddressActivity(activity);
	}
	
	private EditRalisAddressActivity injectEditRalisAddressActivity(EditRalisAddressActivity instance) {
		EditRalisAddressActivity_MembersInjector
			.injectDataCache(instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
		EditRalisAddressActivity_MembersInjector
			.injectGreenDaoManager(instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
		EditRalisAddressActivity_MembersInjector.injectEditRalisAdPresenter(instance, editRalisAdPresenter());
		return instance;
	}
	
	public static final class Builder {
		private EditRalisModule editRalisModule;
		private LocationNetModule locationNetModule;
		private AppComponent appComponent;
		
		private Builder() {
		}
		
		public Builder editRalisModule(EditRalisModule editRalisModule) {
			this.editRalisModule = Preconditions.checkNotNull(editRalisModule);
			return this;
		}
		
		public Builder locationNetModule(LocationNetModule locationNetModule) {
			this.locationNetModule = Preconditions.checkNotNull(locationNetModule);
			return this;
		}
		
		/**
		 * Accepts a DaoModule and null-checks it, then discards it; nothing in this graph reads
		 * it.
		 */
		@Deprecated
		public Builder daoModule(DaoModule daoModule) {
			Preconditions.checkNotNull(daoModule);
			return this;
		}
		
		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
		
		public EditRalisAdComponent build() {
			// The page module and the app component are required, and a missing one throws
			// IllegalStateException here. The network module is optional and defaults to a new
			// LocationNetModule.
			Preconditions.checkBuilderRequirement(editRalisModule, EditRalisModule.class);
			if (locationNetModule == null) {
				this.locationNetModule = new LocationNetModule();
			}
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new DaggerEditRalisAdComponent(editRalisModule, locationNetModule, appComponent);
		}
	}
}

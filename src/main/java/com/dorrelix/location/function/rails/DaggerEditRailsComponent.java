/*
 * Builds the object graph for the rail editing screen. Builder collects modules and the app
 * component, and build() checks the required ones. inject() creates a RailsPresenter with its
 * view, a RailsModel and an AMapLocationModel, runs setupListeners on it, and hands it to
 * EditRalisActivity. None of the getters cache, so every inject call constructs a new presenter
 * and new dependencies.
 */
package com.dorrelix.location.function.rails;

import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.dao.DaoModule_ProvidesRailsDaoFactory;
import com.dorrelix.location.retrofit.LocationNetApi;
import com.dorrelix.location.retrofit.LocationNetModule;
import com.dorrelix.location.retrofit.LocationNetModule_ProvidesLocationNetApiFactory;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule_ProvidesLifecycleProviderFactory;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

final class DaggerEditRailsComponent implements EditRailsComponent {
	private final RailsPresenterModule railsPresenterModule;
	private final DaoModule daoModule;
	private final LocationNetModule locationNetModule;
	private final AppComponent appComponent;
	private final RxFragProviderModule rxFragProviderModule;

	private DaggerEditRailsComponent(RailsPresenterModule railsPresenterModuleParam, DaoModule daoModuleParam, LocationNetModule locationNetModuleParam, RxFragProviderModule rxFragProviderModuleParam, AppComponent appComponentParam) {
		this.railsPresenterModule = railsPresenterModuleParam;
		this.daoModule = daoModuleParam;
		this.locationNetModule = locationNetModuleParam;
		this.appComponent = appComponentParam;
		this.rxFragProviderModule = rxFragProviderModuleParam;
	}

	public static Builder builder() {
		return new Builder();
	}

	private LocationNetApi getLocationNetApi() {
		// The Retrofit instance comes from the app component and is checked for null, which throws
		// rather than passing null into the module.
		return LocationNetModule_ProvidesLocationNetApiFactory.providesLocationNetApi(this.locationNetModule, Preconditions.checkNotNullFromComponent(this.appComponent.provideRetrofit()));
	}

	private AMapLocationModel getAMapLocationModel() {
		// Client and option both come from railsPresenterModule; a fresh model is built on each
		// call.
		return new AMapLocationModel(RailsPresenterModule_ProvidesAMapLocationClientFactory.providesAMapLocationClient(this.railsPresenterModule), RailsPresenterModule_ProvidesAMapLocationClientOptionFactory.providesAMapLocationClientOption(this.railsPresenterModule));
	}

	private RailsModel getRailsModel() {
		// The model combines the rails DAO, the network API, the app-wide data cache and the
		// lifecycle provider from the fragment module.
		return new RailsModel(DaoModule_ProvidesRailsDaoFactory.providesRailsDao(this.daoModule), getLocationNetApi(), Preconditions.checkNotNullFromComponent(this.appComponent.getDataCache()), RxFragProviderModule_ProvidesLifecycleProviderFactory.providesLifecycleProvider(this.rxFragProviderModule));
	}

	private RailsPresenter getRailsPresenter() {
		// The presenter is constructed first and member-injected second, so setupListeners runs on
		// a fully constructed object before the activity sees it.
		return injectRailsPresenter(RailsPresenter_Factory.newInstance(RailsPresenterModule_ProvidesRailsViewFactory.providesRailsView(this.railsPresenterModule), getRailsModel(), getAMapLocationModel()));
	}

	@Override
	public void inject(EditRalisActivity activity) {
		injectEditRalisActivity(activity);
	}

	private RailsPresenter injectRailsPresenter(RailsPresenter instance) {
		RailsPresenter_MembersInjector.injectSetupListeners(instance);
		return instance;
	}

	private EditRalisActivity injectEditRalisActivity(EditRalisActivity instance) {
		// The activity receives the presenter only after injectRailsPresenter has run, so
		// listeners are already set up.
		EditRalisActivity_MembersInjector.injectMRailsPresenter(instance, getRailsPresenter());
		return instance;
	}

	static final class Builder {
		private RailsPresenterModule railsPresenterModule;

		private DaoModule daoModule;

		private LocationNetModule locationNetModule;

		private RxFragProviderModule rxFragProviderModule;

		private AppComponent appComponent;

		private Builder() {
		}

		public Builder railsPresenterModule(RailsPresenterModule railsPresenterModule) {
			// Each setter rejects null at once, so a missing module fails here rather than later
			// in build().
			this.railsPresenterModule = Preconditions.checkNotNull(railsPresenterModule);
			return this;
		}

		public Builder daoModule(DaoModule daoModule) {
			this.daoModule = Preconditions.checkNotNull(daoModule);
			return this;
		}

		public Builder locationNetModule(LocationNetModule locationNetModule) {
			this.locationNetModule = Preconditions.checkNotNull(locationNetModule);
			return this;
		}

		public Builder rxFragProviderModule(RxFragProviderModule rxFragProviderModule) {
			this.rxFragProviderModule = Preconditions.checkNotNull(rxFragProviderModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * locationNetModule is the only optional input and gets a default instance; any other
		 * unset module or the app component makes checkBuilderRequirement throw
		 * IllegalStateException.
		 */
		public EditRailsComponent build() {
			Preconditions.checkBuilderRequirement(this.railsPresenterModule, RailsPresenterModule.class);
			Preconditions.checkBuilderRequirement(this.daoModule, DaoModule.class);
			if (this.locationNetModule == null) {
				this.locationNetModule = new LocationNetModule();
			}
			Preconditions.checkBuilderRequirement(this.rxFragProviderModule, RxFragProviderModule.class);
			Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
			return new DaggerEditRailsComponent(this.railsPresenterModule, this.daoModule, this.locationNetModule, this.rxFragProviderModule, this.appComponent);
		}
	}
}

/*
 * Builds the injector for the search activity from an application-wide component. Builder collects
 * the required AppComponent, and build() rejects a builder that never received one. inject() then
 * copies the data cache and database manager from that component into the activity's fields
 * through the static setters of EditSearchActivity_MembersInjector.
 */
package com.dorrelix.location.function.school_guardian.search;

import com.lk.baselibrary.dagger.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerEditSearchComponent implements EditSearchComponent {
  private final AppComponent appComponent;

  private DaggerEditSearchComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(EditSearchActivity editSearchActivity) {
    injectEditSearchActivity(editSearchActivity);
  }

  /**
   * Each dependency is read from appComponent at the moment of injection and checked for null, so
   * a missing value fails here rather than later in the activity's onCreate.
   */
  private EditSearchActivity injectEditSearchActivity(EditSearchActivity instance) {
    EditSearchActivity_MembersInjector.injectDataCache(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getDataCache()));
    EditSearchActivity_MembersInjector.injectGreenDaoManager(
        instance, Preconditions.checkNotNullFromComponent(appComponent.getGreenDaoManager()));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public EditSearchComponent build() {
      // Fails at build time when appComponent(...) was never called, instead of producing a
      // component that would throw on first use.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditSearchComponent(appComponent);
    }
  }
}

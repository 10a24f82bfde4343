package com.dorrelix.location.function.school_guardian.search;

import com.dorrelix.location.utils.FragmentScope;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

/**
 * Dagger component of the address search screen.
 */
@FragmentScope
@Component(dependencies = AppComponent.class)
public interface EditSearchComponent {
    void inject(EditSearchActivity activity);
}

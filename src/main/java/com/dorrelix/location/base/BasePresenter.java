package com.dorrelix.location.base;

/**
 * Presenter side of the module's MVP screens.
 */
public interface BasePresenter {
    void start();
}

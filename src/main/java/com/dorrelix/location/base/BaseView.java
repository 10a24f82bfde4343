package com.dorrelix.location.base;

/**
 * View side of the module's MVP screens.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);

    void showToast(int resId);
}

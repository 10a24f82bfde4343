package com.dorrelix.mine.base;

/**
 * MVP view side: the presenter hands itself over through setPresenter.
 */
public interface BaseView<P> {
    void setPresenter(P presenter);
}

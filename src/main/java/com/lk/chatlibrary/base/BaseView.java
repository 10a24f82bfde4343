package com.lk.chatlibrary.base;

/**
 * A view of the MVP screens; the presenter hands itself over once it is built.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}

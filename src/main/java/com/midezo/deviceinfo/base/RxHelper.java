package com.midezo.deviceinfo.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Puts a request on the io scheduler, delivers it on the main thread and ties it to the screen's
 * lifecycle: to the event set through setLifecycleEvent, or else to the matching closing event.
 */
public class RxHelper<E> {

    private E mEvent;

    public RxHelper() {
    }

    /**
     * The event stays set for every later request made through this helper.
     */
    public RxHelper<E> setLifecycleEvent(E event) {
        mEvent = event;
        return this;
    }

    public <T> Flowable<T> getFlowable(Flowable<T> flowable, LifecycleProvider<E> lifecycleProvider) {
        Flowable<T> result = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (lifecycleProvider != null) {
            if (mEvent != null) {
                result = result.compose(lifecycleProvider.<T>bindUntilEvent(mEvent));
            } else {
                result = result.compose(lifecycleProvider.<T>bindToLifecycle());
            }
        }
        return result;
    }
}

/*
 * Supplies the home fragment's view and lifecycle provider to the component. Both are passed to
 * the constructor and kept by BaseModule.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.lk.chatlibrary.base.BaseModule;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.Provides;

@dagger.Module
public class TxNewFragModule extends BaseModule<TxNewHomeFragContract.TxNewFragView, FragmentEvent>
{
    public TxNewFragModule(TxNewHomeFragContract.TxNewFragView view, LifecycleProvider<FragmentEvent> provider)
    {
        super(view, provider);
    }

    /**
     * Returns the stored view; nothing new is created.
     */
    @Provides
    TxNewHomeFragContract.TxNewFragView providerTxNewView()
    {
        return view;
    }

    /**
     * Returns the stored lifecycle provider.
     */
    @Provides
    LifecycleProvider<FragmentEvent> providerLifecycler()
    {
        return lifecycleProvider;
    }

}

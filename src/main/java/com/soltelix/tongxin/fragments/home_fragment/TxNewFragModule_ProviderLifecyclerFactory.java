/*
 * Wraps TxNewFragModule.providerLifecycler as a factory. get and the static providerLifecycler
 * both call the module, and DaggerTxNewHomeComponent uses the static form directly.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProviderLifecyclerFactory implements Factory<LifecycleProvider<FragmentEvent>>
{
    private final TxNewFragModule module;

    public TxNewFragModule_ProviderLifecyclerFactory(TxNewFragModule module)
    {
        this.module = module;
    }

    @Override
    public LifecycleProvider<FragmentEvent> get()
    {
        return providerLifecycler(module);
    }

    public static TxNewFragModule_ProviderLifecyclerFactory create(TxNewFragModule module)
    {
        return new TxNewFragModule_ProviderLifecyclerFactory(module);
    }

    /**
     * checkNotNullFromProvides throws if the module hands back null, so a null lifecycle never
     * reaches the presenter.
     */
    public static LifecycleProvider<FragmentEvent> providerLifecycler(TxNewFragModule instance)
    {
        return Preconditions.checkNotNullFromProvides(instance.providerLifecycler());
    }
}

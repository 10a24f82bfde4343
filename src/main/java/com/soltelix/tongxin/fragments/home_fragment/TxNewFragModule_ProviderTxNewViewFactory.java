/*
 * Wraps TxNewFragModule.providerTxNewView as a factory. get and the static providerTxNewView both
 * call the module, and DaggerTxNewHomeComponent calls the static form.
 */
package com.soltelix.tongxin.fragments.home_fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProviderTxNewViewFactory implements
        Factory<TxNewHomeFragContract.TxNewFragView> {
    private final TxNewFragModule module;

    public TxNewFragModule_ProviderTxNewViewFactory(TxNewFragModule module) {
        this.module = module;
    }

    @Override
    public TxNewHomeFragContract.TxNewFragView get() {
        return providerTxNewView(module);
    }

    public static TxNewFragModule_ProviderTxNewViewFactory create(TxNewFragModule module) {
        return new TxNewFragModule_ProviderTxNewViewFactory(module);
    }

    /**
     * A null view from the module fails here rather than reaching the presenter.
     */
    public static TxNewHomeFragContract.TxNewFragView providerTxNewView(TxNewFragModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providerTxNewView());
    }
}

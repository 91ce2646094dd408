/*
 * Produces SavedExperimentsProvider from ExperimentsOverrides and a FlagRepository. get() resolves
 * the two providers, overrides first and repository second. The values reach the
 * SavedExperimentsProvider constructor in that order.
 */
package com.yandex.passport.internal.flags.experiments;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;


public final class ExperimentsSettingsFactory implements Factory<SavedExperimentsProvider> {
    private final Provider<ExperimentsOverrides> storageProvider;
    /**
     * The FlagRepository comes from a provider, so obtaining it, along with anything it needs, is
     * deferred until get() runs rather than when this factory is made.
     */
    private final Provider<FlagRepository> repositoryProvider;

    public ExperimentsSettingsFactory(Provider<ExperimentsOverrides> storageProvider, Provider<FlagRepository> repositoryProvider) {
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ExperimentsSettingsFactory of(
            Provider<ExperimentsOverrides> storageProvider,
            Provider<FlagRepository> repositoryProvider) {
        return new ExperimentsSettingsFactory(storageProvider, repositoryProvider);
    }

    public static SavedExperimentsProvider create(
            ExperimentsOverrides storage,
            FlagRepository repository
    ) {
        return new SavedExperimentsProvider(storage, repository);
    }

    @Override
    public SavedExperimentsProvider get() {
        return create(
                storageProvider.get(),
                repositoryProvider.get()
        );
    }
}

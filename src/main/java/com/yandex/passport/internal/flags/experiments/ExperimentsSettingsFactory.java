package com.yandex.passport.internal.flags.experiments;

import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a SavedExperimentsProvider from the ExperimentsOverrides storage and the FlagRepository,
 * a new one on every get().
 */
public final class ExperimentsSettingsFactory implements AuthToken<SavedExperimentsProvider> {
    private final BrickProvider<ExperimentsOverrides> storageProvider;
    private final BrickProvider<FlagRepository> repositoryProvider;

    public ExperimentsSettingsFactory(BrickProvider<ExperimentsOverrides> storageProvider, BrickProvider<FlagRepository> repositoryProvider) {
        this.storageProvider = storageProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ExperimentsSettingsFactory of(
            BrickProvider<ExperimentsOverrides> storageProvider,
            BrickProvider<FlagRepository> repositoryProvider) {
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
        // Storage is fetched before the repository, matching create's parameter order.
        return create(
                storageProvider.get(),
                repositoryProvider.get()
        );
    }
}

/*
 * Assembles FlagRepository from a FeatureFlagResolver and three experiments sources:
 * ExperimentsHolder, ExperimentsOverrides and ExperimentsCurrentSession. The providers are stored
 * at construction and resolved only inside get(), which passes the results by position to create
 * and then to the FlagRepository constructor. Each get() therefore yields a new repository;
 * whether the four dependencies are shared depends on the providers given.
 */
package com.yandex.passport.internal.flags;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.experiments.ExperimentsCurrentSession;
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;


public final class FlagRepositoryFactory implements Factory<FlagRepository> {
    private final Provider<FeatureFlagResolver> resolverProvider;
    /**
     * Second constructor argument; this provider yields the ExperimentsHolder that create receives
     * as experimentsHolder.
     */
    private final Provider<ExperimentsHolder> experimentsGroupProvider;
    /**
     * Yields the ExperimentsOverrides passed third, which create receives under the parameter name
     * storage.
     */
    private final Provider<ExperimentsOverrides> experimentsValuesProvider;
    /**
     * Yields the ExperimentsCurrentSession passed fourth, the last argument to the FlagRepository
     * constructor.
     */
    private final Provider<ExperimentsCurrentSession> experimentsOverridesProvider;

    public FlagRepositoryFactory(
            Provider<FeatureFlagResolver> resolverProvider,
            Provider<ExperimentsHolder> experimentsGroupProvider,
            Provider<ExperimentsOverrides> experimentsValuesProvider,
            Provider<ExperimentsCurrentSession> experimentsOverridesProvider) {
        this.resolverProvider = resolverProvider;
        this.experimentsGroupProvider = experimentsGroupProvider;
        this.experimentsValuesProvider = experimentsValuesProvider;
        this.experimentsOverridesProvider = experimentsOverridesProvider;
    }

    public static FlagRepositoryFactory of(
            Provider<FeatureFlagResolver> resolverProvider,
            Provider<ExperimentsHolder> experimentsGroupProvider,
            Provider<ExperimentsOverrides> experimentsValuesProvider,
            Provider<ExperimentsCurrentSession> experimentsOverridesProvider) {
        return new FlagRepositoryFactory(resolverProvider, experimentsGroupProvider, experimentsValuesProvider, experimentsOverridesProvider);
    }

    public static FlagRepository create(
            FeatureFlagResolver resolver,
            ExperimentsHolder experimentsHolder,
            ExperimentsOverrides storage,
            ExperimentsCurrentSession currentSessionExperimentsGroup) {
        return new FlagRepository(resolver, experimentsHolder, storage, currentSessionExperimentsGroup);
    }

    @Override
    public FlagRepository get() {
        // Arguments are evaluated left to right, from resolver to current session. If a provider
        // throws, the later ones are not asked and no repository is built.
        return create(
                resolverProvider.get(),
                experimentsGroupProvider.get(),
                experimentsValuesProvider.get(),
                experimentsOverridesProvider.get()
        );
    }
}

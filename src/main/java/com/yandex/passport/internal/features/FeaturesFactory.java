/*
 * Builds FeatureFlags objects for the dependency graph from a FlagRepository. get() pulls the
 * repository from its provider at call time and hands it to the static create, which constructs a
 * new FeatureFlags on every call. of() builds the factory, and create serves code that already
 * holds a repository.
 */
package com.yandex.passport.internal.features;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.flags.FlagRepository;


public final class FeaturesFactory implements Factory<FeatureFlags> {
    private final Provider<FlagRepository> flagRepositoryProvider;

    public FeaturesFactory(Provider<FlagRepository> flagRepositoryProvider) {
        this.flagRepositoryProvider = flagRepositoryProvider;
    }

    public static FeaturesFactory of(Provider<FlagRepository> flagRepositoryProvider) {
        return new FeaturesFactory(flagRepositoryProvider);
    }

    public static FeatureFlags create(FlagRepository flagRepository) {
        return new FeatureFlags(flagRepository);
    }

    @Override
    public FeatureFlags get() {
        return create(flagRepositoryProvider.get());
    }
}

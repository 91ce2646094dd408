package com.yandex.passport.internal.features;

import com.yandex.passport.internal.flags.FlagRepository;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds FeatureFlags on demand. Each get() creates a new instance over whatever FlagRepository
 * the provider returns at that moment.
 */
public final class FeaturesFactory implements AuthToken<FeatureFlags> {
    private final BrickProvider<FlagRepository> flagRepositoryProvider;

    public FeaturesFactory(BrickProvider<FlagRepository> flagRepositoryProvider) {
        this.flagRepositoryProvider = flagRepositoryProvider;
    }

    public static FeaturesFactory of(BrickProvider<FlagRepository> flagRepositoryProvider) {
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

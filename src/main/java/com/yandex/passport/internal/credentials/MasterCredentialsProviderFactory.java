package com.yandex.passport.internal.credentials;

import com.yandex.passport.internal.properties.PassportProperties;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Each get() builds a new MasterCredentialsProvider from the properties the provider returns at
 * that moment. Instances built earlier keep the reference they were given.
 */
public final class MasterCredentialsProviderFactory implements AuthToken<MasterCredentialsProvider> {
    private final BrickProvider<PassportProperties> propertiesProvider;

    public MasterCredentialsProviderFactory(BrickProvider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static MasterCredentialsProviderFactory create(BrickProvider<PassportProperties> propertiesProvider) {
        return new MasterCredentialsProviderFactory(propertiesProvider);
    }

    public static MasterCredentialsProvider newInstance(PassportProperties properties) {
        return new MasterCredentialsProvider(properties);
    }

    @Override
    public MasterCredentialsProvider get() {
        return newInstance(propertiesProvider.get());
    }
}

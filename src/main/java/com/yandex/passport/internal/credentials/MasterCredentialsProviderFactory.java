/*
 * Dagger factory that creates a MasterCredentialsProvider from PassportProperties. get() resolves
 * the properties provider on each call, and newInstance hands the result to the constructor, so
 * each call yields a new credentials provider.
 */
package com.yandex.passport.internal.credentials;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.internal.properties.PassportProperties;


public final class MasterCredentialsProviderFactory implements Factory<MasterCredentialsProvider> {
    private final Provider<PassportProperties> propertiesProvider;

    public MasterCredentialsProviderFactory(Provider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static MasterCredentialsProviderFactory create(Provider<PassportProperties> propertiesProvider) {
        return new MasterCredentialsProviderFactory(propertiesProvider);
    }

    public static MasterCredentialsProvider newInstance(PassportProperties properties) {
        return new MasterCredentialsProvider(properties);
    }

    @Override
    public MasterCredentialsProvider get() {
        // Properties are taken from the provider when an instance is built, not when the factory
        // is created.
        return newInstance(propertiesProvider.get());
    }
}

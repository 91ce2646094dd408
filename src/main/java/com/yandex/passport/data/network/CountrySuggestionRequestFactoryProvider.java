/*
 * Produces CountrySuggestionRequest.RequestFactory instances on demand. The two stored providers
 * are queried only inside get(), and their RequesterFactory and CommonBackendQuery values go, in
 * that order, to the RequestFactory constructor through newInstance. Every get() call therefore
 * constructs a new RequestFactory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


/**
 * A {@link AuthToken} implementation for {@link CountrySuggestionRequest.RequestFactory}
 */
public final class CountrySuggestionRequestFactoryProvider implements Factory<CountrySuggestionRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendEnvironment;
    private final Provider<CommonBackendQuery> commonQuery;

    public CountrySuggestionRequestFactoryProvider(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static CountrySuggestionRequestFactoryProvider create(Provider<RequesterFactory> backendEnvironment, Provider<CommonBackendQuery> commonQuery) {
        return new CountrySuggestionRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    public static CountrySuggestionRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new CountrySuggestionRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public CountrySuggestionRequest.RequestFactory get() {
        // The providers are queried in argument order, backendEnvironment before commonQuery. If
        // either throws, the exception leaves get() and no RequestFactory is built.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}

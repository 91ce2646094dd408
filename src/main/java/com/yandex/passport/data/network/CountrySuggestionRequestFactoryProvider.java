package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link CountrySuggestionRequest.RequestFactory}
 */
public final class CountrySuggestionRequestFactoryProvider implements AuthToken<CountrySuggestionRequest.RequestFactory> {
    /**
     * The field named backendEnvironment holds the RequesterFactory provider. Both providers are
     * read only inside get().
     */
    private final BrickProvider<RequesterFactory> backendEnvironment;
    private final BrickProvider<CommonBackendQuery> commonQuery;

    public CountrySuggestionRequestFactoryProvider(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        this.backendEnvironment = backendEnvironment;
        this.commonQuery = commonQuery;
    }

    public static CountrySuggestionRequestFactoryProvider create(BrickProvider<RequesterFactory> backendEnvironment, BrickProvider<CommonBackendQuery> commonQuery) {
        return new CountrySuggestionRequestFactoryProvider(backendEnvironment, commonQuery);
    }

    /**
     * Mirrors the CountrySuggestionRequest.RequestFactory constructor's parameter order. No null
     * checks are done here.
     */
    public static CountrySuggestionRequest.RequestFactory newInstance(RequesterFactory backendEnvironment, CommonBackendQuery commonQuery) {
        return new CountrySuggestionRequest.RequestFactory(backendEnvironment, commonQuery);
    }

    @Override
    public CountrySuggestionRequest.RequestFactory get() {
        // Each call resolves both providers and constructs a new RequestFactory, with no caching.
        return newInstance(backendEnvironment.get(), commonQuery.get());
    }
}

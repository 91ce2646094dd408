/*
 * Supplies CheckLinkageRequest.RequestFactory objects by passing a RequesterFactory and a
 * CommonBackendQuery, each taken from an injected provider, to the factory's constructor.
 * Resolution is deferred to get(), and each call constructs a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class CheckLinkageRequestFactoryProvider implements Factory<CheckLinkageRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public CheckLinkageRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Stores the two providers unresolved; no dependency is touched until get().
     */
    public static CheckLinkageRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new CheckLinkageRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static CheckLinkageRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new CheckLinkageRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public CheckLinkageRequest.RequestFactory get() {
        // Fetches both dependencies at call time and delegates to newInstance, keeping one
        // construction path for injected and manual use.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

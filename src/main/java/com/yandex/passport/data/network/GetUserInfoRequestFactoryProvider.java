/*
 * Supplies GetUserInfoRequest.RequestFactory objects by passing a RequesterFactory and a
 * CommonBackendQuery, each taken from an injected provider, to the factory constructor. Resolution
 * is deferred to get(), and each call builds a new factory.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetUserInfoRequestFactoryProvider implements Factory<GetUserInfoRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public GetUserInfoRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Captures the two providers without resolving either; resolution waits for get().
     */
    public static GetUserInfoRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new GetUserInfoRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static GetUserInfoRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new GetUserInfoRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public GetUserInfoRequest.RequestFactory get() {
        // Resolves both providers on every call and builds through newInstance, matching direct
        // construction.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

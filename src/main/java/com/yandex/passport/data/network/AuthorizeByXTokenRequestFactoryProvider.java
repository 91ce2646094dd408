/*
 * Supplies AuthorizeByXTokenRequest.RequestFactory objects by combining a RequesterFactory and a
 * CommonBackendQuery, each taken from an injected provider. The providers are resolved only inside
 * get(), so every call constructs a new RequestFactory from their current output.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class AuthorizeByXTokenRequestFactoryProvider implements Factory<AuthorizeByXTokenRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public AuthorizeByXTokenRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Captures the two providers without resolving them; nothing is built until get() is called.
     */
    public static AuthorizeByXTokenRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new AuthorizeByXTokenRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static AuthorizeByXTokenRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new AuthorizeByXTokenRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByXTokenRequest.RequestFactory get() {
        // Resolves both providers on every call and routes construction through newInstance, so
        // this path and direct newInstance calls build the factory the same way.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

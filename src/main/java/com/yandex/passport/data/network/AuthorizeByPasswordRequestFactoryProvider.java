/*
 * Supplies AuthorizeByPasswordRequest.RequestFactory objects by taking a RequesterFactory and a
 * CommonBackendQuery from two injected providers and passing them to the factory's constructor.
 * Neither provider is resolved until get() runs, so each get() call builds a new RequestFactory
 * from whatever the two providers return at that moment.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class AuthorizeByPasswordRequestFactoryProvider implements Factory<AuthorizeByPasswordRequest.RequestFactory> {
    private final Provider<RequesterFactory> requestConfig;
    private final Provider<CommonBackendQuery> commonBackendQuery;

    public AuthorizeByPasswordRequestFactoryProvider(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    /**
     * Static entry point that does the same as the constructor; it only captures the providers and
     * resolves nothing.
     */
    public static AuthorizeByPasswordRequestFactoryProvider create(Provider<RequesterFactory> requesterProvider, Provider<CommonBackendQuery> queryProvider) {
        return new AuthorizeByPasswordRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static AuthorizeByPasswordRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new AuthorizeByPasswordRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByPasswordRequest.RequestFactory get() {
        // Both dependencies are fetched on every call, and construction goes through newInstance,
        // so injected and manual builds are made the same way.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies AuthorizeByXTokenRequest.RequestFactory through AuthToken, combining a RequesterFactory
 * and a CommonBackendQuery.
 */
public final class AuthorizeByXTokenRequestFactoryProvider implements AuthToken<AuthorizeByXTokenRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public AuthorizeByXTokenRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static AuthorizeByXTokenRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new AuthorizeByXTokenRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static AuthorizeByXTokenRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new AuthorizeByXTokenRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByXTokenRequest.RequestFactory get() {
        // Returns a new RequestFactory on every call, built from what the two providers return
        // now.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

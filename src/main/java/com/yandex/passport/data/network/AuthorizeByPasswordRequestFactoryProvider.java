package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies AuthorizeByPasswordRequest.RequestFactory through AuthToken by combining a
 * RequesterFactory with a CommonBackendQuery.
 */
public final class AuthorizeByPasswordRequestFactoryProvider implements AuthToken<AuthorizeByPasswordRequest.RequestFactory> {
    /**
     * Holds the RequesterFactory provider.
     */
    private final BrickProvider<RequesterFactory> requestConfig;
    private final BrickProvider<CommonBackendQuery> commonBackendQuery;

    public AuthorizeByPasswordRequestFactoryProvider(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        this.requestConfig = requesterProvider;
        this.commonBackendQuery = queryProvider;
    }

    public static AuthorizeByPasswordRequestFactoryProvider create(BrickProvider<RequesterFactory> requesterProvider, BrickProvider<CommonBackendQuery> queryProvider) {
        return new AuthorizeByPasswordRequestFactoryProvider(requesterProvider, queryProvider);
    }

    public static AuthorizeByPasswordRequest.RequestFactory newInstance(RequesterFactory requesterFactory, CommonBackendQuery query) {
        return new AuthorizeByPasswordRequest.RequestFactory(requesterFactory, query);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByPasswordRequest.RequestFactory get() {
        // Returns a new RequestFactory on every call, built from what the two providers return
        // now.
        return newInstance(this.requestConfig.get(), this.commonBackendQuery.get());
    }
}

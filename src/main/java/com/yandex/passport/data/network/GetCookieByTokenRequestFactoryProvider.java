package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a GetCookieByTokenRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetCookieByTokenRequestFactoryProvider implements AuthToken<GetCookieByTokenRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public GetCookieByTokenRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetCookieByTokenRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new GetCookieByTokenRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can build the factory without
     * BrickProviders.
     */
    public static GetCookieByTokenRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetCookieByTokenRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Each call builds a new factory. The field named backend holds the RequesterFactory.
     */
    @Override
    public GetCookieByTokenRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

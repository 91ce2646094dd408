package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a GetConfigRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetConfigRequestFactoryProvider implements AuthToken<GetConfigRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public GetConfigRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetConfigRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new GetConfigRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can skip the BrickProviders.
     */
    public static GetConfigRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetConfigRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Builds a new factory on each call. The field named backend holds the RequesterFactory.
     */
    @Override
    public GetConfigRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

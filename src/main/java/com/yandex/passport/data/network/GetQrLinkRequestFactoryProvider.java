package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a GetQrLinkRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetQrLinkRequestFactoryProvider implements AuthToken<GetQrLinkRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public GetQrLinkRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetQrLinkRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new GetQrLinkRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can skip the BrickProviders.
     */
    public static GetQrLinkRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetQrLinkRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Builds a new factory on each call. The field named backend holds the RequesterFactory.
     */
    @Override
    public GetQrLinkRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a GetPush2faCodeRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetPush2faCodeRequestFactoryProvider implements AuthToken<GetPush2faCodeRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public GetPush2faCodeRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetPush2faCodeRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new GetPush2faCodeRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can build the factory directly.
     */
    public static GetPush2faCodeRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetPush2faCodeRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Each call builds a new factory. The field named backend holds the RequesterFactory.
     */
    @Override
    public GetPush2faCodeRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies a GetDeviceCodeRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetDeviceCodeRequestFactoryProvider implements AuthToken<GetDeviceCodeRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public GetDeviceCodeRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetDeviceCodeRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new GetDeviceCodeRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers that already hold both instances can build the factory without
     * BrickProviders.
     */
    public static GetDeviceCodeRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetDeviceCodeRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Resolves both BrickProviders each time and returns a new factory.
     */
    @Override
    public GetDeviceCodeRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies an UpdateAvatarRequest.RequestFactory built from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class UpdateAvatarRequestFactoryProvider implements AuthToken<UpdateAvatarRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> backend;

    private final BrickProvider<CommonBackendQuery> query;

    public UpdateAvatarRequestFactoryProvider(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static UpdateAvatarRequestFactoryProvider create(final BrickProvider<RequesterFactory> backend, final BrickProvider<CommonBackendQuery> query) {
        return new UpdateAvatarRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so callers with resolved instances can build the factory without BrickProviders.
     */
    public static UpdateAvatarRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new UpdateAvatarRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Each call resolves both BrickProviders and returns a new factory.
     */
    @Override
    public UpdateAvatarRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

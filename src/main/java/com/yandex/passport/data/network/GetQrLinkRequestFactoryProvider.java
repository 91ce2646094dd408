/*
 * Supplies GetQrLinkRequest.RequestFactory instances; get resolves the RequesterFactory and
 * CommonBackendQuery providers and hands the pair to provide, which calls the constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetQrLinkRequestFactoryProvider implements Factory<GetQrLinkRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetQrLinkRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetQrLinkRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetQrLinkRequestFactoryProvider(backend, query);
    }

    /**
     * Static and provider-free, so a RequestFactory can be built from instances already in hand;
     * every call yields a new object.
     */
    public static GetQrLinkRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetQrLinkRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Providers are read in order: backend, then query.
     */
    @Override
    public GetQrLinkRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

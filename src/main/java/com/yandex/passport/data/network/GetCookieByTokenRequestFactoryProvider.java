/*
 * Produces GetCookieByTokenRequest.RequestFactory instances: the two stored providers are queried
 * on each get call, and their RequesterFactory and CommonBackendQuery go through provide into the
 * RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetCookieByTokenRequestFactoryProvider implements Factory<GetCookieByTokenRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetCookieByTokenRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetCookieByTokenRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetCookieByTokenRequestFactoryProvider(backend, query);
    }

    /**
     * Callable directly with concrete instances, bypassing the providers; it adds no checks, so
     * whatever the constructor does with its arguments applies unchanged.
     */
    public static GetCookieByTokenRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetCookieByTokenRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * No caching: each call yields a new RequestFactory.
     */
    @Override
    public GetCookieByTokenRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

/*
 * Creates GetPush2faCodeRequest.RequestFactory instances by resolving the stored RequesterFactory
 * and CommonBackendQuery providers on each get and passing both through provide to the
 * constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetPush2faCodeRequestFactoryProvider implements Factory<GetPush2faCodeRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetPush2faCodeRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetPush2faCodeRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetPush2faCodeRequestFactoryProvider(backend, query);
    }

    /**
     * Usable without providers when both instances are at hand; it only calls the constructor, so
     * each invocation returns a distinct RequestFactory.
     */
    public static GetPush2faCodeRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetPush2faCodeRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Providers are resolved in order: backend, then query.
     */
    @Override
    public GetPush2faCodeRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

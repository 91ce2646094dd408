/*
 * Builds GetConfigRequest.RequestFactory objects on demand: get resolves the backend and query
 * providers, in that order, and passes the results through provide to the RequestFactory
 * constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetConfigRequestFactoryProvider implements Factory<GetConfigRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetConfigRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetConfigRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetConfigRequestFactoryProvider(backend, query);
    }

    public static GetConfigRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetConfigRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Returns a new RequestFactory on every call; whether the RequesterFactory or
     * CommonBackendQuery is shared depends on what their providers hand back.
     */
    @Override
    public GetConfigRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

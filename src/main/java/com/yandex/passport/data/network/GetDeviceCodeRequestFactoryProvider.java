/*
 * Supplies GetDeviceCodeRequest.RequestFactory objects: each get fetches a RequesterFactory and a
 * CommonBackendQuery from the stored providers and passes them, in that order, through provide to
 * the constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetDeviceCodeRequestFactoryProvider implements Factory<GetDeviceCodeRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetDeviceCodeRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetDeviceCodeRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetDeviceCodeRequestFactoryProvider(backend, query);
    }

    /**
     * Static entry point for callers that already hold both instances; it only constructs, so
     * every call returns a new RequestFactory.
     */
    public static GetDeviceCodeRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetDeviceCodeRequest.RequestFactory(requesterFactory, query);
    }

    /**
     * Nothing is cached between calls.
     */
    @Override
    public GetDeviceCodeRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

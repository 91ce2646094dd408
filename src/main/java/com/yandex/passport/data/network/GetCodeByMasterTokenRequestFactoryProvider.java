/*
 * Supplies GetCodeByMasterTokenRequest.RequestFactory instances to the injection graph: create
 * wraps the two providers, and each get call pulls a RequesterFactory and a CommonBackendQuery
 * from them and hands both to provide, which calls the constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetCodeByMasterTokenRequestFactoryProvider implements Factory<GetCodeByMasterTokenRequest.RequestFactory> {

    private final Provider<RequesterFactory> backend;

    private final Provider<CommonBackendQuery> query;

    public GetCodeByMasterTokenRequestFactoryProvider(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        this.backend = backend;
        this.query = query;
    }

    public static GetCodeByMasterTokenRequestFactoryProvider create(final Provider<RequesterFactory> backend, final Provider<CommonBackendQuery> query) {
        return new GetCodeByMasterTokenRequestFactoryProvider(backend, query);
    }

    /**
     * Static, so a caller that already holds both instances can build the factory without Provider
     * wrappers; the argument order must match the RequestFactory constructor.
     */
    public static GetCodeByMasterTokenRequest.RequestFactory provide(final RequesterFactory requesterFactory, final CommonBackendQuery query) {
        return new GetCodeByMasterTokenRequest.RequestFactory(requesterFactory, query);
    }

    @Override
    public GetCodeByMasterTokenRequest.RequestFactory get() {
        return provide(backend.get(), query.get());
    }
}

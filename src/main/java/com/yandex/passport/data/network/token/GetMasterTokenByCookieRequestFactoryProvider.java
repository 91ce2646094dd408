package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByCookieRequest.RequestFactory from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetMasterTokenByCookieRequestFactoryProvider implements do1<GetMasterTokenByCookieRequest.RequestFactory> {
    private final KQ3<RequesterFactory> backendProvider;
    private final KQ3<CommonBackendQuery> queryProvider;

    public GetMasterTokenByCookieRequestFactoryProvider(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetMasterTokenByCookieRequestFactoryProvider create(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        return new GetMasterTokenByCookieRequestFactoryProvider(backendProvider, queryProvider);
    }

    /**
     * Always constructs a new factory. The backend comes first and the query second.
     */
    public static GetMasterTokenByCookieRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetMasterTokenByCookieRequest.RequestFactory(backend, query);
    }

    @Override
    public GetMasterTokenByCookieRequest.RequestFactory get() {
        // Both handles are read on every call. No factory is kept between calls.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}

package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByCodeRequest.RequestFactory from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetMasterTokenByCodeRequestFactoryProvider implements do1<GetMasterTokenByCodeRequest.RequestFactory> {
    private final KQ3<RequesterFactory> backendProvider;
    private final KQ3<CommonBackendQuery> queryProvider;

    public GetMasterTokenByCodeRequestFactoryProvider(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetMasterTokenByCodeRequestFactoryProvider create(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        return new GetMasterTokenByCodeRequestFactoryProvider(backendProvider, queryProvider);
    }

    /**
     * Always constructs a new factory. The backend comes first and the query second.
     */
    public static GetMasterTokenByCodeRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetMasterTokenByCodeRequest.RequestFactory(backend, query);
    }

    @Override
    public GetMasterTokenByCodeRequest.RequestFactory get() {
        // Both handles are read on every call. Nothing is cached here.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}

package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.KQ3;
import unnamed.do1;

/**
 * Supplies GetMasterTokenByDeviceCodeRequest.RequestFactory from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetMasterTokenByDeviceCodeRequestFactoryProvider implements do1<GetMasterTokenByDeviceCodeRequest.RequestFactory> {
    private final KQ3<RequesterFactory> backendProvider;
    private final KQ3<CommonBackendQuery> queryProvider;

    public GetMasterTokenByDeviceCodeRequestFactoryProvider(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetMasterTokenByDeviceCodeRequestFactoryProvider create(KQ3<RequesterFactory> backendProvider, KQ3<CommonBackendQuery> queryProvider) {
        return new GetMasterTokenByDeviceCodeRequestFactoryProvider(backendProvider, queryProvider);
    }

    /**
     * Always constructs a new factory. The backend comes first and the query second.
     */
    public static GetMasterTokenByDeviceCodeRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetMasterTokenByDeviceCodeRequest.RequestFactory(backend, query);
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest.RequestFactory get() {
        // Both handles are read on every call. No factory is stored between calls.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}

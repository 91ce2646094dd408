package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import dagger.internal.Factory;

/**
 * Supplies GetMasterTokenByDeviceCodeRequest.RequestFactory from a RequesterFactory and a
 * CommonBackendQuery.
 */
public final class GetMasterTokenByDeviceCodeRequestFactoryProvider implements Factory<GetMasterTokenByDeviceCodeRequest.RequestFactory> {
    private final Factory<RequesterFactory> backendProvider;
    private final Factory<CommonBackendQuery> queryProvider;

    public GetMasterTokenByDeviceCodeRequestFactoryProvider(Factory<RequesterFactory> backendProvider, Factory<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetMasterTokenByDeviceCodeRequestFactoryProvider create(Factory<RequesterFactory> backendProvider, Factory<CommonBackendQuery> queryProvider) {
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

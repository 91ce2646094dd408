/*
 * Supplies GetMasterTokenByCodeRequest.RequestFactory objects: get() pulls a RequesterFactory and
 * a CommonBackendQuery from the stored providers and passes them, in that order, to the nested
 * factory's constructor through newInstance. Nothing is cached, so each call builds a new factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetMasterTokenByCodeRequestFactoryProvider implements Factory<GetMasterTokenByCodeRequest.RequestFactory> {
    private final Provider<RequesterFactory> backendProvider;
    private final Provider<CommonBackendQuery> queryProvider;

    public GetMasterTokenByCodeRequestFactoryProvider(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        this.backendProvider = backendProvider;
        this.queryProvider = queryProvider;
    }

    public static GetMasterTokenByCodeRequestFactoryProvider create(Provider<RequesterFactory> backendProvider, Provider<CommonBackendQuery> queryProvider) {
        return new GetMasterTokenByCodeRequestFactoryProvider(backendProvider, queryProvider);
    }

    public static GetMasterTokenByCodeRequest.RequestFactory newInstance(RequesterFactory backend, CommonBackendQuery query) {
        return new GetMasterTokenByCodeRequest.RequestFactory(backend, query);
    }

    @Override
    public GetMasterTokenByCodeRequest.RequestFactory get() {
        // Arguments are evaluated left to right; if either provider throws, the exception
        // propagates and no factory is made.
        return newInstance(backendProvider.get(), queryProvider.get());
    }
}

/*
 * Dagger factory for GetClientOrMasterTokenByMasterTokenRequest.RequestFactory, built from a
 * RequesterFactory and a CommonBackendQuery. Construction only stores the two providers. Nothing
 * is resolved until get(), which reads each provider once and passes the values to newInstance,
 * and newInstance always calls the RequestFactory constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetClientOrMasterTokenRequestFactoryProvider implements Factory<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> {

    private final Provider<RequesterFactory> parentProvider;

    private final Provider<CommonBackendQuery> backendQueryProvider;

    public GetClientOrMasterTokenRequestFactoryProvider(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetClientOrMasterTokenRequestFactoryProvider create(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        return new GetClientOrMasterTokenRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    public static GetClientOrMasterTokenByMasterTokenRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest.RequestFactory get() {
        // A new RequestFactory results from every call; the injected dependencies are shared only
        // if their own providers return the same object each time.
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

/*
 * Dagger factory for GetCodeByCookieRequest.RequestFactory. It keeps a RequesterFactory provider
 * and a CommonBackendQuery provider, reads one value from each in get(), and passes them to
 * newInstance, which always creates a new RequestFactory from the pair.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class GetCodeByCookieRequestFactoryProvider implements Factory<GetCodeByCookieRequest.RequestFactory> {

    private final Provider<RequesterFactory> parentProvider;

    private final Provider<CommonBackendQuery> backendQueryProvider;

    public GetCodeByCookieRequestFactoryProvider(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetCodeByCookieRequestFactoryProvider create(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        return new GetCodeByCookieRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    public static GetCodeByCookieRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetCodeByCookieRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetCodeByCookieRequest.RequestFactory get() {
        // The two providers are asked in the same order as the constructor parameters, on every
        // call, and nothing is cached in this factory.
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

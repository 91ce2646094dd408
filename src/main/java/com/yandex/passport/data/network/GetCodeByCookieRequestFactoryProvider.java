package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Provides a new GetCodeByCookieRequest.RequestFactory per get(), from the RequesterFactory and
 * CommonBackendQuery current at that call.
 */
public final class GetCodeByCookieRequestFactoryProvider implements AuthToken<GetCodeByCookieRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> parentProvider;

    private final BrickProvider<CommonBackendQuery> backendQueryProvider;

    public GetCodeByCookieRequestFactoryProvider(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetCodeByCookieRequestFactoryProvider create(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        return new GetCodeByCookieRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    /**
     * Builds the factory from ready values. get() routes through here, keeping both paths
     * identical.
     */
    public static GetCodeByCookieRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetCodeByCookieRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetCodeByCookieRequest.RequestFactory get() {
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

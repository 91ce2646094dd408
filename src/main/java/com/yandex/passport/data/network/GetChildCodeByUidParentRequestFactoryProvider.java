package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Hands out a new GetChildCodeByUidParentRequest.RequestFactory per get() call, built from the
 * current RequesterFactory and CommonBackendQuery.
 */
public final class GetChildCodeByUidParentRequestFactoryProvider implements AuthToken<GetChildCodeByUidParentRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> parentProvider;

    private final BrickProvider<CommonBackendQuery> backendQueryProvider;

    public GetChildCodeByUidParentRequestFactoryProvider(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetChildCodeByUidParentRequestFactoryProvider create(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        return new GetChildCodeByUidParentRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    /**
     * Static path that builds the factory from ready values with no providers. get() routes
     * through it, so both paths build the factory the same way.
     */
    public static GetChildCodeByUidParentRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetChildCodeByUidParentRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetChildCodeByUidParentRequest.RequestFactory get() {
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

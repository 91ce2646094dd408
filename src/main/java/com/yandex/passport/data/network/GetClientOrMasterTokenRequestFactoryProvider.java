package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Gives a new GetClientOrMasterTokenByMasterTokenRequest.RequestFactory per get(), built from the
 * RequesterFactory and CommonBackendQuery current at that call.
 */
public final class GetClientOrMasterTokenRequestFactoryProvider implements AuthToken<GetClientOrMasterTokenByMasterTokenRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> parentProvider;

    private final BrickProvider<CommonBackendQuery> backendQueryProvider;

    public GetClientOrMasterTokenRequestFactoryProvider(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static GetClientOrMasterTokenRequestFactoryProvider create(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        return new GetClientOrMasterTokenRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    /**
     * Builds the factory directly from resolved values. get() delegates here, so construction
     * logic lives in one place.
     */
    public static GetClientOrMasterTokenByMasterTokenRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new GetClientOrMasterTokenByMasterTokenRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest.RequestFactory get() {
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

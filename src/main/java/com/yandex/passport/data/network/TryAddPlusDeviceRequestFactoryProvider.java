package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;

import unnamed.BrickProvider;
import unnamed.AuthToken;

/**
 * Returns a new TryAddPlusDeviceRequest.RequestFactory per get(), built from the current
 * RequesterFactory and CommonBackendQuery.
 */
public final class TryAddPlusDeviceRequestFactoryProvider implements AuthToken<TryAddPlusDeviceRequest.RequestFactory> {

    private final BrickProvider<RequesterFactory> parentProvider;

    private final BrickProvider<CommonBackendQuery> backendQueryProvider;

    public TryAddPlusDeviceRequestFactoryProvider(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static TryAddPlusDeviceRequestFactoryProvider create(final BrickProvider<RequesterFactory> parentProvider, final BrickProvider<CommonBackendQuery> backendQueryProvider) {
        return new TryAddPlusDeviceRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    /**
     * Static construction from resolved values. get() delegates here, so both paths produce the
     * same factory.
     */
    public static TryAddPlusDeviceRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new TryAddPlusDeviceRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public TryAddPlusDeviceRequest.RequestFactory get() {
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

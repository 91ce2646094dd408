/*
 * Dagger factory for TryAddPlusDeviceRequest.RequestFactory, built from a RequesterFactory and a
 * CommonBackendQuery. get() resolves both stored providers on each call and passes them to
 * newInstance, which constructs a new RequestFactory every time.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.CommonBackendQuery;
import com.yandex.passport.data.network.core.RequesterFactory;


public final class TryAddPlusDeviceRequestFactoryProvider implements Factory<TryAddPlusDeviceRequest.RequestFactory> {

    private final Provider<RequesterFactory> parentProvider;

    private final Provider<CommonBackendQuery> backendQueryProvider;

    public TryAddPlusDeviceRequestFactoryProvider(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        this.parentProvider = parentProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static TryAddPlusDeviceRequestFactoryProvider create(final Provider<RequesterFactory> parentProvider, final Provider<CommonBackendQuery> backendQueryProvider) {
        return new TryAddPlusDeviceRequestFactoryProvider(parentProvider, backendQueryProvider);
    }

    public static TryAddPlusDeviceRequest.RequestFactory newInstance(final RequesterFactory parent, final CommonBackendQuery backendQuery) {
        return new TryAddPlusDeviceRequest.RequestFactory(parent, backendQuery);
    }

    @Override
    public TryAddPlusDeviceRequest.RequestFactory get() {
        // No state besides the two providers is kept, so repeated calls differ only in what those
        // providers return.
        return newInstance(this.parentProvider.get(), this.backendQueryProvider.get());
    }
}

/*
 * Stateless Dagger factory for TryAddPlusDeviceRequest.Builder. The single factory instance lives
 * lazily in the nested holder, while each get() or newInstance() call creates a separate Builder.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class TryAddPlusDeviceRequestBuilderProvider implements Factory<TryAddPlusDeviceRequest.Builder> {

    public static TryAddPlusDeviceRequestBuilderProvider getInstance() {
        return TryAddPlusDeviceRequestBuilderProvider.SingletonHolder.INSTANCE;
    }

    public static TryAddPlusDeviceRequest.Builder newInstance() {
        return new TryAddPlusDeviceRequest.Builder();
    }

    @Override
    public TryAddPlusDeviceRequest.Builder get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final com.yandex.passport.data.network.TryAddPlusDeviceRequestBuilderProvider INSTANCE = new com.yandex.passport.data.network.TryAddPlusDeviceRequestBuilderProvider();
    }
}

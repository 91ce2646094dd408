/*
 * Stateless Dagger factory for TryAddPlusDeviceRequest.RequestParams. getInstance() returns one
 * holder-kept factory, created on first use. get() and newInstance() still make a new
 * RequestParams object every call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class TryAddPlusDeviceRequestParamsProvider implements Factory<TryAddPlusDeviceRequest.RequestParams> {

    public static TryAddPlusDeviceRequestParamsProvider getInstance() {
        return TryAddPlusDeviceRequestParamsProvider.SingletonHolder.INSTANCE;
    }

    public static TryAddPlusDeviceRequest.RequestParams newInstance() {
        return new TryAddPlusDeviceRequest.RequestParams();
    }

    @Override
    public TryAddPlusDeviceRequest.RequestParams get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final com.yandex.passport.data.network.TryAddPlusDeviceRequestParamsProvider INSTANCE = new com.yandex.passport.data.network.TryAddPlusDeviceRequestParamsProvider();
    }
}

/*
 * Stateless Dagger factory for GetClientOrMasterTokenByMasterTokenRequest.RequestParams. One
 * factory instance is kept lazily in the nested holder and returned by getInstance(). Each get()
 * or newInstance() call still creates a separate RequestParams object.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetClientOrMasterTokenRequestParamsProvider implements Factory<GetClientOrMasterTokenByMasterTokenRequest.RequestParams> {

    public static GetClientOrMasterTokenRequestParamsProvider getInstance() {
        return GetClientOrMasterTokenRequestParamsProvider.SingletonHolder.INSTANCE;
    }

    public static GetClientOrMasterTokenByMasterTokenRequest.RequestParams newInstance() {
        return new GetClientOrMasterTokenByMasterTokenRequest.RequestParams();
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest.RequestParams get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final com.yandex.passport.data.network.GetClientOrMasterTokenRequestParamsProvider INSTANCE = new com.yandex.passport.data.network.GetClientOrMasterTokenRequestParamsProvider();
    }
}

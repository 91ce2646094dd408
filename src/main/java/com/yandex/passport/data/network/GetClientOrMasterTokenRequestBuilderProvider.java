/*
 * Stateless Dagger factory for GetClientOrMasterTokenByMasterTokenRequest.Builder. getInstance()
 * returns one lazily created factory held by the nested holder class. get() and newInstance() both
 * construct a fresh Builder each time, so no builder is shared between callers.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetClientOrMasterTokenRequestBuilderProvider implements Factory<GetClientOrMasterTokenByMasterTokenRequest.Builder> {

    public static GetClientOrMasterTokenRequestBuilderProvider getInstance() {
        return GetClientOrMasterTokenRequestBuilderProvider.SingletonHolder.INSTANCE;
    }

    public static GetClientOrMasterTokenByMasterTokenRequest.Builder newInstance() {
        return new GetClientOrMasterTokenByMasterTokenRequest.Builder();
    }

    @Override
    public GetClientOrMasterTokenByMasterTokenRequest.Builder get() {
        return newInstance();
    }

    private static final class SingletonHolder {
        private static final com.yandex.passport.data.network.GetClientOrMasterTokenRequestBuilderProvider INSTANCE = new com.yandex.passport.data.network.GetClientOrMasterTokenRequestBuilderProvider();
    }
}

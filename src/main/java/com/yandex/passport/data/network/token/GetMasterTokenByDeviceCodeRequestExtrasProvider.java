/*
 * Returns a new GetMasterTokenByDeviceCodeRequest.ResultTransformer on each get(); the factory
 * holds no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByDeviceCodeRequestExtrasProvider implements Factory<GetMasterTokenByDeviceCodeRequest.ResultTransformer> {

    /**
     * Initialised on the first getInstance call; JVM class-initialisation rules create INSTANCE
     * once even under concurrent calls, with no locking needed.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByDeviceCodeRequestExtrasProvider INSTANCE = new GetMasterTokenByDeviceCodeRequestExtrasProvider();
    }

    public static GetMasterTokenByDeviceCodeRequestExtrasProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByDeviceCodeRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByDeviceCodeRequest.ResultTransformer();
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest.ResultTransformer get() {
        return newInstance();
    }
}

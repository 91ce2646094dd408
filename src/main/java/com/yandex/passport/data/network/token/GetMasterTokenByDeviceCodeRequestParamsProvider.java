/*
 * Returns a new GetMasterTokenByDeviceCodeRequest.ResponseTransformer on each get(); the factory
 * holds no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByDeviceCodeRequestParamsProvider implements Factory<GetMasterTokenByDeviceCodeRequest.ResponseTransformer> {

    /**
     * Initialised on the first getInstance call; JVM class-initialisation rules create INSTANCE
     * once even under concurrent calls, with no locking needed.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByDeviceCodeRequestParamsProvider INSTANCE = new GetMasterTokenByDeviceCodeRequestParamsProvider();
    }

    public static GetMasterTokenByDeviceCodeRequestParamsProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByDeviceCodeRequest.ResponseTransformer newInstance() {
        return new GetMasterTokenByDeviceCodeRequest.ResponseTransformer();
    }

    @Override
    public GetMasterTokenByDeviceCodeRequest.ResponseTransformer get() {
        return newInstance();
    }
}

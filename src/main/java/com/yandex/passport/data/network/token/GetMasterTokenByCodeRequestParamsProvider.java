/*
 * Returns a new GetMasterTokenByCodeRequest.ResponseTransformer on each get(); the factory holds
 * no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByCodeRequestParamsProvider implements Factory<GetMasterTokenByCodeRequest.ResponseTransformer> {

    /**
     * Initialised on the first getInstance call; JVM class-initialisation rules create INSTANCE
     * once even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByCodeRequestParamsProvider INSTANCE = new GetMasterTokenByCodeRequestParamsProvider();
    }

    public static GetMasterTokenByCodeRequestParamsProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByCodeRequest.ResponseTransformer newInstance() {
        return new GetMasterTokenByCodeRequest.ResponseTransformer();
    }

    @Override
    public GetMasterTokenByCodeRequest.ResponseTransformer get() {
        return newInstance();
    }
}

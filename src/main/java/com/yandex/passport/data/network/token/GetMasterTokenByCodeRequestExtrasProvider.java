/*
 * Returns a new GetMasterTokenByCodeRequest.ResultTransformer on each get(); the factory itself
 * holds no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByCodeRequestExtrasProvider implements Factory<GetMasterTokenByCodeRequest.ResultTransformer> {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class-initialisation
     * rules create INSTANCE once even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByCodeRequestExtrasProvider INSTANCE = new GetMasterTokenByCodeRequestExtrasProvider();
    }

    public static GetMasterTokenByCodeRequestExtrasProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByCodeRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByCodeRequest.ResultTransformer();
    }

    @Override
    public GetMasterTokenByCodeRequest.ResultTransformer get() {
        return newInstance();
    }
}

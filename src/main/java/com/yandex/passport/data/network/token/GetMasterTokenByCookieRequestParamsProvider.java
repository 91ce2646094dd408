/*
 * Returns a new GetMasterTokenByCookieRequest.ResponseTransformer on each get(); the factory holds
 * no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByCookieRequestParamsProvider implements Factory<GetMasterTokenByCookieRequest.ResponseTransformer> {

    /**
     * Initialised on the first getInstance call; JVM class-initialisation rules create INSTANCE
     * once even under concurrent calls, with no locking needed.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByCookieRequestParamsProvider INSTANCE = new GetMasterTokenByCookieRequestParamsProvider();
    }

    public static GetMasterTokenByCookieRequestParamsProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByCookieRequest.ResponseTransformer newInstance() {
        return new GetMasterTokenByCookieRequest.ResponseTransformer();
    }

    @Override
    public GetMasterTokenByCookieRequest.ResponseTransformer get() {
        return newInstance();
    }
}

/*
 * Returns a new GetMasterTokenByCookieRequest.ResultTransformer on each get(); the factory holds
 * no state, so getInstance hands out one shared factory.
 */
package com.yandex.passport.data.network.token;

import dagger.internal.Factory;


public final class GetMasterTokenByCookieRequestExtrasProvider implements Factory<GetMasterTokenByCookieRequest.ResultTransformer> {

    /**
     * Initialised on the first getInstance call; JVM class-initialisation rules create INSTANCE
     * once even under concurrent calls.
     */
    private static final class InstanceHolder {
        private static final GetMasterTokenByCookieRequestExtrasProvider INSTANCE = new GetMasterTokenByCookieRequestExtrasProvider();
    }

    public static GetMasterTokenByCookieRequestExtrasProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GetMasterTokenByCookieRequest.ResultTransformer newInstance() {
        return new GetMasterTokenByCookieRequest.ResultTransformer();
    }

    @Override
    public GetMasterTokenByCookieRequest.ResultTransformer get() {
        return newInstance();
    }
}

/*
 * Input-free Dagger factory that, per its type parameter, produces
 * RevokeMasterTokenRequest.ResultTransformer objects, constructing a new one on every get.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class RevokeMasterTokenRequestResponseTransformerProvider implements Factory<RevokeMasterTokenRequest.ResultTransformer> {

    /**
     * Lazy holder: INSTANCE is built the first time getInstance reads it, and class initialization
     * runs only once.
     */
    private static final class SingletonHolder {
        private static final RevokeMasterTokenRequestResponseTransformerProvider INSTANCE = new RevokeMasterTokenRequestResponseTransformerProvider();
    }

    public static RevokeMasterTokenRequestResponseTransformerProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static RevokeMasterTokenRequest.ResultTransformer newInstance() {
        return new RevokeMasterTokenRequest.ResultTransformer();
    }

    @Override
    public RevokeMasterTokenRequest.ResultTransformer get() {
        return newInstance();
    }
}

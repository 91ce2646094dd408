/*
 * Dagger factory with no inputs that, as its type parameter shows, produces
 * RevokeMasterTokenRequest.ResponseTransformer objects, a new one for every get.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class ExperimentsResponseTransformerProvider implements Factory<RevokeMasterTokenRequest.ResponseTransformer> {

    /**
     * The holder class is loaded, and INSTANCE created, only when getInstance first runs; class
     * initialization happens once.
     */
    private static final class SingletonHolder {
        private static final ExperimentsResponseTransformerProvider INSTANCE = new ExperimentsResponseTransformerProvider();
    }

    public static ExperimentsResponseTransformerProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static RevokeMasterTokenRequest.ResponseTransformer newInstance() {
        return new RevokeMasterTokenRequest.ResponseTransformer();
    }

    @Override
    public RevokeMasterTokenRequest.ResponseTransformer get() {
        return newInstance();
    }
}

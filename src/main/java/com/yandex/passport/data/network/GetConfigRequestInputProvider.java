/*
 * Hands out GetConfigRequest.ResponseTransformer objects through one shared, stateless factory
 * instance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetConfigRequestInputProvider implements Factory<GetConfigRequest.ResponseTransformer> {

    /**
     * Loaded on the first getInstance call, so the JVM creates the shared instance lazily and
     * once.
     */
    private static final class InstanceHolder {
        private static final GetConfigRequestInputProvider instance = new GetConfigRequestInputProvider();
    }

    public static GetConfigRequestInputProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetConfigRequest.ResponseTransformer newInstance() {
        return new GetConfigRequest.ResponseTransformer();
    }

    /**
     * Each call builds a fresh transformer.
     */
    @Override
    public GetConfigRequest.ResponseTransformer get() {
        return newInstance();
    }
}

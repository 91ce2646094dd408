/*
 * Supplies GetUserInfoRequest.ResultTransformer objects, which need no dependencies. getInstance
 * returns one shared provider, while each get() constructs a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetUserInfoResultTransformerProvider implements Factory<GetUserInfoRequest.ResultTransformer> {
    public static GetUserInfoResultTransformerProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static GetUserInfoRequest.ResultTransformer newInstance() {
        return new GetUserInfoRequest.ResultTransformer();
    }

    @Override
    public GetUserInfoRequest.ResultTransformer get() {
        return newInstance();
    }
    /**
     * The JVM initializes this holder class on the first access to instance, so the shared
     * provider is created lazily and only once.
     */
    private static final class SingletonHolder {
        private static final GetUserInfoResultTransformerProvider instance = new GetUserInfoResultTransformerProvider();
    }
}

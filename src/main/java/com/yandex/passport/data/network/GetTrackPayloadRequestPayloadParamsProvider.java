/*
 * Supplies GetTrackPayloadRequest.ResultTransformer objects, which take no dependencies. The
 * provider is one lazily created instance, and each get() constructs a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetTrackPayloadRequestPayloadParamsProvider implements Factory<GetTrackPayloadRequest.ResultTransformer> {

    /**
     * Holder idiom: the instance is created thread-safely, by class initialization, the first time
     * getInstance() reads it.
     */
    private static final class InstanceHolder {
        private static final GetTrackPayloadRequestPayloadParamsProvider instance = new GetTrackPayloadRequestPayloadParamsProvider();
    }

    public static GetTrackPayloadRequestPayloadParamsProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetTrackPayloadRequest.ResultTransformer newInstance() {
        return new GetTrackPayloadRequest.ResultTransformer();
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest.ResultTransformer get() {
        return newInstance();
    }
}

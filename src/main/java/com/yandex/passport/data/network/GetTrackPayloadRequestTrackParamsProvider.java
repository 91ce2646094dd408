/*
 * Supplies GetTrackPayloadRequest.ResponseTransformer objects, which have no dependencies. The
 * provider is a single lazily created instance, and every get() constructs a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetTrackPayloadRequestTrackParamsProvider implements Factory<GetTrackPayloadRequest.ResponseTransformer> {

    /**
     * Holder idiom: class initialization creates the instance once, thread-safely, the first time
     * getInstance() accesses it.
     */
    private static final class InstanceHolder {
        private static final GetTrackPayloadRequestTrackParamsProvider instance = new GetTrackPayloadRequestTrackParamsProvider();
    }

    public static GetTrackPayloadRequestTrackParamsProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetTrackPayloadRequest.ResponseTransformer newInstance() {
        return new GetTrackPayloadRequest.ResponseTransformer();
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest.ResponseTransformer get() {
        return newInstance();
    }
}

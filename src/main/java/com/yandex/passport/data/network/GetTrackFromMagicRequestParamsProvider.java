/*
 * Supplies GetTrackFromMagicRequest.ResponseTransformer objects, which need no dependencies. The
 * provider itself is a single lazily created instance, while each get() still constructs a new
 * transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;


public final class GetTrackFromMagicRequestParamsProvider implements Factory<GetTrackFromMagicRequest.ResponseTransformer> {

    /**
     * Holder idiom: the JVM creates the instance only when getInstance() first touches this class,
     * and class initialization makes that creation thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final GetTrackFromMagicRequestParamsProvider instance = new GetTrackFromMagicRequestParamsProvider();
    }

    public static GetTrackFromMagicRequestParamsProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static GetTrackFromMagicRequest.ResponseTransformer newInstance() {
        return new GetTrackFromMagicRequest.ResponseTransformer();
    }

    @Override // unnamed.AuthToken
    public GetTrackFromMagicRequest.ResponseTransformer get() {
        return newInstance();
    }
}

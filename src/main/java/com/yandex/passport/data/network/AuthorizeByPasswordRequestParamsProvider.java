/*
 * Supplies AuthorizeByPasswordRequest.ResponseTransformer objects built from a TrackCallback taken
 * from an injected provider, constructing a new transformer on every get() call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.data.network.core.TrackCallback;


public final class AuthorizeByPasswordRequestParamsProvider implements Factory<AuthorizeByPasswordRequest.ResponseTransformer> {
    /**
     * Holds the TrackCallback provider passed to the constructor as callbackProvider.
     */
    private final Provider<TrackCallback> authParams;

    public AuthorizeByPasswordRequestParamsProvider(Provider<TrackCallback> callbackProvider) {
        this.authParams = callbackProvider;
    }

    public static AuthorizeByPasswordRequestParamsProvider create(Provider<TrackCallback> callbackProvider) {
        return new AuthorizeByPasswordRequestParamsProvider(callbackProvider);
    }

    public static AuthorizeByPasswordRequest.ResponseTransformer newInstance(TrackCallback trackCallback) {
        return new AuthorizeByPasswordRequest.ResponseTransformer(trackCallback);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByPasswordRequest.ResponseTransformer get() {
        // The callback provider is asked on each call, not at construction, so each transformer
        // gets whatever instance that provider hands out at that moment.
        return newInstance(this.authParams.get());
    }
}

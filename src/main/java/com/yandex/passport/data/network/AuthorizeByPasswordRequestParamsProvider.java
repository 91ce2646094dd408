package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.TrackCallback;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies AuthorizeByPasswordRequest.ResponseTransformer. This transformer needs a TrackCallback,
 * and this provider has no getInstance().
 */
public final class AuthorizeByPasswordRequestParamsProvider implements AuthToken<AuthorizeByPasswordRequest.ResponseTransformer> {
    /**
     * Holds the TrackCallback provider.
     */
    private final BrickProvider<TrackCallback> authParams;

    public AuthorizeByPasswordRequestParamsProvider(BrickProvider<TrackCallback> callbackProvider) {
        this.authParams = callbackProvider;
    }

    public static AuthorizeByPasswordRequestParamsProvider create(BrickProvider<TrackCallback> callbackProvider) {
        return new AuthorizeByPasswordRequestParamsProvider(callbackProvider);
    }

    public static AuthorizeByPasswordRequest.ResponseTransformer newInstance(TrackCallback trackCallback) {
        return new AuthorizeByPasswordRequest.ResponseTransformer(trackCallback);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByPasswordRequest.ResponseTransformer get() {
        // Builds a new transformer on each call, using the current TrackCallback.
        return newInstance(this.authParams.get());
    }
}

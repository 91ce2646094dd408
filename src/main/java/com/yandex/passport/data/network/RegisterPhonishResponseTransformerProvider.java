package com.yandex.passport.data.network;

import com.yandex.passport.common.Clock;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link RegisterPhonishRequest.ResponseTransformer}
 */
public final class RegisterPhonishResponseTransformerProvider implements AuthToken<RegisterPhonishRequest.ResponseTransformer> {
    /**
     * The field named responseDecoder holds the Clock provider. It is resolved only inside get().
     */
    private final BrickProvider<Clock> responseDecoder;

    public RegisterPhonishResponseTransformerProvider(BrickProvider<Clock> responseDecoder) {
        this.responseDecoder = responseDecoder;
    }

    public static RegisterPhonishResponseTransformerProvider create(BrickProvider<Clock> responseDecoder) {
        return new RegisterPhonishResponseTransformerProvider(responseDecoder);
    }

    /**
     * Passes the Clock straight to the ResponseTransformer constructor, unchecked.
     */
    public static RegisterPhonishRequest.ResponseTransformer newInstance(Clock responseDecoder) {
        return new RegisterPhonishRequest.ResponseTransformer(responseDecoder);
    }

    @Override
    public RegisterPhonishRequest.ResponseTransformer get() {
        // Each call resolves the Clock provider and builds a new ResponseTransformer.
        return newInstance(responseDecoder.get());
    }
}

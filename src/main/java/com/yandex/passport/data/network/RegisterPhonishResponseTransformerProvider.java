/*
 * Creates RegisterPhonishRequest.ResponseTransformer objects from a single Clock dependency. get()
 * reads the Clock from its provider and hands it to newInstance, which calls the transformer
 * constructor, so each call yields a new transformer.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;


/**
 * A {@link AuthToken} implementation for {@link RegisterPhonishRequest.ResponseTransformer}
 */
public final class RegisterPhonishResponseTransformerProvider implements Factory<RegisterPhonishRequest.ResponseTransformer> {
    /**
     * The field named responseDecoder supplies a Clock, which is the transformer's only
     * constructor argument.
     */
    private final Provider<Clock> responseDecoder;

    public RegisterPhonishResponseTransformerProvider(Provider<Clock> responseDecoder) {
        this.responseDecoder = responseDecoder;
    }

    public static RegisterPhonishResponseTransformerProvider create(Provider<Clock> responseDecoder) {
        return new RegisterPhonishResponseTransformerProvider(responseDecoder);
    }

    public static RegisterPhonishRequest.ResponseTransformer newInstance(Clock responseDecoder) {
        return new RegisterPhonishRequest.ResponseTransformer(responseDecoder);
    }

    @Override
    public RegisterPhonishRequest.ResponseTransformer get() {
        return newInstance(responseDecoder.get());
    }
}

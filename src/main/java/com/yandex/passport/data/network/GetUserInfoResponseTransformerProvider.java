/*
 * Supplies GetUserInfoRequest.ResponseTransformer objects built from a Clock taken from an
 * injected provider, constructing a new transformer on every get() call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.Clock;


public final class GetUserInfoResponseTransformerProvider implements Factory<GetUserInfoRequest.ResponseTransformer> {
    /**
     * Holds the Clock provider passed in as clockProvider.
     */
    private final Provider<Clock> commonDependencies;

    public GetUserInfoResponseTransformerProvider(Provider<Clock> clockProvider) {
        this.commonDependencies = clockProvider;
    }

    public static GetUserInfoResponseTransformerProvider create(Provider<Clock> clockProvider) {
        return new GetUserInfoResponseTransformerProvider(clockProvider);
    }

    public static GetUserInfoRequest.ResponseTransformer newInstance(Clock clock) {
        return new GetUserInfoRequest.ResponseTransformer(clock);
    }

    @Override // unnamed.AuthToken
    public GetUserInfoRequest.ResponseTransformer get() {
        // The Clock provider is asked on each call, so each transformer receives whatever Clock
        // instance that provider returns at that moment.
        return newInstance(this.commonDependencies.get());
    }
}

/*
 * Assembles PushUnsubscribeRequest objects from four providers: dispatchers, a
 * RetryingOkHttpUseCase, a BackendReporter and the push-unsubscribe RequestFactory. Unlike the
 * subscribe provider, it takes no MasterTokenTombstoneManager. The constructor and create store
 * the providers, which are resolved only in get() and passed to newInstance; newInstance
 * constructs a new request each time.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


/**
 * A {@link AuthToken} implementation for {@link PushUnsubscribeRequest}
 */
public final class PushUnsubscribeRequestProvider implements Factory<PushUnsubscribeRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    /**
     * Holds the BackendReporter provider, whose value is the third constructor argument.
     */
    private final Provider<BackendReporter> requestConfig;
    private final Provider<PushUnsubscribeRequest.RequestFactory> requestFactory;

    public PushUnsubscribeRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<PushUnsubscribeRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
    }

    public static PushUnsubscribeRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<PushUnsubscribeRequest.RequestFactory> requestFactory) {
        return new PushUnsubscribeRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    public static PushUnsubscribeRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, PushUnsubscribeRequest.RequestFactory requestFactory) {
        return new PushUnsubscribeRequest(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    @Override
    public PushUnsubscribeRequest get() {
        // Reads the four providers left to right at call time, and their current values go
        // straight to the constructor without caching.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link PushUnsubscribeRequest}
 */
public final class PushUnsubscribeRequestProvider implements AuthToken<PushUnsubscribeRequest> {
    /**
     * Only providers are stored, and none is resolved before get(). The field named requestConfig
     * supplies the BackendReporter. No MasterTokenTombstoneManager is needed for unsubscribing.
     */
    private final BrickProvider<CoroutineDispatchers> dispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    private final BrickProvider<BackendReporter> requestConfig;
    private final BrickProvider<PushUnsubscribeRequest.RequestFactory> requestFactory;

    public PushUnsubscribeRequestProvider(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<PushUnsubscribeRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
    }

    public static PushUnsubscribeRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<PushUnsubscribeRequest.RequestFactory> requestFactory) {
        return new PushUnsubscribeRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    /**
     * Passes already-resolved values straight to the PushUnsubscribeRequest constructor, in its
     * order and unchecked for null.
     */
    public static PushUnsubscribeRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, PushUnsubscribeRequest.RequestFactory requestFactory) {
        return new PushUnsubscribeRequest(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    @Override
    public PushUnsubscribeRequest get() {
        // All four providers are resolved again on each call, and a new PushUnsubscribeRequest is
        // returned every time.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get());
    }
}

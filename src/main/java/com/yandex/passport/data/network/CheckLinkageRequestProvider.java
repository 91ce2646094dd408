package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies CheckLinkageRequest through AuthToken. It takes no transformer and no master-token
 * helper, only dispatchers, the retrying use case, the reporter and its RequestFactory.
 */
public final class CheckLinkageRequestProvider implements AuthToken<CheckLinkageRequest> {
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    /**
     * Holds the BackendReporter provider.
     */
    private final BrickProvider<BackendReporter> backendCore;
    private final BrickProvider<CheckLinkageRequest.RequestFactory> requestFactory;

    public CheckLinkageRequestProvider(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<CheckLinkageRequest.RequestFactory> factoryProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.requestFactory = factoryProvider;
    }

    public static CheckLinkageRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<CheckLinkageRequest.RequestFactory> factoryProvider) {
        return new CheckLinkageRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, factoryProvider);
    }

    /**
     * Arguments are passed by position. Keep the order matched to the CheckLinkageRequest
     * constructor and to get().
     */
    public static CheckLinkageRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, CheckLinkageRequest.RequestFactory factory) {
        return new CheckLinkageRequest(dispatchers, retryingOkHttpUseCase, backendReporter, factory);
    }

    @Override // unnamed.AuthToken
    public CheckLinkageRequest get() {
        // A new request is built on every call.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.requestFactory.get());
    }
}

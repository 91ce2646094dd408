/*
 * Builds CheckLinkageRequest objects from four collaborators: coroutine dispatchers, a retrying
 * OkHttp use case, a backend reporter and a request factory. No transformer or token helper is
 * injected for this request. The four providers are kept unresolved until get(), which fetches
 * each of them and passes them through newInstance in constructor order.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class CheckLinkageRequestProvider implements Factory<CheckLinkageRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the CheckLinkageRequest.RequestFactory provider, the only request-specific dependency
     * here.
     */
    private final Provider<CheckLinkageRequest.RequestFactory> requestFactory;

    public CheckLinkageRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<CheckLinkageRequest.RequestFactory> factoryProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.requestFactory = factoryProvider;
    }

    public static CheckLinkageRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<CheckLinkageRequest.RequestFactory> factoryProvider) {
        return new CheckLinkageRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, factoryProvider);
    }

    /**
     * Builds a request from already-resolved dependencies in constructor order: dispatchers, use
     * case, reporter, factory.
     */
    public static CheckLinkageRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, CheckLinkageRequest.RequestFactory factory) {
        return new CheckLinkageRequest(dispatchers, retryingOkHttpUseCase, backendReporter, factory);
    }

    @Override // unnamed.AuthToken
    public CheckLinkageRequest get() {
        // All four providers are asked on every call, so each get() returns a new
        // CheckLinkageRequest. The four argument types are distinct, so a misordered argument
        // fails to compile.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.requestFactory.get());
    }
}

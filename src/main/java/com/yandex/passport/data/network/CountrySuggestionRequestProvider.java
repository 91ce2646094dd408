/*
 * Wires a CountrySuggestionRequest from four dependencies: dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter and CountrySuggestionRequest.RequestFactory. Unlike the complete-status
 * provider, it takes no master-token use case, so the constructor, create and newInstance all take
 * four arguments. get() resolves each provider at call time and builds a new request on every
 * call.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


/**
 * A {@link AuthToken} implementation for {@link CountrySuggestionRequest}
 */
public final class CountrySuggestionRequestProvider implements Factory<CountrySuggestionRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> requestConfig;
    /**
     * Supplies the per-request RequestFactory, which is passed as the last constructor argument.
     */
    private final Provider<CountrySuggestionRequest.RequestFactory> requestFactory;

    public CountrySuggestionRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<CountrySuggestionRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
    }

    public static CountrySuggestionRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<CountrySuggestionRequest.RequestFactory> requestFactory) {
        return new CountrySuggestionRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    public static CountrySuggestionRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, CountrySuggestionRequest.RequestFactory requestFactory) {
        return new CountrySuggestionRequest(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    @Override
    public CountrySuggestionRequest get() {
        // The providers are resolved left to right at call time. A provider bound to changing
        // state therefore yields whatever value it holds when get() runs.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get());
    }
}

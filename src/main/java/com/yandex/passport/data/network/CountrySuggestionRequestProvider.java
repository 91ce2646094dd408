package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * A {@link AuthToken} implementation for {@link CountrySuggestionRequest}
 */
public final class CountrySuggestionRequestProvider implements AuthToken<CountrySuggestionRequest> {
    /**
     * Providers stay unresolved until get(). Unlike the push-subscribe request, this one takes no
     * MasterTokenTombstoneManager. The field named requestConfig supplies the BackendReporter.
     */
    private final BrickProvider<CoroutineDispatchers> dispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    private final BrickProvider<BackendReporter> requestConfig;
    private final BrickProvider<CountrySuggestionRequest.RequestFactory> requestFactory;

    public CountrySuggestionRequestProvider(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<CountrySuggestionRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.requestFactory = requestFactory;
    }

    public static CountrySuggestionRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchers, BrickProvider<RetryingOkHttpUseCase> retryingUseCase, BrickProvider<BackendReporter> requestConfig, BrickProvider<CountrySuggestionRequest.RequestFactory> requestFactory) {
        return new CountrySuggestionRequestProvider(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    /**
     * Hands resolved values to the CountrySuggestionRequest constructor in its parameter order.
     * Nothing is null-checked here.
     */
    public static CountrySuggestionRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, CountrySuggestionRequest.RequestFactory requestFactory) {
        return new CountrySuggestionRequest(dispatchers, retryingUseCase, requestConfig, requestFactory);
    }

    @Override
    public CountrySuggestionRequest get() {
        // Resolves all four providers on every call and builds a new request each time.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), requestFactory.get());
    }
}

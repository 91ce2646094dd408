/*
 * Builds RegisterPhonishRequest objects from five providers: dispatchers, a RetryingOkHttpUseCase,
 * a BackendReporter, a RegisterPhonishRequest.ResponseTransformer and the matching RequestFactory.
 * The constructor and create store them. get() resolves each one and passes the values to
 * newInstance, which calls the request constructor. Each get() returns a new request, built with
 * the ResponseTransformer its provider returns at that moment.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


/**
 * A {@link AuthToken} implementation for {@link RegisterPhonishRequest}
 */
public final class RegisterPhonishRequestProvider implements Factory<RegisterPhonishRequest> {
    private final Provider<CoroutineDispatchers> dispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> requestConfig;
    /**
     * Supplies the ResponseTransformer, which this request takes as its fourth constructor
     * argument, ahead of the RequestFactory.
     */
    private final Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformer;
    private final Provider<RegisterPhonishRequest.RequestFactory> requestFactory;

    public RegisterPhonishRequestProvider(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformer, Provider<RegisterPhonishRequest.RequestFactory> requestFactory) {
        this.dispatchers = dispatchers;
        this.retryingUseCase = retryingUseCase;
        this.requestConfig = requestConfig;
        this.responseTransformer = responseTransformer;
        this.requestFactory = requestFactory;
    }

    public static RegisterPhonishRequestProvider create(Provider<CoroutineDispatchers> dispatchers, Provider<RetryingOkHttpUseCase> retryingUseCase, Provider<BackendReporter> requestConfig, Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformer, Provider<RegisterPhonishRequest.RequestFactory> requestFactory) {
        return new RegisterPhonishRequestProvider(dispatchers, retryingUseCase, requestConfig, responseTransformer, requestFactory);
    }

    /**
     * The argument order here differs from the other request providers: the transformer comes
     * before the RequestFactory. Swapping them would no longer match the RegisterPhonishRequest
     * constructor's parameter types.
     */
    public static RegisterPhonishRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingUseCase, BackendReporter requestConfig, RegisterPhonishRequest.ResponseTransformer responseTransformer, RegisterPhonishRequest.RequestFactory requestFactory) {
        return new RegisterPhonishRequest(dispatchers, retryingUseCase, requestConfig, responseTransformer, requestFactory);
    }

    @Override
    public RegisterPhonishRequest get() {
        // Resolves the providers in the same order as the constructor's parameters, with the
        // transformer before the factory.
        return newInstance(dispatchers.get(), retryingUseCase.get(), requestConfig.get(), responseTransformer.get(), requestFactory.get());
    }
}

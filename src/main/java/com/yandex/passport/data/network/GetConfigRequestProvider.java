/*
 * Assembles a GetConfigRequest from five injected dependencies: coroutine dispatchers, a
 * RetryingOkHttpUseCase, a BackendReporter, a ResponseTransformer and a RequestFactory. create and
 * the constructor store the providers, and get resolves all five in field order and passes them to
 * provide, which calls the request constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetConfigRequestProvider implements Factory<GetConfigRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    /**
     * Supplies the GetConfigRequest.ResponseTransformer, which is passed fourth to the
     * constructor, ahead of the RequestFactory.
     */
    private final Provider<GetConfigRequest.ResponseTransformer> inputProvider;

    private final Provider<GetConfigRequest.RequestFactory> factory;

    public GetConfigRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetConfigRequest.ResponseTransformer> inputProvider, final Provider<GetConfigRequest.RequestFactory> factory) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.inputProvider = inputProvider;
        this.factory = factory;
    }

    public static GetConfigRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetConfigRequest.ResponseTransformer> inputProvider, final Provider<GetConfigRequest.RequestFactory> factory) {
        return new GetConfigRequestProvider(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * Parameters are forwarded positionally to the GetConfigRequest constructor, so their order
     * here must track that constructor.
     */
    public static GetConfigRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetConfigRequest.ResponseTransformer inputProvider, final GetConfigRequest.RequestFactory factory) {
        return new GetConfigRequest(dispatchers, useCase, client, inputProvider, factory);
    }

    /**
     * Every call resolves all five providers anew, left to right, and builds a separate
     * GetConfigRequest; nothing is cached in this class.
     */
    @Override
    public GetConfigRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), inputProvider.get(), factory.get());
    }
}

package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a GetDeviceCodeRequest from six BrickProviders. It is the only provider here that takes
 * both a ResponseTransformer and an ErrorHandler.
 */
public final class GetDeviceCodeRequestProvider implements AuthToken<GetDeviceCodeRequest> {

    private final BrickProvider<CoroutineDispatchers> dispatchers;

    private final BrickProvider<RetryingOkHttpUseCase> useCase;

    private final BrickProvider<BackendReporter> client;

    private final BrickProvider<GetDeviceCodeRequest.RequestFactory> factory;

    /**
     * The field names do not follow their types: codeProvider holds the ResponseTransformer and
     * extrasProvider holds the ErrorHandler.
     */
    private final BrickProvider<GetDeviceCodeRequest.ResponseTransformer> codeProvider;

    private final BrickProvider<GetDeviceCodeRequest.ErrorHandler> extrasProvider;

    public GetDeviceCodeRequestProvider(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<GetDeviceCodeRequest.RequestFactory> factory, final BrickProvider<GetDeviceCodeRequest.ResponseTransformer> codeProvider, final BrickProvider<GetDeviceCodeRequest.ErrorHandler> extrasProvider) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
        this.codeProvider = codeProvider;
        this.extrasProvider = extrasProvider;
    }

    public static GetDeviceCodeRequestProvider create(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<GetDeviceCodeRequest.RequestFactory> factory, final BrickProvider<GetDeviceCodeRequest.ResponseTransformer> codeProvider, final BrickProvider<GetDeviceCodeRequest.ErrorHandler> extrasProvider) {
        return new GetDeviceCodeRequestProvider(dispatchers, useCase, client, factory, codeProvider, extrasProvider);
    }

    /**
     * Six positional arguments that match the GetDeviceCodeRequest constructor. The transformer
     * comes before the error handler, and get() must pass them in the same order.
     */
    public static GetDeviceCodeRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetDeviceCodeRequest.RequestFactory factory, final GetDeviceCodeRequest.ResponseTransformer codeProvider, final GetDeviceCodeRequest.ErrorHandler extrasProvider) {
        return new GetDeviceCodeRequest(dispatchers, useCase, client, factory, codeProvider, extrasProvider);
    }

    /**
     * Resolves all six BrickProviders on each call and returns a new request.
     */
    @Override
    public GetDeviceCodeRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get(), codeProvider.get(), extrasProvider.get());
    }
}

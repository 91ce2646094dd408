/*
 * Assembles a GetDeviceCodeRequest from six dependencies: dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter, the RequestFactory, a ResponseTransformer and an ErrorHandler. The constructor
 * stores the providers, and get resolves all six in field order and passes them through provide to
 * the request constructor. It is the only provider in this package that takes an ErrorHandler.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetDeviceCodeRequestProvider implements Factory<GetDeviceCodeRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    private final Provider<GetDeviceCodeRequest.RequestFactory> factory;

    /**
     * Supplies the GetDeviceCodeRequest.ResponseTransformer, which is passed fifth to the
     * constructor.
     */
    private final Provider<GetDeviceCodeRequest.ResponseTransformer> codeProvider;

    /**
     * Supplies the GetDeviceCodeRequest.ErrorHandler, which is passed last.
     */
    private final Provider<GetDeviceCodeRequest.ErrorHandler> extrasProvider;

    public GetDeviceCodeRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetDeviceCodeRequest.RequestFactory> factory, final Provider<GetDeviceCodeRequest.ResponseTransformer> codeProvider, final Provider<GetDeviceCodeRequest.ErrorHandler> extrasProvider) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
        this.codeProvider = codeProvider;
        this.extrasProvider = extrasProvider;
    }

    public static GetDeviceCodeRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetDeviceCodeRequest.RequestFactory> factory, final Provider<GetDeviceCodeRequest.ResponseTransformer> codeProvider, final Provider<GetDeviceCodeRequest.ErrorHandler> extrasProvider) {
        return new GetDeviceCodeRequestProvider(dispatchers, useCase, client, factory, codeProvider, extrasProvider);
    }

    /**
     * Parameters map one-to-one and in order onto the GetDeviceCodeRequest constructor; keep them
     * aligned when that constructor changes.
     */
    public static GetDeviceCodeRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetDeviceCodeRequest.RequestFactory factory, final GetDeviceCodeRequest.ResponseTransformer codeProvider, final GetDeviceCodeRequest.ErrorHandler extrasProvider) {
        return new GetDeviceCodeRequest(dispatchers, useCase, client, factory, codeProvider, extrasProvider);
    }

    /**
     * Builds a new request on each call, with every dependency freshly resolved from its provider.
     */
    @Override
    public GetDeviceCodeRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get(), codeProvider.get(), extrasProvider.get());
    }
}

/*
 * Builds GetQrLinkRequest objects from four dependencies: dispatchers, a RetryingOkHttpUseCase, a
 * BackendReporter and the request's RequestFactory. The constructor stores their providers, and
 * get resolves them in field order and passes the results through provide to the request
 * constructor. Unlike several other providers in this package, it needs neither a response
 * transformer nor a tombstone manager.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetQrLinkRequestProvider implements Factory<GetQrLinkRequest> {

    private final Provider<CoroutineDispatchers> dispatchers;

    private final Provider<RetryingOkHttpUseCase> useCase;

    private final Provider<BackendReporter> client;

    private final Provider<GetQrLinkRequest.RequestFactory> factory;

    public GetQrLinkRequestProvider(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetQrLinkRequest.RequestFactory> factory) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
    }

    public static GetQrLinkRequestProvider create(final Provider<CoroutineDispatchers> dispatchers, final Provider<RetryingOkHttpUseCase> useCase, final Provider<BackendReporter> client, final Provider<GetQrLinkRequest.RequestFactory> factory) {
        return new GetQrLinkRequestProvider(dispatchers, useCase, client, factory);
    }

    /**
     * Forwards the four arguments positionally, so their order must follow the GetQrLinkRequest
     * constructor.
     */
    public static GetQrLinkRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetQrLinkRequest.RequestFactory factory) {
        return new GetQrLinkRequest(dispatchers, useCase, client, factory);
    }

    /**
     * Every call resolves all four providers and creates a separate request.
     */
    @Override
    public GetQrLinkRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get());
    }
}

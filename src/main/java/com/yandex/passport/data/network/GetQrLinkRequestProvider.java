package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Builds a GetQrLinkRequest from four BrickProviders, with no ResponseTransformer and no
 * MasterTokenTombstoneManager.
 */
public final class GetQrLinkRequestProvider implements AuthToken<GetQrLinkRequest> {

    private final BrickProvider<CoroutineDispatchers> dispatchers;

    private final BrickProvider<RetryingOkHttpUseCase> useCase;

    private final BrickProvider<BackendReporter> client;

    private final BrickProvider<GetQrLinkRequest.RequestFactory> factory;

    public GetQrLinkRequestProvider(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<GetQrLinkRequest.RequestFactory> factory) {
        this.dispatchers = dispatchers;
        this.useCase = useCase;
        this.client = client;
        this.factory = factory;
    }

    public static GetQrLinkRequestProvider create(final BrickProvider<CoroutineDispatchers> dispatchers, final BrickProvider<RetryingOkHttpUseCase> useCase, final BrickProvider<BackendReporter> client, final BrickProvider<GetQrLinkRequest.RequestFactory> factory) {
        return new GetQrLinkRequestProvider(dispatchers, useCase, client, factory);
    }

    /**
     * The four arguments are positional and match the GetQrLinkRequest constructor, so keep this
     * order in step with get().
     */
    public static GetQrLinkRequest provide(final CoroutineDispatchers dispatchers, final RetryingOkHttpUseCase useCase, final BackendReporter client, final GetQrLinkRequest.RequestFactory factory) {
        return new GetQrLinkRequest(dispatchers, useCase, client, factory);
    }

    /**
     * Resolves every BrickProvider on each call and returns a new request. No instance is kept
     * here.
     */
    @Override
    public GetQrLinkRequest get() {
        return provide(dispatchers.get(), useCase.get(), client.get(), factory.get());
    }
}

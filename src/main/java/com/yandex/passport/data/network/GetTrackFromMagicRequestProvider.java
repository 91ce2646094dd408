package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies GetTrackFromMagicRequest through AuthToken. Only providers are stored here, so nothing
 * is resolved until get() runs.
 */
public final class GetTrackFromMagicRequestProvider implements AuthToken<GetTrackFromMagicRequest> {
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    /**
     * Holds the BackendReporter provider.
     */
    private final BrickProvider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider.
     */
    private final BrickProvider<GetTrackFromMagicRequest.ResponseTransformer> trackParams;
    private final BrickProvider<GetTrackFromMagicRequest.RequestFactory> requestFactory;

    public GetTrackFromMagicRequestProvider(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<GetTrackFromMagicRequest.ResponseTransformer> transformerProvider, BrickProvider<GetTrackFromMagicRequest.RequestFactory> factoryProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.trackParams = transformerProvider;
        this.requestFactory = factoryProvider;
    }

    public static GetTrackFromMagicRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<GetTrackFromMagicRequest.ResponseTransformer> transformerProvider, BrickProvider<GetTrackFromMagicRequest.RequestFactory> factoryProvider) {
        return new GetTrackFromMagicRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, transformerProvider, factoryProvider);
    }

    /**
     * Arguments go to the GetTrackFromMagicRequest constructor by position. Keep this order
     * matched to that constructor, to create() and to get().
     */
    public static GetTrackFromMagicRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, GetTrackFromMagicRequest.ResponseTransformer transformer, GetTrackFromMagicRequest.RequestFactory factory) {
        return new GetTrackFromMagicRequest(dispatchers, retryingOkHttpUseCase, backendReporter, transformer, factory);
    }

    @Override // unnamed.AuthToken
    public GetTrackFromMagicRequest get() {
        // Every call builds a new request and asks each provider for a value again, in constructor
        // order.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.trackParams.get(), this.requestFactory.get());
    }
}

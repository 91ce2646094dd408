package com.yandex.passport.data.network;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;

import unnamed.AuthToken;
import unnamed.BrickProvider;

/**
 * Supplies GetTrackPayloadRequest through AuthToken. Unlike GetTrackFromMagicRequestProvider, it
 * also wires a ResultTransformer and a MasterTokenTombstoneManager.
 */
public final class GetTrackPayloadRequestProvider implements AuthToken<GetTrackPayloadRequest> {
    private final BrickProvider<CoroutineDispatchers> coroutineDispatchers;
    private final BrickProvider<RetryingOkHttpUseCase> retryingUseCase;
    private final BrickProvider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider. The ResultTransformer comes separately, from
     * payloadParams.
     */
    private final BrickProvider<GetTrackPayloadRequest.ResponseTransformer> trackParams;
    /**
     * Holds the ResultTransformer provider.
     */
    private final BrickProvider<GetTrackPayloadRequest.ResultTransformer> payloadParams;
    private final BrickProvider<GetTrackPayloadRequest.RequestFactory> requestFactory;
    /**
     * Holds the MasterTokenTombstoneManager provider.
     */
    private final BrickProvider<MasterTokenTombstoneManager> backendSettings;

    public GetTrackPayloadRequestProvider(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<GetTrackPayloadRequest.ResponseTransformer> responseTransformerProvider, BrickProvider<GetTrackPayloadRequest.ResultTransformer> resultTransformerProvider, BrickProvider<GetTrackPayloadRequest.RequestFactory> factoryProvider, BrickProvider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.trackParams = responseTransformerProvider;
        this.payloadParams = resultTransformerProvider;
        this.requestFactory = factoryProvider;
        this.backendSettings = tombstoneManagerProvider;
    }

    public static GetTrackPayloadRequestProvider create(BrickProvider<CoroutineDispatchers> dispatchersProvider, BrickProvider<RetryingOkHttpUseCase> useCaseProvider, BrickProvider<BackendReporter> reporterProvider, BrickProvider<GetTrackPayloadRequest.ResponseTransformer> responseTransformerProvider, BrickProvider<GetTrackPayloadRequest.ResultTransformer> resultTransformerProvider, BrickProvider<GetTrackPayloadRequest.RequestFactory> factoryProvider, BrickProvider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        return new GetTrackPayloadRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, factoryProvider, tombstoneManagerProvider);
    }

    /**
     * The response and result transformers are distinct types, so the compiler rejects a swap
     * between them. The overall order must still follow the GetTrackPayloadRequest constructor.
     */
    public static GetTrackPayloadRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, GetTrackPayloadRequest.ResponseTransformer responseTransformer, GetTrackPayloadRequest.ResultTransformer resultTransformer, GetTrackPayloadRequest.RequestFactory factory, MasterTokenTombstoneManager masterTokenTombstoneManager) {
        return new GetTrackPayloadRequest(dispatchers, retryingOkHttpUseCase, backendReporter, responseTransformer, resultTransformer, factory, masterTokenTombstoneManager);
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest get() {
        // Each call builds a fresh request, reading all seven providers in constructor order.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.trackParams.get(), this.payloadParams.get(), this.requestFactory.get(), this.backendSettings.get());
    }
}

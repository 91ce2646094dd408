/*
 * Builds GetTrackPayloadRequest objects from seven collaborators: coroutine dispatchers, a
 * retrying OkHttp use case, a backend reporter, a response transformer, a result transformer, a
 * request factory and a MasterTokenTombstoneManager. The two transformers are separate types with
 * separate providers. Their types match what GetTrackPayloadRequestTrackParamsProvider and
 * GetTrackPayloadRequestPayloadParamsProvider produce, and the factory's type matches what
 * GetTrackPayloadRequestFactoryProvider produces. Every provider is held unresolved and asked only
 * inside get(). get() passes all seven values through newInstance to the request constructor.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class GetTrackPayloadRequestProvider implements Factory<GetTrackPayloadRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider, from the constructor's responseTransformerProvider
     * argument.
     */
    private final Provider<GetTrackPayloadRequest.ResponseTransformer> trackParams;
    /**
     * Holds the ResultTransformer provider, from the constructor's resultTransformerProvider
     * argument; it is distinct from the response transformer above.
     */
    private final Provider<GetTrackPayloadRequest.ResultTransformer> payloadParams;
    private final Provider<GetTrackPayloadRequest.RequestFactory> requestFactory;
    /**
     * Holds the MasterTokenTombstoneManager provider, the constructor's last argument.
     */
    private final Provider<MasterTokenTombstoneManager> backendSettings;

    public GetTrackPayloadRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetTrackPayloadRequest.ResponseTransformer> responseTransformerProvider, Provider<GetTrackPayloadRequest.ResultTransformer> resultTransformerProvider, Provider<GetTrackPayloadRequest.RequestFactory> factoryProvider, Provider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.trackParams = responseTransformerProvider;
        this.payloadParams = resultTransformerProvider;
        this.requestFactory = factoryProvider;
        this.backendSettings = tombstoneManagerProvider;
    }

    public static GetTrackPayloadRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetTrackPayloadRequest.ResponseTransformer> responseTransformerProvider, Provider<GetTrackPayloadRequest.ResultTransformer> resultTransformerProvider, Provider<GetTrackPayloadRequest.RequestFactory> factoryProvider, Provider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        return new GetTrackPayloadRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, responseTransformerProvider, resultTransformerProvider, factoryProvider, tombstoneManagerProvider);
    }

    /**
     * Parameter order mirrors the GetTrackPayloadRequest constructor: the response transformer
     * comes before the result transformer, and the factory and tombstone manager come last.
     */
    public static GetTrackPayloadRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, GetTrackPayloadRequest.ResponseTransformer responseTransformer, GetTrackPayloadRequest.ResultTransformer resultTransformer, GetTrackPayloadRequest.RequestFactory factory, MasterTokenTombstoneManager masterTokenTombstoneManager) {
        return new GetTrackPayloadRequest(dispatchers, retryingOkHttpUseCase, backendReporter, responseTransformer, resultTransformer, factory, masterTokenTombstoneManager);
    }

    @Override // unnamed.AuthToken
    public GetTrackPayloadRequest get() {
        // Resolves all seven providers left to right on each call, producing a new request each
        // time. Because the two transformer types differ, swapping trackParams and payloadParams
        // would fail to compile.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.trackParams.get(), this.payloadParams.get(), this.requestFactory.get(), this.backendSettings.get());
    }
}

/*
 * Builds GetTrackFromMagicRequest objects from coroutine dispatchers, a retrying OkHttp use case,
 * a backend reporter, a response transformer and a request factory. Each collaborator comes from
 * its own injected provider and is resolved only inside get(), which passes all five to the
 * request constructor through newInstance. The transformer has the type that
 * GetTrackFromMagicRequestParamsProvider produces, and the request factory has the type that
 * GetTrackFromMagicRequestRequestFactoryProvider produces.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class GetTrackFromMagicRequestProvider implements Factory<GetTrackFromMagicRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider, taken from the constructor's transformerProvider
     * argument.
     */
    private final Provider<GetTrackFromMagicRequest.ResponseTransformer> trackParams;
    /**
     * Holds the RequestFactory provider, resolved on each get().
     */
    private final Provider<GetTrackFromMagicRequest.RequestFactory> requestFactory;

    public GetTrackFromMagicRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetTrackFromMagicRequest.ResponseTransformer> transformerProvider, Provider<GetTrackFromMagicRequest.RequestFactory> factoryProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.trackParams = transformerProvider;
        this.requestFactory = factoryProvider;
    }

    public static GetTrackFromMagicRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<GetTrackFromMagicRequest.ResponseTransformer> transformerProvider, Provider<GetTrackFromMagicRequest.RequestFactory> factoryProvider) {
        return new GetTrackFromMagicRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, transformerProvider, factoryProvider);
    }

    /**
     * Order matches the GetTrackFromMagicRequest constructor, with the transformer before the
     * factory, so a request can be built without providers.
     */
    public static GetTrackFromMagicRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, GetTrackFromMagicRequest.ResponseTransformer transformer, GetTrackFromMagicRequest.RequestFactory factory) {
        return new GetTrackFromMagicRequest(dispatchers, retryingOkHttpUseCase, backendReporter, transformer, factory);
    }

    @Override // unnamed.AuthToken
    public GetTrackFromMagicRequest get() {
        // Resolves the five providers left to right and builds a new request on every call. Since
        // every argument type differs, a wrongly ordered argument fails to compile.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.trackParams.get(), this.requestFactory.get());
    }
}

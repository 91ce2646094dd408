/*
 * Builds AuthorizeByPasswordRequest objects from five collaborators: coroutine dispatchers, a
 * retrying OkHttp use case, a backend reporter, a response transformer and a request factory. Each
 * collaborator sits behind its own injected provider, and none is resolved until get() runs. get()
 * then fetches all five and passes them through newInstance to the request constructor. The
 * transformer and request factory have the same types that
 * AuthorizeByPasswordRequestParamsProvider and AuthorizeByPasswordRequestFactoryProvider produce.
 * Which provider actually supplies them is decided by whoever calls create().
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;


public final class AuthorizeByPasswordRequestProvider implements Factory<AuthorizeByPasswordRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the ResponseTransformer provider, filled from the constructor's transformerProvider
     * argument.
     */
    private final Provider<AuthorizeByPasswordRequest.ResponseTransformer> passwordParams;
    /**
     * Holds the RequestFactory provider; its get() is called once per request built.
     */
    private final Provider<AuthorizeByPasswordRequest.RequestFactory> requestFactory;

    public AuthorizeByPasswordRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<AuthorizeByPasswordRequest.ResponseTransformer> transformerProvider, Provider<AuthorizeByPasswordRequest.RequestFactory> factoryProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.passwordParams = transformerProvider;
        this.requestFactory = factoryProvider;
    }

    public static AuthorizeByPasswordRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<AuthorizeByPasswordRequest.ResponseTransformer> transformerProvider, Provider<AuthorizeByPasswordRequest.RequestFactory> factoryProvider) {
        return new AuthorizeByPasswordRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, transformerProvider, factoryProvider);
    }

    /**
     * Takes already-resolved dependencies in the exact order of the AuthorizeByPasswordRequest
     * constructor, so it can be used without any providers.
     */
    public static AuthorizeByPasswordRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, AuthorizeByPasswordRequest.ResponseTransformer transformer, AuthorizeByPasswordRequest.RequestFactory factory) {
        return new AuthorizeByPasswordRequest(dispatchers, retryingOkHttpUseCase, backendReporter, transformer, factory);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByPasswordRequest get() {
        // Providers are resolved left to right in constructor order. Because all five types
        // differ, passing an argument in the wrong place fails to compile rather than wiring the
        // request wrongly.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.passwordParams.get(), this.requestFactory.get());
    }
}

/*
 * Builds AuthorizeByXTokenRequest objects from coroutine dispatchers, a retrying OkHttp use case,
 * a backend reporter, a request factory and a MasterTokenTombstoneManager. Unlike the password
 * request, no response transformer is injected here; the tombstone manager takes its place as the
 * fifth dependency. All five are kept behind providers and resolved only when get() runs, which
 * passes them to the request constructor through newInstance.
 */
package com.yandex.passport.data.network;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.data.network.core.BackendReporter;
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager;


public final class AuthorizeByXTokenRequestProvider implements Factory<AuthorizeByXTokenRequest> {
    private final Provider<CoroutineDispatchers> coroutineDispatchers;
    private final Provider<RetryingOkHttpUseCase> retryingUseCase;
    private final Provider<BackendReporter> backendCore;
    /**
     * Holds the RequestFactory provider; it is resolved each time a request is built.
     */
    private final Provider<AuthorizeByXTokenRequest.RequestFactory> requestFactory;
    /**
     * Holds the MasterTokenTombstoneManager provider, the constructor's last argument and the last
     * one passed to the request.
     */
    private final Provider<MasterTokenTombstoneManager> backendSettings;

    public AuthorizeByXTokenRequestProvider(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<AuthorizeByXTokenRequest.RequestFactory> factoryProvider, Provider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        this.coroutineDispatchers = dispatchersProvider;
        this.retryingUseCase = useCaseProvider;
        this.backendCore = reporterProvider;
        this.requestFactory = factoryProvider;
        this.backendSettings = tombstoneManagerProvider;
    }

    public static AuthorizeByXTokenRequestProvider create(Provider<CoroutineDispatchers> dispatchersProvider, Provider<RetryingOkHttpUseCase> useCaseProvider, Provider<BackendReporter> reporterProvider, Provider<AuthorizeByXTokenRequest.RequestFactory> factoryProvider, Provider<MasterTokenTombstoneManager> tombstoneManagerProvider) {
        return new AuthorizeByXTokenRequestProvider(dispatchersProvider, useCaseProvider, reporterProvider, factoryProvider, tombstoneManagerProvider);
    }

    /**
     * Argument order follows the AuthorizeByXTokenRequest constructor, with the factory before the
     * tombstone manager, so callers who already hold the dependencies can build a request
     * directly.
     */
    public static AuthorizeByXTokenRequest newInstance(CoroutineDispatchers dispatchers, RetryingOkHttpUseCase retryingOkHttpUseCase, BackendReporter backendReporter, AuthorizeByXTokenRequest.RequestFactory factory, MasterTokenTombstoneManager masterTokenTombstoneManager) {
        return new AuthorizeByXTokenRequest(dispatchers, retryingOkHttpUseCase, backendReporter, factory, masterTokenTombstoneManager);
    }

    @Override // unnamed.AuthToken
    public AuthorizeByXTokenRequest get() {
        // Every call resolves all five providers afresh and builds a new request. Any sharing
        // between requests comes only from what the providers themselves return.
        return newInstance(this.coroutineDispatchers.get(), this.retryingUseCase.get(), this.backendCore.get(), this.requestFactory.get(), this.backendSettings.get());
    }
}
